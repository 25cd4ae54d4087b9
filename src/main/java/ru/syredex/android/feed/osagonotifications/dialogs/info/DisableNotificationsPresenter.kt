/*
 * Presenter for a dialog that turns off car notifications. readArguments stores the selected car
 * and the list of car numbers, and the first attached view is then shown the selected car. Each
 * disable action tracks an analytics screen before it calls the use case. On completion the shared
 * flag is set to true and a confirmation dialog is shown; on error the notice dialog is shown.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.info

import android.os.Bundle
import analytics.AnalyticsTracker
import app.feed.FlagHolder
import app.loaders.MarkAsReadUseCase
import feed.galmelor.dialogs.DisableNotificationsView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class DisableNotificationsPresenter(
    private val disableCarsNotifications: MarkAsReadUseCase,
    private val updateGalmelorWidgetSubject: FlagHolder,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<DisableNotificationsView>() {

    /**
     * Both fields are lateinit, so readArguments must run before onFirstViewAttach or either
     * disable action, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedCar: String
    private lateinit var carNumbers: List<String>

    private fun disableNotifications(carNumbers: List<String>) {
        disableCarsNotifications.subscribeObjectCompletableBuilder(carNumbers) {
            setOnStart(false)
            setOnComplete(false) {
                updateGalmelorWidgetSubject.setFlag(true)
                // The parameter hides the field. Two or more numbers, such as [A, B], show the
                // list dialog. One number or none, as from disableSelectedCar or a one-car list,
                // shows the selected car instead.
                if (carNumbers.size > 1) viewState.showCarNumbersDialog(carNumbers)
                else viewState.showSelectedCarDialog(selectedCar)
            }
            setOnError(false) {
                viewState.showNoticeDialog()
            }
        }
    }

    private fun showMessage(messageResId: Int) {
        analyticsManager.trackScreen(messageResId)
    }

    fun disableAllCars() {
        showMessage(R.string.analytics_screen_galmelor_notifications_disable_dialog_disable_all)
        disableNotifications(carNumbers)
    }

    fun disableSelectedCar() {
        showMessage(R.string.analytics_screen_galmelor_notifications_disable_dialog_disable_car)
        disableNotifications(listOf(selectedCar))
    }

    fun readArguments(arguments: Bundle) {
        // A missing argument becomes an empty string or an empty list, so nothing here is null.
        selectedCar = arguments.getString("selectedCarNumber").orEmpty()
        carNumbers = arguments.getStringArrayList("carNumbers") ?: emptyList()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showSelectedCar(selectedCar)
    }
}
