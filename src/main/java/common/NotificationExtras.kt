package common

import analytics.AnalyticsTracker
import android.os.Bundle
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier

/**
 * For a screen opened from a push (extras written by DeepLinkPresenter): removes the notification
 * and reports that it was opened.
 */
fun Bundle?.handleNotificationOpen(notificationModel: NotificationModel, pushNotifier: PushNotifier) {
    val extras = this ?: return
    val trackingId = extras.getString("EXTRA_NOTIFICATION_TRACKING_ID") ?: return
    pushNotifier.cancel(extras.getInt("EXTRA_NOTIFICATION_ID", -1))
    notificationModel.trackEvent(0, trackingId, NotificationModel.EventType.OPEN)
}

@JvmName("handleNotificationOpenFor")
fun handleNotificationOpen(extras: Bundle?, notificationModel: NotificationModel, pushNotifier: PushNotifier) =
    extras.handleNotificationOpen(notificationModel, pushNotifier)

/** Passes the source the screen was opened from (push, shortcut, link) on to analytics. */
fun Bundle?.trackNotificationSource(analyticsManager: AnalyticsTracker) {
    this?.getString("extra_source")?.let { analyticsManager.setSource(it) }
}

@JvmName("trackNotificationSourceFor")
fun trackNotificationSource(extras: Bundle?, analyticsManager: AnalyticsTracker) =
    extras.trackNotificationSource(analyticsManager)

// The notification extras travel inside the screen arguments under "extra_additional_data".
fun extractAdditionalData(arguments: Bundle?): Bundle? = arguments?.getBundle("extra_additional_data")
