/*
 * Declares the calls a payment presenter makes on its screen: loading and error display, amount
 * and payer fields, a web page with its trust settings, result screens, links and dialogs.
 */
package app.ui.payment2;

import javax.net.ssl.TrustManagerFactory;

import moxy.MvpView;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo;

public interface PaymentView extends MvpView {
    void showLoading(boolean loading);

    void showError(String message, boolean isPaymentError);

    void setupSpannableLink(String accountName, String link);

    void fillAmountView(String toPay, String currency);

    void onPaymentClick(String toPayStr);

    /**
     * The factory travels with the path, so the view loads the page with the trust managers the
     * caller chose.
     */
    void loadWebPage(String path, TrustManagerFactory factory);

    void openPreSuccessScreen(PaymentData paymentData, String orderId);

    void openSuccessScreen(PaymentData paymentData, String orderId);

    void openErrorScreen(PaymentData paymentData, String title, String message, String orderId);

    void closeDialog();

    void setPersonName(String accountName);

    void openLink(String link);

    void openInfoDialog(NativePaymentInfo info);

    void update3sdUI();

    void destroyWebView();
}
