package utils

import android.net.Uri

/** A deeplink that leads to the app's notification settings, e.g. ".../notification_settings". */
fun String.isNotificationSettingsUrl(): Boolean = Uri.parse(this).lastPathSegment == "notification_settings"
