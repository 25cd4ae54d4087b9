/*
 * Queues each view call as a Moxy command through execute, the same way as the other view states.
 * Only the selected car is kept as state to replay; every dialog is one-off. A dialog shown once
 * is therefore not opened again when a view re-attaches.
 */
package feed.galmelor.dialogs

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

class DisableNotificationsViewState : MvpViewState<DisableNotificationsView>(), DisableNotificationsView {

    /**
     * AddToEndSingle keeps only the latest selected car for views that attach later.
     */
    override fun showSelectedCar(selectedCar: String) =
        execute(Command("showSelectedCar", AddToEndSingleStrategy::class.java) { it.showSelectedCar(selectedCar) })

    override fun showNoticeDialog() = execute(Command("showNoticeDialog") { it.showNoticeDialog() })

    override fun showSelectedCarDialog(selectedCar: String) =
        execute(Command("showSelectedCarDialog") { it.showSelectedCarDialog(selectedCar) })

    override fun showCarNumbersDialog(carNumbers: List<String>) =
        execute(Command("showCarNumbersDialog") { it.showCarNumbersDialog(carNumbers) })

    /**
     * Records before the check for a view and confirms only after delivery, so a dialog requested
     * with no view attached waits for the next one.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    /**
     * The strategy defaults to one-execution, so only showSelectedCar has to name a different one.
     */
    private class Command(
        tag: String,
        strategy: Class<out StateStrategy> = OneExecutionStateStrategy::class.java,
        private val action: (DisableNotificationsView) -> Unit
    ) : ViewCommand<DisableNotificationsView>(tag, strategy) {
        override fun apply(view: DisableNotificationsView) = action(view)
    }
}
