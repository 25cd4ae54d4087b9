/*
 * Acts as the global RxJava error hook: undeliverable errors are printed and their cause is sent
 * to Crashlytics without crashing, while any other error goes to the current thread's uncaught
 * handler.
 */
package ru.syredex.android.common.app

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.exceptions.UndeliverableException

internal object ExceptionHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        if (e is UndeliverableException) {
            e.printStackTrace()

            val cause = e.cause

            if (cause != null) {
                cause.printStackTrace()

                FirebaseCrashlytics.getInstance().recordException(cause)
            }

        } else {
            val currentThread = Thread.currentThread()
            // Nothing happens if the thread has no handler set.
            currentThread.uncaughtExceptionHandler?.uncaughtException(
                currentThread,
                e
            )
        }
    }
}
