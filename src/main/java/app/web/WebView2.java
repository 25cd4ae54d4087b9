/*
 * Moxy view that can load a URL and show a back arrow.
 */
package app.web;

import moxy.MvpView;

public interface WebView2 extends MvpView {

    void openUrl(String url);

    void showBackArrow();
}
