/*
 * Every call becomes a one-execution Moxy command, so this view state keeps nothing to replay.
 * Each dialog is shown once, and if no view is attached it goes to the next view that attaches.
 */
package feed.galmelor.dialogs

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class GalmelorInfoViewState : MvpViewState<GalmelorInfoView>(), GalmelorInfoView {

    override fun showPolicyDialog() = execute(Command("showPolicyDialog") { it.showPolicyDialog() })

    override fun showCarDialog(carNumber: String) = execute(Command("showCarDialog") { it.showCarDialog(carNumber) })

    override fun showNoticeDialog() = execute(Command("showNoticeDialog") { it.showNoticeDialog() })

    /**
     * Queued before the check for a view and removed only after delivery, so no dialog request is
     * lost while the screen is detached.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(tag: String, private val action: (GalmelorInfoView) -> Unit) :
        ViewCommand<GalmelorInfoView>(tag, OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalmelorInfoView) = action(view)
    }
}
