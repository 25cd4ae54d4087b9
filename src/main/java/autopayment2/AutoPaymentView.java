/*
 * Declares what a presenter can ask of an auto-payment screen, adding item details, dialogs,
 * listener setup and closing to the calls it inherits from BaseView.
 */
package autopayment2;

import app.base2.BaseView;

import ru.syredex.android.autopayment.entity.AutoPayment;

public interface AutoPaymentView extends BaseView {

    void setupToolbar(String title);

    void showPayAmountPopup();

    void showDisableDialog(String patternTitle);

    void fillCurrentItemInfo(boolean isEnabled, String patternTitle, Integer position, AutoPayment.FineAmount amount);

    void setupListeners();

    void finishAction();
}
