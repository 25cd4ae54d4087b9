/*
 * Declares what a presenter can ask the payment screen to do: show a title, sum, fuel name and
 * price, and error texts, or navigate back.
 */
package app.payment3;

import moxy.MvpView;

public interface PaymentView extends MvpView {
    void goBackToFuelTypes();

    void showErrorMessage(String errorMessage);

    void showErrorTypeTitle(String errorTypeTitle);

    void showFuelNameAndFuelPriceInfo(String fuelName, String fuelPrice);

    void goBackToPaymentTypes();

    void showSum(String sum);

    void showTitle(String title);
}
