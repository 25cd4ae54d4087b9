/*
 * Every call is wrapped in a Command whose strategy is fixed to OneExecutionStateStrategy. So
 * openUrl and close reach the attached views once, or wait for the next view if none is attached,
 * and nothing is replayed after that.
 */
package app.policy.status

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class PayPolicyViewState : MvpViewState<PayPolicyView>(), PayPolicyView {

    override fun openUrl(url: String) = execute(Command("openUrl") { it.openUrl(url) })

    override fun close() = execute(Command("close") { it.close() })

    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(tag: String, private val action: (PayPolicyView) -> Unit) :
        ViewCommand<PayPolicyView>(tag, OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayPolicyView) = action(view)
    }
}
