/*
 * Each method wraps its call in a Command that carries the method name as its tag, a Moxy strategy
 * and a lambda that repeats the call. execute records that command and then delivers it to every
 * attached view. As a result, callers can invoke the view methods at any time, whether or not a
 * view is attached.
 */
package df

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues each MeldetroOrderView call as a command: shown state is replayed to every view that
 * attaches later, one-off actions (navigation, dialogs, messages) run once, on the next view if none
 * is attached.
 */
class MeldetroOrderViewState : MvpViewState<MeldetroOrderView>(), MeldetroOrderView {

    override fun requestWritePermission() =
        execute(Command("requestWritePermission", OneExecutionStateStrategy::class.java) { it.requestWritePermission() })

    override fun loadUrl(url: String) =
        execute(Command("loadUrl", OneExecutionStateStrategy::class.java) { it.loadUrl(url) })

    override fun openFileChooser() =
        execute(Command("openFileChooser", OneExecutionStateStrategy::class.java) { it.openFileChooser() })

    /**
     * AddToEndSingle keeps only the newest command with this tag, so a view that attaches later is
     * shown the web view once, not once per call.
     */
    override fun showWebView() =
        execute(Command("showWebView", AddToEndSingleStrategy::class.java) { it.showWebView() })

    /**
     * Because only the latest showProgress is kept, a call of true followed by false leaves only
     * false to replay, and a returning view does not show a stale spinner.
     */
    override fun showProgress(show: Boolean) =
        execute(Command("showProgress", AddToEndSingleStrategy::class.java) { it.showProgress(show) })

    override fun finishActivity() =
        execute(Command("finishActivity", OneExecutionStateStrategy::class.java) { it.finishActivity() })

    override fun showStartDownloadMessage() =
        execute(Command("showStartDownloadMessage", OneExecutionStateStrategy::class.java) { it.showStartDownloadMessage() })

    override fun requestReadPermission() =
        execute(Command("requestReadPermission", OneExecutionStateStrategy::class.java) { it.requestReadPermission() })

    override fun onBackPressed() =
        execute(Command("onBackPressed", OneExecutionStateStrategy::class.java) { it.onBackPressed() })

    /**
     * beforeApply runs before the check for a view, so the command is queued even when no view is
     * attached. afterApply runs only after the command is delivered, which is how a one-execution
     * command stays queued until some view receives it.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    /**
     * One generic command class that runs a lambda, so no method needs its own ViewCommand
     * subclass.
     */
    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val action: (MeldetroOrderView) -> Unit
    ) : ViewCommand<MeldetroOrderView>(tag, strategy) {
        override fun apply(view: MeldetroOrderView) = action(view)
    }
}
