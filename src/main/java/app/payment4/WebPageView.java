/*
 * Lists the screen operations that can be requested for the payment web page: loading a URL with a
 * TrustManagerFactory, progress and loading indicators, errors, a cancel notice, a download-path
 * request and teardown.
 */
package app.payment4;

import javax.net.ssl.TrustManagerFactory;

import moxy.MvpView;

public interface WebPageView extends MvpView {
    void loadWebPage(String url, TrustManagerFactory trustManagerFactory);

    void notifyCancelPayment(int reason);

    void showError(String message, boolean isFatal);

    void useWideViewPort(boolean wideViewPort);

    void showContent();

    void requestSelectPathForDownloadFile(String fileName);

    void showWebProgress(boolean show);

    void showLoading(int progress);

    void destroyWebView();
}
