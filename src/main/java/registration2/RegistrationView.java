/*
 * Declares what a registration presenter can ask of its screen: a loading flag, a separate error
 * for each contact field, one-off notices, keyboard hiding and prefilled contact data.
 */
package registration2;

import moxy.MvpView;

public interface RegistrationView extends MvpView {

    void setRegistrationLoadingState(boolean isEnabled);

    void setPhoneError(String message);

    void setSurnameError(String message);

    void setEmailError(String message);

    void showRegistrationError();

    void hideKeyboard();

    void setNameError(String message);

    void showError(String message);

    void showRegistrationSuccess(String title);

    void presetContactFields(String name, String surname, String phone, String email);
}
