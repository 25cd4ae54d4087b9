package phonerequest

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues each PhoneRequestView call as a command: shown state is replayed to every view that
 * attaches later, one-off actions (navigation, dialogs, messages) run once, on the next view if none
 * is attached.
 */
class `PhoneRequestView$$State` : MvpViewState<PhoneRequestView>(), PhoneRequestView {

    override fun setContinueEnabled(enabled: Boolean) =
        execute(Command("setContinueEnabled", AddToEndSingleStrategy::class.java) { it.setContinueEnabled(enabled) })

    override fun openConfirmation(phone: String, timer: String) =
        execute(Command("openConfirmation", OneExecutionStateStrategy::class.java) { it.openConfirmation(phone, timer) })

    override fun closeScreen() =
        execute(Command("closeScreen", OneExecutionStateStrategy::class.java) { it.closeScreen() })

    override fun openOffer() =
        execute(Command("openOffer", OneExecutionStateStrategy::class.java) { it.openOffer() })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val action: (PhoneRequestView) -> Unit
    ) : ViewCommand<PhoneRequestView>(tag, strategy) {
        override fun apply(view: PhoneRequestView) = action(view)
    }
}
