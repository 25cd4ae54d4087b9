package app.form.view;

import moxy.MvpView;

/**
 * FormViewState implements each method; a new method needs a matching command there.
 */
public interface FormView extends MvpView {
    void hideKeyboard();

    void setEmailError(String message);

    void setIcon(String message);

    void setTitle(String message);

    void showProgress();

    void showSuccess();

    void setSubtitle(String message);

    void closeDialog();

    void showError(String message);

}
