/*
 * Moxy view state for the car chooser. The item list is kept and replayed to views that attach
 * later, while the plate choice and opening the adding screen run only once.
 */
package galmelor.dialog

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

class ChooseCarDialogViewState : MvpViewState<ChooseCarDialogView>(), ChooseCarDialogView {

    override fun onVehiclePlateChosen(vehiclePlate: String) =
        execute(Command("onVehiclePlateChosen") { it.onVehiclePlateChosen(vehiclePlate) })

    override fun showItems(items: List<Any>) =
        execute(Command("showItems", AddToEndSingleStrategy::class.java) { it.showItems(items) })

    override fun openAddingActivity() = execute(Command("openAddingActivity") { it.openAddingActivity() })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped, so a one-shot command stays in the queue
        // until a view attaches.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    /**
     * The strategy defaults to one-shot, and only showItems passes AddToEndSingleStrategy.
     */
    private class Command(
        tag: String,
        strategy: Class<out StateStrategy> = OneExecutionStateStrategy::class.java,
        private val action: (ChooseCarDialogView) -> Unit
    ) : ViewCommand<ChooseCarDialogView>(tag, strategy) {
        override fun apply(view: ChooseCarDialogView) = action(view)
    }
}
