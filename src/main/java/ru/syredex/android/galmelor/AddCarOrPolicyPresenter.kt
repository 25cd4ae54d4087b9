/*
 * Reacts to the two buttons of an add-car-or-policy view: each click first logs an analytics
 * screen event, then asks the view state to open adding or to show a car chooser.
 */
package ru.syredex.android.galmelor

import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import galmelor.dialog.AddCarOrPolicyView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class AddCarOrPolicyPresenter(
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<AddCarOrPolicyView>() {

    private fun trackEvent(@StringRes eventId: Int) {
        analyticsManager.trackScreen(eventId)
    }

    fun onAddCarClick() {
        trackEvent(R.string.analytics_galmelor_add_car)
        viewState.openAddingActivity()
    }

    fun onAddPolicyClick() {
        trackEvent(R.string.analytics_galmelor_add_policy)
        viewState.showCarChooser()
    }
}
