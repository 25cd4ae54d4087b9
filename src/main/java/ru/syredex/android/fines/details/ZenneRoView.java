/*
 * Screen contract that a presenter drives to show fines, error and data dialogs, pay-button state
 * and payment lists, payment info and results, and loading with an animated progress indicator.
 * The nested Defaults helpers let a caller leave out trailing arguments: each one reads a bit
 * mask, replaces the omitted values and then calls the real interface method. An implementation
 * therefore always receives the full argument list.
 */
package ru.syredex.android.fines.details;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs;
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs;
import ru.syredex.android.common.ui.widget.ProgressPayButton;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;

public interface ZenneRoView extends BaseView {
    void showFines(List fines);

    void showErrorDialog(String message, int title, int positiveButton);

    void showNotEnoughDataDialog(NotEnoughDataArgs data);

    void showIncorrectDataDialog(IncorrectDataArgs data);

    /**
     * The four counts are boxed Integers because updatePayButtonsDefault passes null for any count
     * whose mask bit is set.
     */
    void updatePayButtons(
        PaymentTypesModel.PaymentTypes paymentTypes,
        boolean isDebts,
        Integer fineCount,
        Integer orderCount,
        Integer taxCount,
        Integer notCalculatedFineCount,
        boolean bonusVisibility,
        long addressMask
    );

    void showPaymentList(List<String> paymentList);

    void showTitle(String title);

    void showFineCount(int count);

    void setPayButtonState(ProgressPayButton.PayButtonType payButtonState);

    void setPayButtonError(String message,
                                      Integer title,
                                      Integer positiveButton,
                                      boolean showPayAnyway);

    void showAlert(String message);

    void showEmptyState();

    void showMessage(String message);

    void showPaymentResult(String requestStatus,
                                      String order,
                                      int totalAmount);

    void showPaymentInfo(long addressMask, GetPaymentInfoUseCase.PaymentInfoResult paymentInfo);

    void hideProgress();

    void showLoading();

    void hideLoading();

    void animateProgress(float percentage, int startAngle, int sweepAngle, float radius);

    /**
     * Each helper takes the target view, every argument, a mask whose bit value 1 << n marks the
     * n-th argument as omitted, and a superCall marker that must be null.
     */
    abstract class Defaults {
        public static void setPayButtonErrorDefault(ZenneRoView zenneRoView, String message, Integer title, Integer positiveButton, boolean showPayAnyway, int mask, Object superCall) {
            // A non-null superCall throws before any argument is changed, so nothing reaches the
            // view.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPayButtonError");
            }
            // Bits 1, 2 and 4 null out message, title and positiveButton; for example, mask 5
            // forwards (null, title, null, showPayAnyway).
            if ((mask & 1) != 0) {
                message = null;
            }
            if ((mask & 2) != 0) {
                title = null;
            }
            if ((mask & 4) != 0) {
                positiveButton = null;
            }
            // Bit 8 forces showPayAnyway to false; without it the caller's flag passes through
            // unchanged.
            zenneRoView.setPayButtonError(message, title, positiveButton, (mask & 8) != 0 ? false : showPayAnyway);
        }

        public static void showErrorDialogDefault(ZenneRoView zenneRoView, String message, int title, int positiveButton, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorDialog");
            }
            // Bit 1 is not checked here, so message is always forwarded as given.
            if ((mask & 2) != 0) {
                // Title and button are primitive ints and cannot be null, so omitted ones take
                // fixed constants instead; mask 6 replaces both.
                title = 2131951708;
            }
            if ((mask & 4) != 0) {
                positiveButton = 2131951717;
            }
            zenneRoView.showErrorDialog(message, title, positiveButton);
        }

        public static void updatePayButtonsDefault(ZenneRoView zenneRoView, PaymentTypesModel.PaymentTypes paymentTypes, boolean isDebts, Integer fineCount, Integer orderCount, Integer taxCount, Integer notCalculatedFineCount, boolean bonusVisibility, long addressMask, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePayButtons");
            }
            // paymentTypes, isDebts, bonusVisibility and addressMask have no mask check and always
            // pass through; bits 4 to 32 null the four counts, so mask 12 nulls fineCount and
            // orderCount.
            if ((mask & 4) != 0) {
                fineCount = null;
            }
            if ((mask & 8) != 0) {
                orderCount = null;
            }
            if ((mask & 16) != 0) {
                taxCount = null;
            }
            if ((mask & 32) != 0) {
                notCalculatedFineCount = null;
            }
            zenneRoView.updatePayButtons(paymentTypes, isDebts, fineCount, orderCount, taxCount, notCalculatedFineCount, bonusVisibility, addressMask);
        }
    }
}
