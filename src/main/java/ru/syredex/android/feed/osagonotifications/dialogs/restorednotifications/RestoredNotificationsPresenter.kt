/*
 * Drives a dialog over a list of car numbers taken from the argument Bundle. Tapping restore hands
 * the whole list to the MarkAsReadUseCase and then records an analytics event. On completion, the
 * shared flag is set and the disabled-notifications dialog is shown with the same list. On error,
 * showError is called.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications

import android.os.Bundle
import analytics.AnalyticsTracker
import app.feed.FlagHolder
import app.loaders.MarkAsReadUseCase
import app.notifications.dialog.NotificationDialogView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class RestoredNotificationsPresenter(
        private val disableCarsNotificationsUseCase: MarkAsReadUseCase,
        private val updateGalmelorWidgetSubject: FlagHolder,
        private val analyticsManager: AnalyticsTracker
) : BasePresenter<NotificationDialogView>() {

    /**
     * Must be filled by readArguments before onRestoreClicked runs, or the lateinit access throws.
     */
    private lateinit var carNumbers: List<String>

    private fun restoreNotifications(carNumbers: List<String>) {
        disableCarsNotificationsUseCase.subscribeObjectCompletableBuilder(carNumbers) {
            setOnStart(false)
            setOnComplete(false) {
                // Let the GALMELOR widget reload
                updateGalmelorWidgetSubject.setFlag(true)
                viewState.showDisabledNotificationsDialog(carNumbers)
            }
            setOnError(false) { viewState.showError() }
        }
    }

    private fun trackEvent(eventNameResId: Int) {
        analyticsManager.trackScreen(eventNameResId)
    }

    fun onRestoreClicked() {
        // Here the event is recorded after the use case call is started, whereas cancel records
        // its event before acting.
        restoreNotifications(carNumbers)
        trackEvent(R.string.galmelorNotificationsAnalytics_restoredNotificationsDialog_restoreNotificationsTapped)
    }

    fun onCancelClicked() {
        trackEvent(R.string.galmelorNotificationsAnalytics_restoredNotificationsDialog_cancelTapped)
        viewState.close()
    }

    fun readArguments(arguments: Bundle) {
        // An absent key falls back to an empty list, which is still passed to the use case if
        // restore is tapped.
        carNumbers = arguments.getStringArrayList("carNumbers") ?: emptyList()
    }
}
