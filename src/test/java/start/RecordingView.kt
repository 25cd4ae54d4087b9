package start

/** A presenter's view of any interface: records each call the presenter makes on it, by name. */
class RecordingView {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    inline fun <reified V> of(): V = TestKit.recordingView(calls)

    /** Runs the main looper until the presenter has called [name] with arguments [that] match (the backend answers on other threads). */
    fun await(name: String, that: (List<Any?>) -> Boolean = { true }): List<Any?> {
        fun last() = synchronized(calls) { calls.lastOrNull { it.first == name && that(it.second) } }
        TestKit.idleUntil { last() != null }
        return last()?.second ?: error("no $name among ${calls.map { it.first }}")
    }
}
