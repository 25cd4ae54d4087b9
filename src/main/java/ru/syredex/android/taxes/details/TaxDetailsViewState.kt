/*
 * Each TaxDetailsView method builds a Command holding its tag, its strategy class and a lambda
 * that repeats the call, then passes it to execute. execute first lets viewCommands queue or
 * replace the command. If any views are attached, it applies the command to each view and then
 * lets viewCommands drop whatever the strategy marks as done. Strategies compare commands by tag,
 * so every method uses its own tag string, and renaming one changes which queued command it
 * replaces.
 */
package ru.syredex.android.taxes.details

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter

/**
 * Queues each TaxDetailsView call as a command: shown state is replayed to every view that attaches
 * later, one-off actions (navigation, dialogs, messages) run once, on the next view if none is
 * attached. The strategies named on TaxDetailsView are kept.
 */
class TaxDetailsViewState : MvpViewState<TaxDetailsView>(), TaxDetailsView {

    /**
     * Each call removes any earlier showTaxSummary from the queue and adds the new one at the end,
     * so a view that attaches later sees only the newest summary.
     */
    override fun showTaxSummary(title: String, iconResId: Int, amountText: String, amountColorId: Int, status: String, number: String, showNotice: Boolean) =
        execute(Command("showTaxSummary", AddToEndSingleStrategy::class.java) { it.showTaxSummary(title, iconResId, amountText, amountColorId, status, number, showNotice) })

    /**
     * The title runs once: with a view attached, it is shown and then dropped. With no view, it
     * waits for the next view to attach. A view that attaches after that gets no title from here.
     */
    override fun showTitle(title: String) =
        execute(Command("showTitle", OneExecutionStateStrategy::class.java) { it.showTitle(title) })

    override fun showIconRes(iconResId: Int) =
        execute(Command("showIconRes", OneExecutionStateStrategy::class.java) { it.showIconRes(iconResId) })

    override fun showTitleRes(titleResId: Int) =
        execute(Command("showTitleRes", OneExecutionStateStrategy::class.java) { it.showTitleRes(titleResId) })

    /**
     * The list keeps its newest call only, so a view that attaches later gets the most recent
     * list.
     */
    override fun showTaxList(taxTypes: List<*>) =
        execute(Command("showTaxList", AddToEndSingleStrategy::class.java) { it.showTaxList(taxTypes) })

    override fun showPayments(items: List<*>) =
        execute(Command("showPayments", AddToEndSingleStrategy::class.java) { it.showPayments(items) })

    override fun showWidgetTexts(title: WidgetText?, subtitle: WidgetText?, action: WidgetText?, payLink: String?) =
        execute(Command("showWidgetTexts", AddToEndSingleStrategy::class.java) { it.showWidgetTexts(title, subtitle, action, payLink) })

    override fun showDetailsClosed() =
        execute(Command("showDetailsClosed", OneExecutionStateStrategy::class.java) { it.showDetailsClosed() })

    override fun showNoPayments() =
        execute(Command("showNoPayments", OneExecutionStateStrategy::class.java) { it.showNoPayments() })

    override fun showDueDate(dueDate: Long, dueDateStr: String) =
        execute(Command("showDueDate", OneExecutionStateStrategy::class.java) { it.showDueDate(dueDate, dueDateStr) })

    override fun showPaymentOption(paymentType: PaymentType, amount: Long, partialAvailable: Boolean, paymentToken: String) =
        execute(Command("showPaymentOption", OneExecutionStateStrategy::class.java) { it.showPaymentOption(paymentType, amount, partialAvailable, paymentToken) })

    override fun showPaymentInfo(kbkName: String, okato: String, amount: Long, showTaxNotice: Boolean) =
        execute(Command("showPaymentInfo", AddToEndSingleStrategy::class.java) { it.showPaymentInfo(kbkName, okato, amount, showTaxNotice) })

    override fun showPaymentDetails(paymentType: PaymentType, amount: Long, partialAvailable: Boolean, feesAmount: Long, paymentToken: String) =
        execute(Command("showPaymentDetails", AddToEndSingleStrategy::class.java) { it.showPaymentDetails(paymentType, amount, partialAvailable, feesAmount, paymentToken) })

    override fun showPaymentTypes(errorCode: Int, amount: Long, paymentTypes: PaymentTypesModel.PaymentTypes, hasPartialAvailable: Boolean) =
        execute(Command("showPaymentTypes", AddToEndSingleStrategy::class.java) { it.showPaymentTypes(errorCode, amount, paymentTypes, hasPartialAvailable) })

