/*
 * Every MeldetroView method wraps its call in one generic command that carries a tag, a strategy
 * and a lambda, and passes it through a single execute helper. execute records the command in
 * moxy's queue, forwards it to attached views and lets the queue finish with it.
 */
package benzuberview

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues each MeldetroView call as a command: shown state is replayed to every view that
 * attaches later, one-off actions (navigation, dialogs, messages) run once, on the next view if none
 * is attached.
 */
class MeldetroViewState : MvpViewState<MeldetroView>(), MeldetroView {

    /**
     * closeScreen is the only one-shot call here; every other call is kept for replay.
     */
    override fun closeScreen() =
        execute(Command("closeScreen", OneExecutionStateStrategy::class.java) { it.closeScreen() })

    override fun showProfile(profileUrl: String) =
        execute(Command("showProfile", AddToEndSingleStrategy::class.java) { it.showProfile(profileUrl) })

    override fun showMeldetroOrder(orderUrl: String) =
        execute(Command("showMeldetroOrder", AddToEndSingleStrategy::class.java) { it.showMeldetroOrder(orderUrl) })

    override fun showCardOnboarding(profileUrl: String) =
        execute(Command("showCardOnboarding", AddToEndSingleStrategy::class.java) { it.showCardOnboarding(profileUrl) })

    override fun showPhoneOnboarding() =
        execute(Command("showPhoneOnboarding", AddToEndSingleStrategy::class.java) { it.showPhoneOnboarding() })

    override fun showPhoneRequest() =
        execute(Command("showPhoneRequest", AddToEndSingleStrategy::class.java) { it.showPhoneRequest() })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        // With no view, afterApply is skipped, so a pending closeScreen stays queued for the next
        // view.
        if (hasNotView()) return
        // command.apply runs the lambda captured at call time, with the URL from that call.
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    /**
     * The lambda holds the call's arguments, so one class serves every method.
     */
    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val action: (MeldetroView) -> Unit
    ) : ViewCommand<MeldetroView>(tag, strategy) {
        override fun apply(view: MeldetroView) = action(view)
    }
}
