/*
 * Web screen view contract: back navigation, title, URL loading and closing, on top of the base
 * view.
 */
package app.web2;

public abstract interface WebView2
        extends app.base2.BaseView {

    public abstract void goBack();

    public abstract void setTitle(String title);

    public abstract void loadUrl(String url);

    public abstract void closeScreen();
}