    /**
     * showLoading and hideLoading have different tags, so both can sit in the queue. For example,
     * the sequence showLoading, hideLoading, showLoading leaves [hideLoading, showLoading], and
     * the replay ends in the loading state.
     */
    override fun showLoading() =
        execute(Command("showLoading", AddToEndSingleStrategy::class.java) { it.showLoading() })

    override fun hideLoading() =
        execute(Command("hideLoading", AddToEndSingleStrategy::class.java) { it.hideLoading() })

    override fun showDone() =
        execute(Command("showDone", OneExecutionStateStrategy::class.java) { it.showDone() })

    /**
     * An error reaches only one view; a view attaching after that does not show it again.
     */
    override fun showError(error: Error) =
        execute(Command("showError", OneExecutionStateStrategy::class.java) { it.showError(error) })

    override fun showRetry() =
        execute(Command("showRetry", OneExecutionStateStrategy::class.java) { it.showRetry() })

    override fun showEmpty() =
        execute(Command("showEmpty", OneExecutionStateStrategy::class.java) { it.showEmpty() })

    override fun setPaymentButtons(paymentAvailable: Boolean, partialPaymentAvailable: Boolean) =
        execute(Command("setPaymentButtons", AddToEndSingleStrategy::class.java) { it.setPaymentButtons(paymentAvailable, partialPaymentAvailable) })

    override fun showPaidState() =
        execute(Command("showPaidState", OneExecutionStateStrategy::class.java) { it.showPaidState() })

    override fun showIncorrectDataDialog(args: IncorrectDataArgs) =
        execute(Command("showIncorrectDataDialog", OneExecutionStateStrategy::class.java) { it.showIncorrectDataDialog(args) })

    override fun showInfoMessage(message: String) =
        execute(Command("showInfoMessage", OneExecutionStateStrategy::class.java) { it.showInfoMessage(message) })

    override fun setRefreshing(refreshing: Boolean) =
        execute(Command("setRefreshing", AddToEndSingleStrategy::class.java) { it.setRefreshing(refreshing) })

    /**
     * showMoveToPaid and hideMoveToPaid are kept separately, so the later of the two is replayed
     * last.
     */
    override fun showMoveToPaid(isPaidAvailable: Boolean, tax: MoveToPaidTaxPresenter.TaxInfo) =
        execute(Command("showMoveToPaid", AddToEndSingleStrategy::class.java) { it.showMoveToPaid(isPaidAvailable, tax) })

    override fun hideMoveToPaid() =
        execute(Command("hideMoveToPaid", AddToEndSingleStrategy::class.java) { it.hideMoveToPaid() })

    override fun showNotEnoughDataDialog(args: NotEnoughDataArgs) =
        execute(Command("showNotEnoughDataDialog", OneExecutionStateStrategy::class.java) { it.showNotEnoughDataDialog(args) })

    override fun showErrorMessage(text: String) =
        execute(Command("showErrorMessage", OneExecutionStateStrategy::class.java) { it.showErrorMessage(text) })

    /**
     * Only the last favorite state is kept; for example, true followed by false replays just
     * false.
     */
    override fun setFavoriteState(isFavorite: Boolean) =
        execute(Command("setFavoriteState", AddToEndSingleStrategy::class.java) { it.setFavoriteState(isFavorite) })

    override fun showStatusDialog(tax: Tax, status: Tax.Status) =
        execute(Command("showStatusDialog", OneExecutionStateStrategy::class.java) { it.showStatusDialog(tax, status) })

    override fun showRange(startRange: Long, endRange: Long) =
        execute(Command("showRange", OneExecutionStateStrategy::class.java) { it.showRange(startRange, endRange) })

    /**
     * The order matters. beforeApply runs first, so the command is queued even with no view, and
     * afterApply runs only after every view has received the command.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        // With no attached view, the command stays queued as its strategy left it and reaches the
        // next view that attaches.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        // Lets the strategy remove what should not be replayed, such as one-execution commands
        // once they have run.
        viewCommands.afterApply(command)
    }

    /**
     * Wraps one view call. The tag identifies the command to its strategy, and apply repeats the
     * call on whatever view it is given, which is how queued commands are replayed.
     */
    private class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        private val action: (TaxDetailsView) -> Unit
    ) : ViewCommand<TaxDetailsView>(tag, strategy) {
        override fun apply(view: TaxDetailsView) = action(view)
    }
}
