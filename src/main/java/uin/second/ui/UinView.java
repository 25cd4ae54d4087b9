/*
 * Declares the Moxy MvpView contract that UinViewState implements by recording each call as a
 * command and forwarding it to every attached view. This includes navigation calls that carry
 * PrepayData or UinInfoNumberData.
 */
package uin.second.ui;

import moxy.MvpView;

import app.prepay.PrepayData;

import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface UinView extends MvpView {
    void setUin(String uin);

    void hideError();

    void showUinError(int uinErrorCode);

    void showError(String message);

    void openPaidScreen(String uin, UinInfoNumberData uinInfo);

    void showProgress(boolean visible);

    void showQrScanButton(boolean visible);

    void checkPermission();

    void enableCheckButton(boolean enabled);

    void openPrepayScreen(PrepayData paymentParams, String uin);

    void openInfoScreen();
}
