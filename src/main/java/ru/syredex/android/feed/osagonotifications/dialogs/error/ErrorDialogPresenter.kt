/*
 * Reports one analytics screen for the error dialog when the first view attaches to this
 * presenter; it sends no view commands and keeps no state.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.error

import analytics.AnalyticsTracker
import moxy.MvpView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class ErrorDialogPresenter(
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<MvpView>() {

    private fun showMessage(messageResId: Int) {
        analyticsManager.trackScreen(messageResId)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showMessage(R.string.analytics_screen_galmelor_notifications_error)
    }
}
