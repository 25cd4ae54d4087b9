/*
 * Extends BaseView with showing a URL after registration, and closing.
 */
package app.registration;

import app.base2.BaseView;

public interface RegistrationView extends BaseView {

    void showWebViewAfterRegistration(String url);
    
    void closeScreen();

}
