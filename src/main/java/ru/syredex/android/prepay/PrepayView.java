/*
 * Screen contract for paying debts: filter banner, payment type, debt details and lists, bank and
 * payment-system choice, SBP payment, a wallet payment task, confirmation, result and
 * accompaniment dialogs, plus loading, retry, refresh and error states. A presenter calls these
 * methods to update the screen. The nested Defaults helper lets showAccompanimentDialog be called
 * without its flag.
 */
package ru.syredex.android.prepay;

import payment.name.SelectionState;

import banner.BannerSlimItemVO;

import com.google.android.gms.tasks.Task;

import java.util.List;

import app.base2.BaseView;
import payment.name.FeeAmountInfo;
import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface PrepayView extends BaseView {
    void showFilter(BannerSlimItemVO banner);

    /**
     * Receives two separate type representations, the PaymentType entity and the nested
     * PaymentTypesModel.PaymentTypes, and both must be supplied.
     */
    void setPaymentType(PaymentType paymentType, PaymentTypesModel.PaymentTypes paymentTypeModel);

    void showCount(int count);

    void showTitle(String title);

    void setCheckboxChecked(boolean checked);

    void setLoading(boolean loading);

    /**
     * addressMask is an int here, as in showPaymentList and showDebts, while ZenneRoView takes
     * a long.
     */
    void showDebtDetails(
        int addressMask,
        FeeAmountInfo feeAmountInfo,
        SelectionState selectionState,
        List<Long> debts,
        DebtType debtType
    );

    void showRetry();

    void hideRetry();

    void setRefreshing(boolean refreshing);

    void showNoInternet();

    void clearState();

    /**
     * resId is a boxed Integer and may be null, unlike the int parameters of setTitleRes and
     * showErrorRes.
     */
    void showSnackbar(String message, Integer resId);

    void showPayButtonState(PrepayPresenter.PaymentOptions paymentOptions);

    void hideEmpty();

    void showBankList(String type, List<PaymentType> banks, List<Object> paymentSystems);

    void showPaymentList(List<Object> paymentList, int addressMask);

    void showProgress();

    void hideProgress();

    void showUin(String uin);

    void setTitleRes(int title);

    /**
     * The Task element type is written in full because the simple name PaymentData already refers
     * to the imported payment entity.
     */
    void showPaymentTask(Task<com.google.android.gms.wallet.PaymentData> task);

    void showMessage(String message);

    void showSuccess();

    void showErrorRes(int error);

    void goBack();

    void showSbpPayment(SbpPaymentData payment, boolean animate, Bank creditOrg);

    void setPayButtonEnabled(boolean enabled);

    void showUinInfo(UinInfoNumberData uinInfo);

    void showDebts(List<Object> debts, int position, int addressMask);

    void showPaymentData(PaymentData paymentData, UinInfoNumberData uinList);

    void showResult(Object result);

    void hideDialog();

    void showAccompanimentDialog(boolean visibility);

    /**
     * bonusAmount is a boxed Integer and may be null, and the SBP choice arrives as a separate
     * flag instead of inside paymentData.
     */
    void showPaymentConfirm(PaymentData paymentData,
                                       String token,
                                       Integer bonusAmount,
                                       UinInfoNumberData uinInfo,
                                       boolean isSbpPayment);

    void showAccompaniments(List<Object> accompanimentList);

    void showBanks(List<Object> banks);

    abstract class Defaults {
        public static void showAccompanimentDialogDefault(PrepayView prepayView, boolean visibility, int mask, Object superCall) {
            // A non-null superCall throws at once, and the view is never called.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAccompanimentDialog");
            }
            // Only mask bit 1 is checked: mask 1 forwards false even when the caller passed true,
            // and mask 0 forwards the caller's value.
            if ((mask & 1) != 0) {
                visibility = false;
            }
            prepayView.showAccompanimentDialog(visibility);
        }
    }
}
