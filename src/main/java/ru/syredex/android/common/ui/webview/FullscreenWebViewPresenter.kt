/*
 * Drives the full-screen web view. Once its arguments are set, the first view attach passes the
 * notification data in additionalData to the open and tracking helpers. It then shows the back
 * arrow if the arguments ask for it, and finally opens the URL.
 */
package ru.syredex.android.common.ui.webview

import analytics.AnalyticsTracker
import common.handleNotificationOpen
import common.startsWithHttp
import common.trackNotificationSource
import app.web.WebView2
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier

class FullscreenWebViewPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier
) : BasePresenter<WebView2>() {
    /**
     * Must be set through setArguments before the first view attach, because onFirstViewAttach
     * reads it and lateinit throws if it is still unset.
     */
    private lateinit var arguments: FullScreenWebviewArgs

    fun setArguments(arguments: FullScreenWebviewArgs) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        val additionalData = arguments.additionalData
        handleNotificationOpen(additionalData, notificationModel, pushNotificationHelper)
        trackNotificationSource(additionalData, analyticsManager)
        showBackArrowIfNeeded()
        showUrl(arguments.url)
    }

    private fun showUrl(url: String) {
        // Only URLs accepted by startsWithHttp are opened; for any other URL the view is given no
        // page.
        if (url.startsWithHttp()) {
            viewState.openUrl(url)
        }
    }

    private fun showBackArrowIfNeeded() {
        if (arguments.showBackArrow) viewState.showBackArrow()
    }
}
