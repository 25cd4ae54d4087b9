/*
 * Declares the Moxy view for a tax's details screen: its summary, titles and icons, tax and
 * payment lists, due date and range, payment options and types, loading, error, empty and paid
 * states, dialogs, favorite state and a move-to-paid section. Methods annotated with
 * OneExecutionStateStrategy are delivered once and not replayed to a re-attached view.
 * AddToEndSingleStrategy keeps only the latest call of that command for replay. A nested helper
 * supplies the default status for showStatusDialog.
 */
package ru.syredex.android.taxes.details;

import java.util.List;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.syredex.android.common.entities.Tax;
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs;
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs;
import ru.syredex.android.feed.widget.base.WidgetText;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter;

public interface TaxDetailsView extends MvpView {

    /**
     * iconResId and amountColorId must be drawable and color resource ids, as the annotations
     * enforce through lint.
     */
    void showTaxSummary(String title, @DrawableRes int iconResId, String amountText, @ColorRes int amountColorId,
                        String status, String number, boolean showNotice);

    void showTitle(String title);

    void showIconRes(@DrawableRes int iconResId);

    void showTitleRes(@StringRes int titleResId);

    void showTaxList(List taxTypes);

    void showPayments(List items);

    void showWidgetTexts(WidgetText title, WidgetText subtitle, WidgetText action, String payLink);

    /**
     * This command is one-shot, so the close is not repeated when the view is recreated and
     * re-attached.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDetailsClosed();

    void showNoPayments();

    void showDueDate(long dueDate, String dueDateStr);

    void showPaymentOption(PaymentType paymentType, long amount, boolean partialAvailable, String paymentToken);

    void showPaymentInfo(String kbkName, String okato, long amount, boolean showTaxNotice);

    /**
     * Only the newest call survives in the replay queue, so a re-attached view sees the latest
     * payment details.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPaymentDetails(PaymentType paymentType, long amount, boolean partialAvailable,
                            long feesAmount, String paymentToken);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPaymentTypes(int errorCode, long amount, PaymentTypesModel.PaymentTypes paymentTypes, boolean hasPartialAvailable);

    void showLoading();

    void hideLoading();

    void showDone();

    void showError(ru.syredex.android.common.entities.Error error);

    void showRetry();

    void showEmpty();

    void setPaymentButtons(boolean paymentAvailable, boolean partialPaymentAvailable);

    void showPaidState();

    void showIncorrectDataDialog(IncorrectDataArgs args);

    void showInfoMessage(String message);

    void setRefreshing(boolean refreshing);

    /**
     * showMoveToPaid and hideMoveToPaid are separate commands, and each keeps only its own latest
     * call for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMoveToPaid(boolean isPaidAvailable, @NonNull MoveToPaidTaxPresenter.TaxInfo tax);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideMoveToPaid();

    void showNotEnoughDataDialog(NotEnoughDataArgs args);

    void showErrorMessage(String text);

    void setFavoriteState(boolean isFavorite);

    /**
     * Delivered once, so the dialog does not reappear after re-attach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showStatusDialog(Tax tax, Tax.Status status);

    void showRange(long startRange, long endRange);

    abstract class TaxDetailsViewDefaults {
        public static void showStatusDialogWithDefaults(
                TaxDetailsView view, Tax tax, Tax.Status status, int mask, Object handler) {
            if (handler != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showStatusDialog");
            // Mask bit 2 marks status as omitted, so it defaults to the tax's own getStatus()
            // value.
            if ((mask & 2) != 0) status = tax.getStatus();

            view.showStatusDialog(tax, status);
        }
    }
}
