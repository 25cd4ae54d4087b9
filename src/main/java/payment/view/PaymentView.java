/*
 * Declares what a presenter can do to the payment screen: navigation, field values, focus,
 * messages and button state. As a Moxy MvpView, these calls reach real views through
 * PaymentViewState, which queues and replays them.
 */
package payment.view;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;

public interface PaymentView extends MvpView {
    void openPaymentTypesScreen(PaymentScreenArgs args);

    void tryClose();

    void goBack();

    void openCheckPaymentScreen(PaymentArgs args);

    void requestLitersFieldFocus();

    void setTypeColor(int color);

    void setMoneyValue(String value);

    void setTitle(String title);

    void showMessage(String message, int toastTime);

    void setLitersValue(String value);

    /**
     * All four bubble texts arrive in one call, so each update replaces the whole set at once.
     */
    void setBubbles(String firstBubble, String secondBubble, String thirdBubble, String fourthBubble);

    void setPayButtonEnable(boolean enabled);

    void requestMoneyFieldFocus();

    void setVisibleMessage(boolean visible);

    void setFuelTypeAndPrice(String fuelType, String price);
}
