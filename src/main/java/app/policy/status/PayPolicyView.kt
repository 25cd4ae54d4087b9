/*
 * A presenter's two one-shot calls to this view: open a URL, or close.
 */
package app.policy.status

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PayPolicyView : MvpView {

    fun openUrl(url: String)

    fun close()
}
