/*
 * Every method wraps its call in one Command class that carries a tag, a Moxy strategy and the
 * call as a lambda, then sends it through execute. State calls use AddToEndSingleStrategy, while
 * keyboard, closing and navigation calls use OneExecutionStateStrategy.
 */
package app.meldetro.email

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues each EmailFormView call as a command: shown state is replayed to every view that
 * attaches later, one-off actions (navigation, dialogs, messages) run once, on the next view if none
 * is attached.
 */
class EmailFormViewState : MvpViewState<EmailFormView>(), EmailFormView {

    override fun setEmail(email: String) =
        execute(Command("setEmail", AddToEndSingleStrategy::class.java) { it.setEmail(email) })

    override fun setSendEnabled(enabled: Boolean) =
        execute(Command("setSendEnabled", AddToEndSingleStrategy::class.java) { it.setSendEnabled(enabled) })

    override fun hideLoading() =
        execute(Command("hideLoading", AddToEndSingleStrategy::class.java) { it.hideLoading() })

    override fun hideKeyboard() =
        execute(Command("hideKeyboard", OneExecutionStateStrategy::class.java) { it.hideKeyboard() })

    override fun closeWithSuccess() =
        execute(Command("closeWithSuccess", OneExecutionStateStrategy::class.java) { it.closeWithSuccess() })

    override fun navigateBack() =
        execute(Command("navigateBack", OneExecutionStateStrategy::class.java) { it.navigateBack() })

    override fun close() =
        execute(Command("close", OneExecutionStateStrategy::class.java) { it.close() })

    /**
     * beforeApply runs before the view check, so the command is recorded even with no view
     * attached. afterApply, which lets a one-execution command be dropped, runs only once views
     * have received the command.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    /**
     * Adapts a lambda to ViewCommand, so apply on replay repeats the same call with the captured
     * arguments.
     */
    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val action: (EmailFormView) -> Unit
    ) : ViewCommand<EmailFormView>(tag, strategy) {
        override fun apply(view: EmailFormView) = action(view)
    }
}
