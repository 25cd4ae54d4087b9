/*
 * Presenter for the pay-policy screen. It keeps the arguments Bundle it is given. On a pay click
 * it reports an analytics event, named by argument_click_event, with the action as its url
 * parameter, and then asks the view to open that action.
 */
package ru.syredex.android.policy.status

import android.os.Bundle
import analytics.AnalyticsTracker
import app.policy.status.PayPolicyView
import ru.syredex.android.common.mvp.BasePresenter

class PayPolicyPresenter(
  private val analyticsManager: AnalyticsTracker
) : BasePresenter<PayPolicyView>() {

  /**
   * Must be set through setArguments before onPayClick runs, or reading it throws.
   */
  private lateinit var arguments: Bundle

  private fun trackEvent(name: String, params: Map<String, String>) {
    analyticsManager.emitNamed(name, params)
  }

  fun closeView() {
    viewState.close()
  }

  fun onPayClick() {
    val action = arguments.getString("argument_action")
    val clickEvent = arguments.getString("argument_click_event")
    // The event is sent only when both keys are present, and a missing action skips both tracking
    // and navigation.
    if (clickEvent != null && action != null) {
      trackEvent(clickEvent, mapOf("url" to action))
    }
    action?.let {
      viewState.openUrl(it)
    }
  }

  fun setArguments(arguments: Bundle) {
    this.arguments = arguments
  }
}
