/*
 * Supplies the app's main-thread dispatcher and builds Handlers. When asked, it makes them
 * asynchronous, so their messages are not held back by synchronization barriers. The main
 * dispatcher is created once, when the companion initializes.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainDispatchers {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Any failure, such as running without an Android main looper, leaves main null, so
         * callers must handle its absence.
         */
        val main: DispatcherBase? = kotlin.runCatching { HandlerDispatcher(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

        @Suppress("DEPRECATION")
        fun createHandler(looper: Looper, async: Boolean): Handler {
            if (async) {
                return run {
                    // API 28 and later offer Handler.createAsync. Older levels try the hidden
                    // three-argument constructor with async set to true, and fall back to an
                    // ordinary handler if that constructor is missing.
                    if (Build.VERSION.SDK_INT >= 28)
                        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
                    else
                        try {
                            Handler::class.java.getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                Boolean::class.javaPrimitiveType
                            ).newInstance(looper, null, true)
                        } catch (ignored: NoSuchMethodException) {
                            Handler(looper)
                        }
                } as Handler
            }

            return Handler(looper)
        }
    }
}
