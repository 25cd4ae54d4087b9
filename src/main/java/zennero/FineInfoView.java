package zennero;

import ru.syredex.android.common.entities.Fine;
import ru.syredex.android.payment.PaymentTypesModel;
import moxy.MvpView;

/**
 * The partial-payment info screen of a fine: the fine, its payment types and the pay button's states.
 */
public interface FineInfoView extends MvpView {

    void showFine(Fine fine);

    void hideDetails();

    void showError(String errorMessage, Integer errorCode, boolean needErrorDialog);

    void showPaymentTypes(PaymentTypesModel.PaymentTypes paymentTypes, boolean needCommission, long amount);

    void showPaymentTypeUnavailable(int message);

}
