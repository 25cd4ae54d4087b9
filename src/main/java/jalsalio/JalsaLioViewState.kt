package jalsalio

import app.jalsalio.JalsaLioView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues each JalsaLioView call as a command: shown state is replayed to every view that
 * attaches later, one-off actions (navigation, dialogs, messages) run once, on the next view if none
 * is attached.
 */
class JalsaLioViewState : MvpViewState<JalsaLioView>(), JalsaLioView {

    override fun showColumn(column: String) =
        execute(Command("showColumn", AddToEndSingleStrategy::class.java) { it.showColumn(column) })

    override fun showSuccessState() =
        execute(Command("showSuccessState", AddToEndSingleStrategy::class.java) { it.showSuccessState() })

    override fun showSum(sum: String) =
        execute(Command("showSum", AddToEndSingleStrategy::class.java) { it.showSum(sum) })

    override fun showFuelAmount(fuelName: String, amount: String) =
        execute(Command("showFuelAmount", AddToEndSingleStrategy::class.java) { it.showFuelAmount(fuelName, amount) })

    override fun close() =
        execute(Command("close", OneExecutionStateStrategy::class.java) { it.close() })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val action: (JalsaLioView) -> Unit
    ) : ViewCommand<JalsaLioView>(tag, strategy) {
        override fun apply(view: JalsaLioView) = action(view)
    }
}
