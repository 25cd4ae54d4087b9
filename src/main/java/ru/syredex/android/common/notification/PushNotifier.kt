/*
 * Turns an incoming Push into a system notification or, for hidden pushes, into a badge update and
 * an optional background job. show builds the tap intent from the push's main action, then picks a
 * builder by push type. The image and list styles fall back to the plain big-text style when no
 * bitmap or item list is available. Every visible path shares the fields set in createBuilder and
 * ends in postNotification. postNotification makes sure the channel exists before notifying and
 * uses pushType as the notification id.
 */
package ru.syredex.android.common.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import me.leolin.shortcutbadger.ShortcutBadger
import com.squareup.picasso.Picasso
import java.io.IOException
import java.util.Objects
import ru.syredex.android.R
import ru.syredex.android.deeplink.DeepLinkActivity
import app.common.UiUtils

class PushNotifier(
    private val context: Context,
    private val picasso: Picasso,
    private val deeplinkResolver: DeepLinkRouter,
) {

    companion object {
        /**
         * Reports enabled only when both the app-wide switch and, on API 26 and later, the shared
         * channel allow notifications.
         */
        fun areNotificationsEnabled(context: Context): Boolean {
            val compatManager = NotificationManagerCompat.from(context)
            val notificationsEnabled = compatManager.areNotificationsEnabled()

            // A missing channel counts as enabled; only a channel muted by the user disables it
            val channelsEnabled =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val manager = context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val channel = manager
                        .getNotificationChannel("channel_id")
                    channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
                } else {
                    true
                }

            return notificationsEnabled && channelsEnabled
        }

        /**
         * Creates the channel only when it is absent, so calling this before every notify leaves a
         * channel the user already adjusted untouched.
         */
        fun createChannel(context: Context, manager: NotificationManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "channel_id"
                val channel = manager.getNotificationChannel(channelId)

                if (channel == null) {
                    val channelName = context.getString(R.string.channel_name)
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val notificationChannel = NotificationChannel(
                        channelId,
                        channelName,
                        importance,
                    ).apply {
                        lightColor = Color.DKGRAY
                        enableVibration(true)
                        setShowBadge(true)
                    }
                    manager.createNotificationChannel(notificationChannel)
                }
            }
        }
    }

    fun cancel(notificationId: Int) {
        // An id of -1 means there is no notification to cancel, so the call is skipped.
        if (notificationId == -1) {
            return
        }

        getNotificationManager().cancel(notificationId)
    }

    fun show(push: Push) {
        // This intent serves only the notification body; each action button gets its own intent in
        // createBuilder.
        val intent = createActionIntent(push, push.action)
        when (push.type) {
            Push.PushType.HIDDEN -> handleHidden(push)
            Push.PushType.SIMPLE -> showSimple(push, intent)
            Push.PushType.IMAGE -> showImage(push, intent)
            Push.PushType.LIST -> showList(push, intent)
            // A push whose type was not understood shows nothing.
            Push.PushType.FAIL -> Unit
        }
    }

    private fun showSimple(push: Push, intent: PendingIntent) {
        val notification = createBuilder(intent, push)
            .setStyle(
                NotificationCompat
                    .BigTextStyle()
                    .setBigContentTitle(push.title)
                    .bigText(push.subtitle)
            )
            .build()

        updateBadge(push.badge, notification)
        postNotification(push.pushType, notification)
    }

    private fun showImage(push: Push, intent: PendingIntent) {
        // Picasso's synchronous get() blocks until the download finishes and refuses to run on the
        // main thread, so image pushes need show to be called from a background thread.
        val image = loadBitmap(push.photoUrl)
        if (image != null) {
            val notification = createBuilder(intent, push)
                .setLargeIcon(image)
                .setStyle(
                    NotificationCompat
                        .BigPictureStyle()
                        .setBigContentTitle(push.title)
                        .setSummaryText(null)
                        .bigPicture(image)
                )
                .build()

            updateBadge(push.badge, notification)
            postNotification(push.pushType, notification)
        } else {
            // No URL or a failed download still shows the text of the push.
            showSimple(push, intent)
        }
    }

    private fun showList(push: Push, intent: PendingIntent) {
        val items = push.items
        // A null list falls back to the simple style; an empty list still gives an inbox
        // notification with no lines.
        if (items != null) {
            val builder = createBuilder(intent, push)

            val style = NotificationCompat
                .InboxStyle()
                .setBigContentTitle(push.title)

            for (item in items) {
                style.addLine(item)
            }

            builder.setStyle(style)
            val notification = builder.build()
            updateBadge(push.badge, notification)
            postNotification(push.pushType, notification)
        } else {
            showSimple(push, intent)
        }
    }

    // A hidden push shows nothing; it only updates the badge and may trigger a service action
    private fun handleHidden(push: Push) {
        // A null notification makes updateBadge set only the launcher count.
        updateBadge(push.badge, null)
        val action = push.action
        if (action != null) {
            val uri = Uri.parse(action.link)
            // Links whose host UiUtils.isActionHost rejects are ignored, as are action types other
            // than the two handled here.
            if (UiUtils.isActionHost(uri)) {
                val type = deeplinkResolver.getActionType(uri)
                when (type) {
                    DeepLinkRouter.SupportAction.SEND_TOKEN -> SendTokenWorker.enqueue(context)
                    DeepLinkRouter.SupportAction.SEND_LOGS -> androidx.work.WorkManager.getInstance(context)
                        .enqueue(androidx.work.OneTimeWorkRequest.from(ru.syredex.android.common.utils.SendLogsWorker::class.java))
                    else -> {}
                }
            }
        }
    }

    /**
     * Returns null for a null or blank URL or an IOException; other exceptions from Picasso
     * propagate to the caller.
     */
    private fun loadBitmap(photoUrl: String?): Bitmap? {
        return try {
            if (!photoUrl.isNullOrBlank()) {
                picasso.load(photoUrl).get()
            } else {
                null
            }
        } catch (ignored: IOException) {
            null
        }
    }

    /**
     * Holds the fields that all visible styles share. Auto-cancel removes the notification on tap,
     * and the delete intent reports a swipe-away together with the push's type and tracking id.
     */
    private fun createBuilder(intent: PendingIntent, push: Push): NotificationCompat.Builder {
        val smallIconResource = R.drawable.ic_push
        return NotificationCompat.Builder(context, "channel_id")
            .setSmallIcon(smallIconResource)
            .setColor(Color.WHITE)
            .setContentTitle(push.title)
            .setContentText(push.subtitle)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setDeleteIntent(createDismissIntent(push.pushType, push.trackingId))
            .setContentIntent(intent)
            .apply {
                // Each button's intent hashes its own action into the request code, so two buttons
                // on one push do not overwrite each other's PendingIntent.
                push.actions?.let { actions ->
                    actions.map { action ->
                        NotificationCompat.Action(null, action.name, createActionIntent(push, action))
                    }
                        .forEach { action -> addAction(action) }
                }
            }
    }

    private fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * A null count leaves the badge as it is; zero is passed through and so clears it.
     */
    private fun updateBadge(badgeCount: Int?, notification: Notification?) {
        if (badgeCount != null) {
            ShortcutBadger.applyCount(context, badgeCount)
            notification?.let { ShortcutBadger.applyNotification(context, it, badgeCount) }
        }
    }

    /**
     * The request code is the push type, so all pushes of one type share a single dismiss
     * PendingIntent. FLAG_UPDATE_CURRENT makes it carry the tracking id of the latest one.
     */
    private fun createDismissIntent(type: Int, trackingId: String?): PendingIntent {
        return Intent(context, DismissNotificationReceiver::class.java).let { intent ->
            intent.putExtra("CATEGORY", type)
            intent.putExtra("TRACKING_ID", trackingId)
            PendingIntent.getBroadcast(
                context,
                type,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    private fun createActionIntent(push: Push, action: Push.Action?): PendingIntent {
        // The action is null when this intent is the body's tap target and the push has no main
        // action.
        val data = NotificationProcessor.NotificationData(action, push.pushType, push.trackingId, push.ids)
        val intent = DeepLinkActivity.createNotificationIntent(context, data)
        // PendingIntents are matched by request code and intent, not by extras. The request code
        // is derived from the push and action, so intents carrying different extras stay separate.
        return PendingIntent.getActivity(
            context,
            Objects.hash(push.pushType, push.trackingId, push.ids, action),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Using pushType as the id means a new push of the same type replaces the one already shown
     * instead of stacking.
     */
    private fun postNotification(pushType: Int, notification: Notification) {
        val manager = getNotificationManager()
        createChannel(context, manager)
        manager.notify(pushType, notification)
    }
}
