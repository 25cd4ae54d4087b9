/*
 * Backs a dialog that offers to turn notifications back on for a list of car numbers.
 * readArguments must run first to fill the lateinit list. Confirm passes that list to the use
 * case: on completion it sets the widget flag and shows the restored numbers, and on error it
 * shows an error view. Cancel only tracks an event and closes the dialog.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.disablednotifications

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.annotation.StringRes
import app.feed.FlagHolder
import app.feed.disablednotifications.NotificationsView
import app.loaders.MarkAsHiddenUseCase
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class DisabledNotificationsPresenter(
    private val enableCarsNotificationsUseCase: MarkAsHiddenUseCase,
    private val updateGalmelorWidgetSubject: FlagHolder,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<NotificationsView>() {

    private lateinit var carNumbers: List<String>

    private fun enableNotifications(carNumbers: List<String>) {
        enableCarsNotificationsUseCase.subscribeObjectCompletableBuilder(carNumbers) {
            setOnStart(false)
            setOnComplete(false) {
                updateGalmelorWidgetSubject.setFlag(true)
                viewState.showRestoredNotifications(this@DisabledNotificationsPresenter.carNumbers)
            }
            setOnError(false) { viewState.showError() }
        }
    }

    private fun trackEvent(@StringRes analyticsEvent: Int) {
        analyticsManager.emit(analyticsEvent)
    }

    fun onCancelClicked() {
        trackEvent(R.string.analytics_open_digit_fragment)
        viewState.close()
    }

    fun onConfirmClicked() {
        trackEvent(R.string.analytics_change_price_click)
        enableNotifications(carNumbers)
    }

    fun readArguments(arguments: Bundle) {
        // A missing carNumbers entry gives an empty list rather than null.
        carNumbers = arguments.getStringArrayList("carNumbers") ?: emptyList()
    }
}
