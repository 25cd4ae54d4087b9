/*
 * Posts loading and failure notifications for a file Uri on a low-importance channel. Both show
 * methods build through buildNotificationBuilder, then ensure the channel exists, then notify
 * using the Uri's hashCode as the id. As a result, an error notification for a Uri replaces that
 * Uri's loading notification. The NotificationManager is fetched lazily on first use.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.common.createShareIntent
import app.common.createViewIntent
import app.common.getFileNameFromUri
import ru.syredex.android.R

class NotificationHelper(private val context: Context) : FileLoadNotifier {

    private val notificationManagerLazy = lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    private val notificationManager: NotificationManager by notificationManagerLazy

    private fun createLoadingChannel(notificationManager: NotificationManager) {
        // Channels exist only on API 26 and later, so older versions skip this. An existing
        // channel is left untouched, so the name, colour, vibration and badge settings here apply
        // only when it is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                val notificationChannel =
                    NotificationChannel(
                        /* id = */ CHANNEL_ID,
                        /* name = */ context.getString(R.string.import_channel_name),
                        /* importance = */ NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        lightColor = Color.DKGRAY
                        enableVibration(false)
                        setShowBadge(true)
                    }
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    override fun showLoadingNotification(uri: Uri) {
        val notification = buildNotificationBuilder(
            actions = emptyList(),
            title = getFileNameFromUri(uri, context),
            message = context.getString(R.string.notification_loading_name)
        ).build()

        // On API 26 and later a notification posted to a channel that does not exist is not shown,
        // so this must run before notify.
        createLoadingChannel(notificationManager)
        notificationManager.notify(uri.hashCode(), notification)
    }

    override fun showErrorNotification(uri: Uri) {
        // FLAG_UPDATE_CURRENT lets a repeat call with an equal intent and request code 0 refresh
        // the existing pending intent's extras. FLAG_IMMUTABLE stops receivers from altering the
        // intent.
        val viewFilePendingIntent =
            PendingIntent.getActivity(context, 0, createViewIntent(context, uri), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val shareFilePendingIntent =
            PendingIntent.getActivity(context, 0, createShareIntent(context, uri), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Both actions use icon 0, so they are told apart only by their labels; the view action
        // comes first and therefore also becomes the tap target.
        val actions = listOf(
            NotificationCompat.Action(0, context.getString(R.string.action_view), viewFilePendingIntent),
            NotificationCompat.Action(0, context.getString(R.string.action_share), shareFilePendingIntent)
        )
        val notification = buildNotificationBuilder(
            actions = actions,
            title = getFileNameFromUri(uri, context),
            message = context.getString(R.string.notification_loading_error)
        ).build()

        createLoadingChannel(notificationManager)
        notificationManager.notify(uri.hashCode(), notification)
    }

    /**
     * The first action's intent, if there is one, doubles as the content intent. With no actions,
     * as in the loading notification, the content intent is null and tapping the notification
     * opens nothing.
     */
    private fun buildNotificationBuilder(actions: List<NotificationCompat.Action>, title: String, message: String): NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_upload)
        .setColor(Color.WHITE)
        .setContentTitle(title)
        .setContentText(message)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(actions.firstOrNull()?.actionIntent)
        .apply { actions.forEach { addAction(it) } }

    private companion object {
        private const val CHANNEL_ID = "channel_loading_id"
    }
}
