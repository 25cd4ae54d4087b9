/*
 * Drives a popup that reads show and close event names and a number from a Bundle, logs the show
 * event on first attach, and in addDl sends the number to addDlUseCase. While the request runs it
 * shows progress, and it then either shows an error message or refreshes fines and widgets and
 * closes. readArguments must run before the view attaches and before addDl is called.
 */
package ru.syredex.android.main.popup.v2.view.content.fullscreen.dl

import popup.adddl.AddDlPopupView
import analytics.AnalyticsTracker
import android.os.Bundle
import app.profile4.FinePreloader
import lookup.DriverLicenseRepository
import ru.syredex.android.common.mvp.BasePresenter
import app.common.UiUtils
import app.common.returnOrThrow
import app.bonus.WidgetListRepository

class FullscreenAddDlPopupPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val addDlUseCase: DriverLicenseRepository,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository
) : BasePresenter<AddDlPopupView>() {

    private var eventOnShow: String? = null
    private var eventOnClose: String? = null

    /**
     * If addDl runs before readArguments, reading this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var number: String

    fun readArguments(arguments: Bundle) {
        eventOnShow = arguments.getString("argument_event_on_show")
        eventOnClose = arguments.getString("argument_event_on_close")

        number = arguments.getString("argument_number").returnOrThrow()
    }

    override fun onFirstViewAttach() {
        trackEvent(eventOnShow)
    }

    private fun trackEvent(event: String?) {
        // A null event name is skipped, so a popup with no configured events logs nothing.
        event?.let { analyticsManager.emitNamed(it) }
    }

    fun onCloseClick() {
        trackCloseEvent()
        viewState.close()
    }

    /**
     * This only logs the close event and does not close the view.
     */
    fun trackCloseEvent() {
        trackEvent(eventOnClose)
    }

    fun addDl() {
        addDlUseCase.subscribeObjectSingleBuilder(number) {
            setOnStart(false) { viewState.showProgress() }
            setOnError(false) {
                viewState.hideProgress()
                // Progress is hidden before the error message is shown, in the same way as on the
                // success path.
                viewState.showMessage(UiUtils.errorToBundle(it))
            }
            setOnSuccess(false) {
                // refresh fines and widgets after the licence is added
                fineSyncModel.refresh()
                widgetSyncModel.updateWidgets()

                // close the popup
                viewState.hideProgress()
                viewState.close()
            }
        }
    }

    fun trackAction(event: String?) {
        trackEvent(event)
    }
}
