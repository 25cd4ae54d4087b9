/*
 * Declares the screen actions a payment presenter can trigger: navigation, popups, error display,
 * and list or button updates. PaymentViewState implements the same interface to queue and replay
 * these calls.
 */
package app.payment.mvp;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.main.popup.v2.item.core.DocPopup;
import ru.syredex.android.payment.entities.PaymentType;

public interface PaymentView extends MvpView {

    void showPopup(DocPopup popup);

    void openAddInn();

    void showPaymentUnavailable(int error);

    void openPaymentByOrder();

    void initPayButton(String kpp, String oktmo, String amount);

    void openSearchInnByPassport();

    void setupPayByOrderButton();

    void openPayment(List payments, PaymentType type, String orderId);

    void openUrl(String url);

    void showFeedbackForm();

    void openDeeplink(String deeplink);

    void openNotificationSettings();

    /**
     * Sets the whole list contents and the pay button visibility in one call.
     */
    void updateList(List items, boolean isPayButtonVisible);

    void scrollToTop();
}
