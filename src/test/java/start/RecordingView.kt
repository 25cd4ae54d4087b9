package start

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** A presenter's view of any interface: records each call the presenter makes on it, by name. */
class RecordingView {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    inline fun <reified V> of(): V = TestKit.recordingView(calls)

    /** Runs the main looper until the presenter has called [name] with arguments [that] match (the backend answers on other threads). */
    fun await(name: String, that: (List<Any?>) -> Boolean = { true }): List<Any?> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            synchronized(calls) { calls.lastOrNull { it.first == name && that(it.second) } }?.let { return it.second }
            Thread.sleep(50)
        }
        error("no $name among ${calls.map { it.first }}")
    }
}
