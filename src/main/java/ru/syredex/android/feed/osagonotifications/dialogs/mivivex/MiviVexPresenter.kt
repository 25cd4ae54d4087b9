/*
 * Drives a dialog for a single car number. The number is read from the argument Bundle, shown when
 * the view first attaches, and passed to the TaxDetailsUseCase when restore is tapped. On
 * completion, the shared flag is set, fines are refreshed and a number dialog opens for the same
 * number. On error, an info dialog opens instead. Cancel only records an event and closes.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.mivivex

import android.os.Bundle
import analytics.AnalyticsTracker
import app.feed.FlagHolder
import app.profile4.FinePreloader
import app.loaders.TaxDetailsUseCase
import mivivex.MiviVexView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class MiviVexPresenter(
        private val restoreCarUseCase: TaxDetailsUseCase,
        private val updateGalmelorWidgetSubject: FlagHolder,
        private val fineSyncModel: FinePreloader,
        private val analyticsManager: AnalyticsTracker
) : BasePresenter<MiviVexView>() {

    /**
     * Must be set by readArguments before onFirstViewAttach or onRestoreClicked runs, since
     * reading a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var carNumber: String

    private fun restoreCar(carNumber: String) {
        restoreCarUseCase.subscribeObjectCompletableBuilder(carNumber) {
            setOnStart(false)
            setOnComplete(false) {
                // Let the GALMELOR widget reload, then resync fines
                updateGalmelorWidgetSubject.setFlag(true)
                fineSyncModel.refresh()
                viewState.showNumberDialog(carNumber)
            }
            setOnError(false) { viewState.showInfoDialog() }
        }
    }

    private fun trackEvent(eventNameResId: Int) {
        analyticsManager.trackScreen(eventNameResId)
    }

    fun onCancelClicked() {
        trackEvent(R.string.galmelorNotificationsAnalytics_miviVexDialog_cancelActionTapped)
        viewState.close()
    }

    fun onRestoreClicked() {
        trackEvent(R.string.galmelorNotificationsAnalytics_miviVexDialog_restoreActionTapped)
        restoreCar(carNumber)
    }

    fun readArguments(arguments: Bundle) {
        // A missing key yields an empty string rather than null, so this call always initializes
        // the lateinit field.
        carNumber = arguments.getString("carNumber") ?: ""
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showCarNumber(carNumber)
    }
}
