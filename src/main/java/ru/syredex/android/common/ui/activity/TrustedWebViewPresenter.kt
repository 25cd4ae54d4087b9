package ru.syredex.android.common.ui.activity

import analytics.AnalyticsTracker
import android.os.Bundle
import app.browser.BrowserView
import common.handleNotificationOpen
import common.trackNotificationSource
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier

/**
 * Opens the url of TrustedWebViewActivity's extras in the web view and shows its title; a page
 * opened from a push reports the push as opened.
 */
class TrustedWebViewPresenter(
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val analyticsManager: AnalyticsTracker,
) : BasePresenter<BrowserView>() {

    private var arguments: Bundle = Bundle.EMPTY

    fun initFromArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        handleNotificationOpen(arguments, notificationModel, pushNotificationHelper)
        trackNotificationSource(arguments, analyticsManager)
        arguments.getString(TrustedWebViewActivity.EXTRA_TITLE)?.let { viewState.setTitle(it) }
        arguments.getString(TrustedWebViewActivity.EXTRA_URL)?.let { viewState.openUrl(it) }
    }
}
