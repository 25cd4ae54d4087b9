/*
 * Success-screen view contract that extends payment.factory.UinInfoView with auto-payment,
 * receipt, app-rating, dialog, web-link and keyboard actions.
 */
package payment.success;

public interface UinInfoView extends payment.factory.UinInfoView {
    void showAutoPayment();

    void showReceiptInfo();

    void showAppRate();

    void hideAppRate();

    void openGooglePlay();

    void showSadRateImage();

    void openWebDialog(String url);

    void showSendingReceiptDialog(String email);

    void showDialogError(Integer resId);

    void hideDialog();

    void hideKeyboard();
}
