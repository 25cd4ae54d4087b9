/*
 * Declares the commands the browser presenter sends to its screen: navigation, permission prompts,
 * loading and error states, and running script in the page.
 */
package app.browser2;

import moxy.MvpView;

public interface BrowserView extends MvpView {
    void openDescriptionDialogToGoToSettings();

    void requestCalendarPermissions();

    void showBackArrow();

    void showWebView();

    void setRefreshing(boolean refreshing);

    void showError(int imageResId, int captionResId, int titleResId);

    void openUrl(String url);

    void showProgress(boolean show);

    void evaluateJavascript(String script);
}
