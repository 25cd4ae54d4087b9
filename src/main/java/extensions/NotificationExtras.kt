package extensions

import android.os.Bundle

/**
 * True when the screen was opened from a push: DeepLinkPresenter puts the notification's tracking
 * id into the extras it hands on.
 */
fun Bundle.hasNotificationExtra(): Boolean = containsKey("EXTRA_NOTIFICATION_TRACKING_ID")
