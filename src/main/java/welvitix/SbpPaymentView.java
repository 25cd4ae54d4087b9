/*
 * Moxy view contract for a screen that loads a URL, shows progress and errors, opens a bank
 * chooser and exits.
 */
package welvitix;

import moxy.MvpView;

import ru.syredex.android.prepay.entity.SbpPaymentData;

public interface SbpPaymentView extends MvpView {
    void loadUrl(String url);
    void exit();
    void backPressed();
    void hideKeyboard();
    void showProgress(boolean value);
    void openBankChooser(SbpPaymentData data);
    void showError(String message);
}
