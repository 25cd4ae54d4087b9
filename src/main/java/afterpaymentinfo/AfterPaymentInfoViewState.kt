package afterpaymentinfo

import afterpayment.AfterPaymentInfoView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs

/**
 * Queues each AfterPaymentInfoView call as a command: shown state is replayed to every view that
 * attaches later, one-off actions (navigation, dialogs, messages) run once, on the next view if none
 * is attached.
 */
class AfterPaymentInfoViewState : MvpViewState<AfterPaymentInfoView>(), AfterPaymentInfoView {

    override fun showInfo(args: PaymentArgs) =
        execute(Command("showInfo", AddToEndSingleStrategy::class.java) { it.showInfo(args) })

    override fun navigateNext() =
        execute(Command("navigateNext", OneExecutionStateStrategy::class.java) { it.navigateNext() })

    override fun closeScreen() =
        execute(Command("closeScreen", OneExecutionStateStrategy::class.java) { it.closeScreen() })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val action: (AfterPaymentInfoView) -> Unit
    ) : ViewCommand<AfterPaymentInfoView>(tag, strategy) {
        override fun apply(view: AfterPaymentInfoView) = action(view)
    }
}
