/*
 * Queues each AddPolicyCarView call as a Command that holds its tag, its strategy and a lambda
 * that repeats the call, then runs it on the attached views through one execute helper. The plate
 * and form calls use AddToEndSingleStrategy and stay queued for views that attach later. Opening
 * an activity, the info dialog and registration use OneExecutionStateStrategy and run once.
 */
package policy.addcar.ui

import android.os.Bundle
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

class AddPolicyFormCarViewState : MvpViewState<AddPolicyCarView>(), AddPolicyCarView {

    override fun setVehiclePlate(plate: String) = execute(Command("setVehiclePlate") { it.setVehiclePlate(plate) })

    override fun resetForm() = execute(Command("resetForm") { it.resetForm() })

    // showForm and showProgress share a tag, so the later one replaces the earlier on replay.
    override fun showForm() = execute(Command("content") { it.showForm() })

    override fun showProgress() = execute(Command("content") { it.showProgress() })

    override fun openActivityFromPayload(payload: Bundle) =
        execute(Command("openActivityFromPayload", OneExecutionStateStrategy::class.java) { it.openActivityFromPayload(payload) })

    override fun showInfoDialog() =
        execute(Command("showInfoDialog", OneExecutionStateStrategy::class.java) { it.showInfoDialog() })

    override fun openRegistration(vehiclePlate: String) =
        execute(Command("openRegistration", OneExecutionStateStrategy::class.java) { it.openRegistration(vehiclePlate) })

    /**
     * beforeApply queues the command first, so with no view attached it waits for the next one;
     * afterApply is reached only after the views ran, and there a one-execution command leaves the
     * queue.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(
        tag: String,
        strategy: Class<out StateStrategy> = AddToEndSingleStrategy::class.java,
        private val action: (AddPolicyCarView) -> Unit
    ) : ViewCommand<AddPolicyCarView>(tag, strategy) {
        override fun apply(view: AddPolicyCarView) = action(view)
    }
}
