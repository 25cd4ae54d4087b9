/*
 * Moxy view state for the add-car-or-policy dialog. Both calls are one-shot commands: they run
 * once on the attached views, or wait in the queue until a view attaches.
 */
package galmelor.dialog

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class AddCarOrPolicyViewState : MvpViewState<AddCarOrPolicyView>(), AddCarOrPolicyView {

    override fun showCarChooser() = execute(Command("showCarChooser") { it.showCarChooser() })

    override fun openAddingActivity() = execute(Command("openAddingActivity") { it.openAddingActivity() })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        // Returning before afterApply leaves a one-shot command in the queue, so the next view to
        // attach runs it.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(tag: String, private val action: (AddCarOrPolicyView) -> Unit) :
        ViewCommand<AddCarOrPolicyView>(tag, OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCarOrPolicyView) = action(view)
    }
}
