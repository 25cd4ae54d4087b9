package mvp.coroutine.lifecycle

import coroutine.CoroutineStorageOwner
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private const val JOB_KEY = "mvp.coroutine.lifecycle.PresenterScope.JOB_KEY"

/**
 * The presenter's coroutine scope on its main context: made on first use, kept in the presenter's
 * storage, and cancelled when the presenter is destroyed.
 */
val CoroutineStorageOwner.presenterScope: CoroutineScope
    get() {
        (getTag(JOB_KEY) as? CoroutineScope)?.let { return it }
        return setTagIfAbsent(JOB_KEY, CloseableCoroutineScope(SupervisorJob() + mainContext)) as CoroutineScope
    }

fun CoroutineStorageOwner.getLifecycleJob(): CoroutineScope = presenterScope

private class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {

    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
