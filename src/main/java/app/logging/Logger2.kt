package app.logging

import android.util.Log
import app.loglevel.LogLevel

internal object Logger2 {

    private val sinks = mutableListOf<Sink>()

    /**
     * Check if logs with [minLevel] importance will be logged.
     */
    fun isLoggable(minLevel: LogLevel): Boolean {
        return LogFilter.check(minLevel)
    }

    /**
     * Log [message] with priority with tag [tag].
     */
    fun log(priority: Int, tag: String, message: String) {
        // This is written to logcat before the sinks, whatever LogFilter says.
        Log.println(priority, tag, message)

        // Any code that changes sinks must lock the same list, or iteration may race.
        synchronized(sinks) {
            for (sink in sinks) {
                sink.onLog()
            }
        }
    }
}
