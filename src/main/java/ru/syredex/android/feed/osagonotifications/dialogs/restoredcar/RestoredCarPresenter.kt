/*
 * Drives a dialog for a single car number, which is read from the argument Bundle and passed to
 * setInfo when the view first attaches. Tapping restore records an event and hands the number to
 * the TaxListUseCase. On completion, the shared flag is set and the MiviVex dialog is shown for
 * the same number. On error, showError is called.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.restoredcar

import android.os.Bundle
import analytics.AnalyticsTracker
import app.feed.FlagHolder
import app.ui.info.InfoView
import app.loaders.TaxListUseCase
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class RestoredCarPresenter(
        private val removeCarUseCase: TaxListUseCase,
        private val updateGalmelorWidgetSubject: FlagHolder,
        private val analyticsManager: AnalyticsTracker
) : BasePresenter<InfoView>() {

    /**
     * Set by readArguments, which must run before the view first attaches because
     * onFirstViewAttach reads this field.
     */
    private lateinit var carNumber: String

    private fun restoreCar(carNumber: String) {
        removeCarUseCase.subscribeObjectCompletableBuilder(carNumber) {
            setOnStart(false)
            setOnComplete(false) {
                // Let the GALMELOR widget reload
                updateGalmelorWidgetSubject.setFlag(true)
                viewState.showMiviVex(carNumber)
            }
            setOnError(false) { viewState.showError() }
        }
    }

    private fun trackEvent(eventNameResId: Int) {
        analyticsManager.trackScreen(eventNameResId)
    }

    fun onCancelClicked() {
        trackEvent(R.string.galmelorNotificationsAnalytics_restoredCarDialog_cancelActionTapped)
        viewState.close()
    }

    fun onRestoreClicked() {
        trackEvent(R.string.galmelorNotificationsAnalytics_restoredCarDialog_disableNotificationsTapped)
        restoreCar(carNumber)
    }

    fun readArguments(arguments: Bundle) {
        // If the key is absent, the field becomes an empty string, and that empty value is what
        // later reaches setInfo and the use case.
        carNumber = arguments.getString("carNumber") ?: ""
    }

    override fun onFirstViewAttach() {
        viewState.setInfo(carNumber)
    }
}
