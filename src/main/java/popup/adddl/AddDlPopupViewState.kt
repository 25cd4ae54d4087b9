/*
 * Turns each popup call into a one-execution command: it runs once on the attached views and then
 * leaves the queue, so nothing is replayed to a view that attaches afterwards.
 */
package popup.adddl

import android.os.Bundle
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class AddDlPopupViewState : MvpViewState<AddDlPopupView>(), AddDlPopupView {

    override fun showProgress() = execute(Command("showProgress") { it.showProgress() })

    override fun hideProgress() = execute(Command("hideProgress") { it.hideProgress() })

    override fun showError() = execute(Command("showError") { it.showError() })

    override fun showMessage(message: Bundle) = execute(Command("showMessage") { it.showMessage(message) })

    override fun close() = execute(Command("close") { it.close() })

    /**
     * With no view attached, calls wait in the queue and run in call order on the next attach;
     * showProgress followed by hideProgress both reach that view.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(tag: String, private val action: (AddDlPopupView) -> Unit) :
        ViewCommand<AddDlPopupView>(tag, OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddDlPopupView) = action(view)
    }
}
