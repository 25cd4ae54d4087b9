/*
 * View calls for closing and for opening a deeplink or web URL.
 */
package app.popup.simple;

import moxy.MvpView;

public interface BrowserView extends MvpView {

    void close();

    void openDeeplink(String deeplink);

    void openWebUrl(String url);
}
