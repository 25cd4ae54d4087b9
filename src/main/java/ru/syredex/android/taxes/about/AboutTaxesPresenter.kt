/*
 * Presenter for the about-taxes screen that records a screen-view analytics event and, on close,
 * tells its UinView to open the add-UIN screen.
 */
package ru.syredex.android.taxes.about

import analytics.AnalyticsTracker
import app.uin.UinView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class AboutTaxesPresenter(private val analyticsManager: AnalyticsTracker) : BasePresenter<UinView>() {

    /**
     * Moxy calls this only for the first attached view, so the screen is tracked once per
     * presenter rather than on every reattach.
     */
    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.analytic_event_screen_taxes_about)
    }

    fun onCloseClick() {
        viewState.openAddUinScreen()
    }
}
