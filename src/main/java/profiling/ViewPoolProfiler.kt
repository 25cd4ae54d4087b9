/*
 * Collects view-pool acquire, reuse and release timings and reports them in batches through a
 * Reporter on the main looper. Each record call takes the tracker's lock, updates the tracker and
 * asks FlushTask to post a flush. FlushTask posts at most one flush until that flush runs, so a
 * burst of events ends up in a single report.
 */
package profiling

import android.os.Handler
import android.os.Looper

class ViewPoolProfiler(
    private val reporter: Reporter,
) {

    private val tracker = ViewPoolTracker()
    private val flushTask = FlushTask()
    private val handler = Handler(Looper.getMainLooper())

    fun recordViewAcquire(viewName: String, time: Long) {
        synchronized(tracker) {
            tracker.recordAcquire(viewName, time)
            flushTask.schedule(handler)
        }
    }

    fun recordViewReuse(time: Long) {
        synchronized(tracker) {
            tracker.recordReuse(time)
            flushTask.schedule(handler)
        }
    }

    fun recordViewRelease(time: Long) {
        synchronized(tracker) {
            tracker.recordRelease(time)
            flushTask.schedule(handler)
        }
    }

    fun flush() {
        synchronized(tracker) {
            // An empty tracker produces no event, but reset runs whether or not a report was sent.
            if (tracker.hasData()) {
                reporter.reportEvent(
                    message = "view pool profiling",
                    result = tracker.snapshot(),
                )
            }
            tracker.reset()
        }
    }

    private inner class FlushTask : Runnable {

        private var scheduled: Boolean = false

        fun schedule(handler: Handler) {
            // While a flush is already posted, further calls return here, so any events recorded
            // before that flush runs are included in the same report.
            if (scheduled) return
            handler.post(this)
            scheduled = true
        }

        override fun run() {
            flush()
            scheduled = false
        }
    }

    interface Reporter {

        fun reportEvent(message: String, result: Map<*, *>)

        companion object {
            @JvmField
            val noop: Reporter = object : Reporter {
                override fun reportEvent(message: String, result: Map<*, *>) {
                    // no-op
                }
            }
        }
    }
}
