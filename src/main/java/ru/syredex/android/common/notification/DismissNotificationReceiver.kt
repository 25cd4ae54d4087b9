/*
 * Handles the broadcast sent when a notification is dismissed and reports a DISMISS event for it
 * through the app-wide notification model.
 */
package ru.syredex.android.common.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.syredex.android.common.app.App

class DismissNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val category = intent.getIntExtra("CATEGORY", 0)
        // A missing TRACKING_ID becomes an empty string, and a missing CATEGORY becomes 0.
        val trackingId = intent.getStringExtra("TRACKING_ID").orEmpty()

        App.component().notificationModel().trackEvent(category, trackingId, NotificationModel.EventType.DISMISS)
    }

    companion object
}
