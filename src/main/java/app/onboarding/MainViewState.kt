/*
 * Each MainView call becomes a Command sent through execute, which records it in viewCommands and
 * applies it to attached views.
 */
package app.onboarding

import app.update2.AppUpdateState
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

class MainViewState : MvpViewState<MainView>(), MainView {

    // Both contents share a tag, so a view that attaches again gets only the latest one.
    override fun showMainFragment() = execute(Command("content") { it.showMainFragment() })

    override fun showShowcaseFragment() = execute(Command("content") { it.showShowcaseFragment() })

    override fun startUpdateFlow(updateData: AppUpdateState.UpdateData) =
        execute(Command("startUpdateFlow", OneExecutionStateStrategy::class.java) { it.startUpdateFlow(updateData) })

    override fun showSnackbar() = execute(Command("showSnackbar", OneExecutionStateStrategy::class.java) { it.showSnackbar() })

    override fun showErrorDialog() = execute(Command("showErrorDialog", OneExecutionStateStrategy::class.java) { it.showErrorDialog() })

    override fun closeApp() = execute(Command("closeApp", OneExecutionStateStrategy::class.java) { it.closeApp() })

    /**
     * With no view attached, beforeApply still records the command but afterApply is skipped, so a
     * one-execution command such as closeApp waits for the next view.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    /**
     * strategy defaults to AddToEndSingleStrategy, which only the two content commands use. Every
     * other command passes OneExecutionStateStrategy.
     */
    private class Command(
        tag: String,
        strategy: Class<out StateStrategy> = AddToEndSingleStrategy::class.java,
        private val action: (MainView) -> Unit,
    ) : ViewCommand<MainView>(tag, strategy) {
        /**
         * Runs the stored lambda, for live calls and replays alike.
         */
        override fun apply(view: MainView) = action(view)
    }
}
