/*
 * Declares the view for registering an automatic payment (progress, a confirmation with a number
 * and fine amount, success with an id, a card list) and a helper that applies default arguments to
 * setAutoPaymentState.
 */
package ru.syredex.android.settings.autopayment.registration;

import java.util.List;

import ru.syredex.android.loading.LceView;

import ru.syredex.android.autopayment.entity.AutoPayment;

public interface AutoPaymentRegistrationView extends LceView {

    void showProgress();

    void showConfirmation(String epguNumber, AutoPayment.FineAmount fineAmount);

    void setAutoPaymentState(boolean success, Long autoPaymentId);

    void showCards(List cards);

    abstract class AutoPaymentRegistrationViewDefaults {
        public static void exitWithDefaults(
                AutoPaymentRegistrationView view, boolean enable, Long fineAmount, int mask, Object handler) {
            if (handler != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exit");
            // Mask bit 1 resets enable to false and bit 2 resets the Long to null, so mask 3 calls
            // setAutoPaymentState(false, null).
            if ((mask & 1) != 0) enable = false;
            if ((mask & 2) != 0) fineAmount = null;

            view.setAutoPaymentState(enable, fineAmount);
        }
    }
}
