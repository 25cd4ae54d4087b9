/*
 * Declares what the payment check Moxy view must support. That covers showing a back arrow, a
 * title, body text and fuel price info, plus two actions: moving on to payments and checking an
 * order with PaymentArgs.
 */
package app.payment.check;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;

public interface PaymentCheckView extends MvpView {

    void showBackArrow();

    void showBody(String description);

    void tryGoToPayments();

    void showFuelNameAndFuelPriceInfo(String price, String fuelLiter);

    void checkOrder(PaymentArgs args);

    void showTitle(String title);
}
