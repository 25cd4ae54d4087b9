/*
 * Declares the view calls that WebViewState records and forwards to attached views.
 */
package app.webview.notifications;

import moxy.MvpView;

public interface WebView2 extends MvpView {

    void initWebView();

    void hideProgressbar();

    void close();

    void sendLogs();

    void loadUrl(String urls);
}
