/*
 * Declares, as a Moxy MvpView, the commands a UIN entry screen accepts: input text, errors,
 * progress, buttons, a permission check, and opening the prepay or paid screens. UinViewState
 * implements it to queue and forward each call.
 */
package app.sync;

import moxy.MvpView;

import ru.syredex.android.uin.entity.UinInfoNumberData;
import app.prepay.PrepayData;

public interface UinView extends MvpView {
    void setUin(String uin);
    void hideError();
    void hideKeyboard();
    void showErrorUinInput();
    void showErrorCustom(String errorMsg, int code);
    void showError(int resId, int code);
    void showOffer(boolean show);
    void showQrScanButton(boolean show);
    void showProgress(boolean show, boolean fullscreen);
    void checkPermission();
    void enableCheckButton(boolean enable);
    void openPrepayScreen(PrepayData source, String uin);
    void openPaidScreen(String uin, UinInfoNumberData info);
}
