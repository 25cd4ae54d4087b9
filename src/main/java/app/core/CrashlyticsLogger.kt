package app.core

import android.util.Log
import api2.InternalServerException
import app.common.ignoreError
import app.common.isNetworkError
import app.common.log
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : ErrorReporter {

    private val crashlytics
        get() = FirebaseCrashlytics.getInstance()

    fun setCustomKey(key: String, value: String) {
        log(Log.DEBUG, "setCustomKey, key: $key, value: $value")
        crashlytics.setCustomKey(key, value)
    }

    override fun sendErrorToFirebase(throwable: Throwable, ignoreNetworkErrors: Boolean) {
        // Every throwable goes through ignoreError, including ones filtered out below.
        ignoreError(throwable)
        // Сетевые ошибки (если их велено игнорировать) и ошибки сервера не отправляются
        if (ignoreNetworkErrors && throwable.isNetworkError() || throwable is InternalServerException)
            return
        crashlytics.recordException(throwable)
    }

    /** The one-argument form: network errors are left out, as the interface's default says. */
    fun logException(throwable: Throwable) = sendErrorToFirebase(throwable, true)

    fun logError(throwable: Throwable) = sendErrorToFirebase(throwable, true)

    fun setUserId(userId: Int?) {
        // A null id is sent as the text "null".
        crashlytics.setUserId(userId.toString())
    }

    companion object
}
