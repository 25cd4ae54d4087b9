/*
 * Moxy view state for MiviVexView. Only the car number is replayed to views that attach later,
 * while closing and both dialogs run once.
 */
package mivivex

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

class MiviVexViewState : MvpViewState<MiviVexView>(), MiviVexView {

    override fun close() = execute(Command("close") { it.close() })

    override fun showInfoDialog() = execute(Command("showInfoDialog") { it.showInfoDialog() })

    override fun showCarNumber(carNumber: String) =
        execute(Command("showCarNumber", AddToEndSingleStrategy::class.java) { it.showCarNumber(carNumber) })

    override fun showNumberDialog(number: String) = execute(Command("showNumberDialog") { it.showNumberDialog(number) })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays queued and the next view to
        // attach runs it.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    /**
     * The strategy defaults to one-shot, so a command that passes no strategy is not replayed
     * after it runs.
     */
    private class Command(
        tag: String,
        strategy: Class<out StateStrategy> = OneExecutionStateStrategy::class.java,
        private val action: (MiviVexView) -> Unit
    ) : ViewCommand<MiviVexView>(tag, strategy) {
        override fun apply(view: MiviVexView) = action(view)
    }
}
