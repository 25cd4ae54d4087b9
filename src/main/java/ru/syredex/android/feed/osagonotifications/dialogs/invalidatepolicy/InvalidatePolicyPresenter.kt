/*
 * Handles the confirm tap of a dialog: it records an analytics event through the tracker, then
 * asks the attached CloseView to close.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.invalidatepolicy

import analytics.AnalyticsTracker
import elrerel.CloseView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class InvalidatePolicyPresenter(
        private val analyticsManager: AnalyticsTracker
) : BasePresenter<CloseView>() {

    fun onConfirmClicked() {
        analyticsManager.trackScreen(R.string.galmelorNotificationsAnalytics_confirmButton_tapped)
        viewState.close()
    }
}
