/*
 * Declares the Moxy MvpView contract whose calls FormViewState records as commands and forwards to
 * each attached view.
 */
package app.notenoughdata;

import moxy.MvpView;

public interface FormView extends MvpView {
    void setTexts(int firstText, int secondText);

    void showSuccess();

    void setEnableSendButton(boolean enabled);

    void hideKeyboard();

    void showProgress();

    void showError(String message);

    void closeDialog();

    void setListeners();
}
