package coroutine

import kotlin.coroutines.CoroutineContext

/**
 * A presenter that keeps tagged values (its coroutine scope among them) until it is destroyed,
 * when each Closeable value is closed.
 */
interface CoroutineStorageOwner {

    val mainContext: CoroutineContext

    fun setTagIfAbsent(key: String?, newValue: Any): Any

    fun getTag(key: String?): Any?
}
