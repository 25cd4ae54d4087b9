/*
 * Drives a web view screen that shows a notifications page. setArguments must be called before the
 * view first attaches, because onFirstViewAttach reads the lateinit arguments to handle the
 * notification-open data and track its source. Only then does it set up the web view and load the
 * URL. When the page finishes loading, the presenter emits an analytics event and hides the
 * progress bar.
 */
package ru.syredex.android.feed.notifications.user

import analytics.AnalyticsTracker
import common.handleNotificationOpen
import common.trackNotificationSource
import app.webview.notifications.WebView2
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier

class UserNotificationsPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier
) : BasePresenter<WebView2>() {

    private lateinit var arguments: UserNotificationsArgs

    /**
     * Only the close action URL is handled, and any other action string is ignored.
     */
    fun handleAction(action: String) {
        when (action) {
            "syredex://action/close" -> viewState.close()
        }
    }

    fun onPageFinished() {
        analyticsManager.emit(R.string.analytics_screen_notifications_enable_click)
        viewState.hideProgressbar()
    }

    fun onSendLogsUrl() {
        viewState.sendLogs()
    }

    fun setArguments(arguments: UserNotificationsArgs) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        val additionalData = arguments.additionalData
        handleNotificationOpen(additionalData, notificationModel, pushNotificationHelper)
        trackNotificationSource(additionalData, analyticsManager)

        viewState.initWebView()
        viewState.loadUrl(arguments.url)
    }
}
