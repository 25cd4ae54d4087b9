/*
 * Presents a simple popup that logs optional show and close event names read from a Bundle. It
 * sends each action string to a web page, a close or a deeplink.
 */
package ru.syredex.android.main.popup.v2.view.content.simple

import analytics.AnalyticsTracker
import android.os.Bundle
import ru.syredex.android.common.mvp.BasePresenter
import app.popup.simple.BrowserView
import app.common.UiUtils

class SimplePopupPresenter(
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<BrowserView>() {

    private var eventOnShow: String? = null
    private var eventOnClose: String? = null

    fun readArguments(arguments: Bundle) {
        eventOnShow = arguments.getString("argument_event_on_show")
        eventOnClose = arguments.getString("argument_event_on_close")
    }

    override fun onFirstViewAttach() {
        eventOnShow?.let { analyticsManager.emitNamed(it) }
    }

    fun onCloseClick() {
        eventOnClose?.let { analyticsManager.emitNamed(it) }
        viewState.close()
    }

    fun handleAction(action: String) {
        // Blank actions are ignored. The checks run in order, so a string that passes
        // startsWithHttp opens as a web URL even if isActionUrl would also accept it.
        if(action.isNotBlank()) {
            when {
                UiUtils.startsWithHttp(action) -> viewState.openWebUrl(action)
                UiUtils.isActionUrl(action) -> viewState.close()
                else -> viewState.openDeeplink(action)
            }
        }
    }

    fun trackEvent(event: String?) {
        event?.let { analyticsManager.emitNamed(it) }
    }
}
