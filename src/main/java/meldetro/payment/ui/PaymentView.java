/*
 * Moxy view contract for the payment screen: beyond BaseView's methods it shows the title,
 * pay-button text and payment items, and navigates back to calculation, to the SBP bank list or to
 * the email form, or closes.
 */
package meldetro.payment.ui;

import java.util.List;

import app.base2.BaseView;

import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.SbpBanksScreenArgs;

public interface PaymentView extends BaseView {
    void showTitle(String title);

    void showPayButtonText(String text);

    void backToCalculationScreen(PaymentArgs args);

    void close();

    void openSbpBanksScreen(SbpBanksScreenArgs args);

    void showPaymentItems(List items);

    void openEmailFormScreen(MeldetroEmailFormArgs args);
}
