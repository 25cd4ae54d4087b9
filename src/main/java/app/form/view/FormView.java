/*
 * Declares the form dialog operations a presenter drives: keyboard, email error, header content,
 * progress, success, errors and closing.
 */
package app.form.view;

import moxy.MvpView;

public interface FormView extends MvpView {
    void hideKeyboard();

    void setEmailError(String message);

    void setIcon(String iconUrl);

    void setTitle(String title);

    void showProgress();

    void showSuccess();

    void setSubtitle(String subtitle);

    void closeDialog();

    void showError(String message);

}
