/*
 * Moxy view contract for opening a web view from a WebViewConfig, opening a native screen, or
 * showing progress.
 */
package app.navigation.web;

import app.navigation.WebViewConfig;

import moxy.MvpView;

public interface WebNavigationView extends MvpView {

    void openWebViewScreen(WebViewConfig config);

    void openNativeScreen();

    void showProgress();
}
