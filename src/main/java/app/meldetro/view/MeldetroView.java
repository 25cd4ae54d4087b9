/*
 * Declares the actions a presenter can ask of the payment and fueling view: opening screens with
 * their argument objects, showing or closing dialogs, and changing the arrow or body text.
 * Presenters reach implementations through MeldetroViewState, not directly.
 */
package app.meldetro.view;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs;
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;

/**
 * Each method is wrapped in a one-execution command by MeldetroViewState. A method added here
 * needs a matching command class and override there.
 */
public interface MeldetroView extends MvpView {
    void showBackArrow();

    /**
     * Receives both strings unchanged from the caller; the view state replays the same pair if the
     * call was queued.
     */
    void openSbpBankApp(String bankApp, String bankAppUrl);

    void changeBodyTextToCheckPayment();

    void openOrderBeforeInfoScreen(PaymentArgs args);

    void showExitDialog();

    void openJalsaLioScreen(PaymentArgs args);

    void initFragment(FuelTypesScreenArgs args);

    void exit();

    void openFuelingCancelScreen(FuelingCancelScreenArgs args);

    void closeExitDialog();

    void showGoToPaymentTypesDialog();

    void openErrorScreen(FuelingErrorScreenArgs args);

    void openCardWebviewScreen(MeldetroPaymentCardArgs args);

    void openFuelingProcessScreen(PaymentArgs args);

    void goToPaymentTypes();
}
