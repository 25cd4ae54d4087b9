/*
 * Fetches the Firebase messaging token in two forms: a Single that emits it tagged with its
 * provider, and a suspending call that returns it or null.
 */
package push.notifications

import io.reactivex.schedulers.Schedulers
import app.usecase.ResultProducer
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.syredex.android.common.notification.NotificationModel

class PushTokenProvider : ResultProducer<NotificationModel.TokenData>() {

  override fun produce(): Single<NotificationModel.TokenData> = createTokenObservable()

  private fun createTokenObservable(): Single<NotificationModel.TokenData> {
    // Task listeners run on the main thread by default, so observeOn moves downstream work back
    // onto the io scheduler.
    return Single.create<NotificationModel.TokenData> { emitter -> fetchToken(emitter) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
  }

  private fun fetchToken(emitter: SingleEmitter<NotificationModel.TokenData>) {
    FirebaseMessaging.getInstance()
        .token
        .addOnSuccessListener {
          emitter.onSuccess(NotificationModel.TokenData(it, NotificationModel.Provider.FIREBASE))
        }
        .addOnFailureListener { emitter.onError(it) }
  }

  /**
   * Any exception thrown while awaiting the token, including a failed task, becomes null instead
   * of propagating.
   */
  suspend fun awaitToken(): String? = try {
    FirebaseMessaging.getInstance().token.await()
  } catch (e: Exception) {
    null
  }
}
