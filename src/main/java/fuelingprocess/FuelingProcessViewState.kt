package fuelingprocess

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues each FuelingProcessView call as a command: shown state is replayed to every view that
 * attaches later, one-off actions (navigation, dialogs, messages) run once, on the next view if none
 * is attached.
 */
class FuelingProcessViewState : MvpViewState<FuelingProcessView>(), FuelingProcessView {

    override fun showColumn(column: String) =
        execute(Command("showColumn", AddToEndSingleStrategy::class.java) { it.showColumn(column) })

    override fun showFuel(fuelName: String, fuelPrice: String) =
        execute(Command("showFuel", AddToEndSingleStrategy::class.java) { it.showFuel(fuelName, fuelPrice) })

    override fun showTitle(title: String) =
        execute(Command("showTitle", AddToEndSingleStrategy::class.java) { it.showTitle(title) })

    override fun showSubtitle(subtitle: String) =
        execute(Command("showSubtitle", AddToEndSingleStrategy::class.java) { it.showSubtitle(subtitle) })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val action: (FuelingProcessView) -> Unit
    ) : ViewCommand<FuelingProcessView>(tag, strategy) {
        override fun apply(view: FuelingProcessView) = action(view)
    }
}
