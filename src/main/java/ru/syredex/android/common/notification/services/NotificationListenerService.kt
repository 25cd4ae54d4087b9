/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is first logged to the local
 * database. If the message carries a data payload, it is then parsed into a Push with Moshi and
 * handed to the notification processor. A refreshed token is queued for sending through
 * SendTokenWorker, tagged with the Firebase provider. All dependencies come from the app component
 * when the service is created.
 */
package ru.syredex.android.common.notification.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.log.LogEntity
import ru.syredex.android.common.app.App
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.NotificationProcessor
import ru.syredex.android.common.notification.Push
import ru.syredex.android.common.notification.SendTokenWorker
import io.reactivex.schedulers.Schedulers
import logging.print

class NotificationListenerService : FirebaseMessagingService() {

  private val moshi = App.appComponent().moshi()
  private val notificationProcessor: NotificationProcessor = App.appComponent().notificationProcessor()
  private val database: Database = App.appComponent().database()

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    logRemoteMessage(remoteMessage.toIntent().extras.toString())
    // Messages with only a notification part and no data map are still logged, but nothing is
    // processed.
    if (remoteMessage.data.isNotEmpty()) {
      val push = Push(remoteMessage.data, moshi)
      notificationProcessor.processPush(push)
    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    SendTokenWorker.enqueue(this, NotificationModel.TokenData(token, NotificationModel.Provider.FIREBASE))
  }

  private fun logRemoteMessage(message: String) {
    // The insert runs on the IO scheduler and does not block the callback. Success is ignored and
    // errors are only printed. The timestamp is in whole seconds.
    database.logDao().insertLogsAsync(LogEntity(
        System.currentTimeMillis() / 1000,
        "RemoteMessage received!  |||   $message"
    )).subscribeOn(Schedulers.io())
        .subscribe(::doNothing, ::print)
  }

  private fun doNothing() {

  }

  companion object
}
