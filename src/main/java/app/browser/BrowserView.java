/*
 * Lets a presenter open a URL and set the screen title.
 */
package app.browser;

import moxy.MvpView;

public interface BrowserView extends MvpView {

    void openUrl(String url);

    void setTitle(String title);

}
