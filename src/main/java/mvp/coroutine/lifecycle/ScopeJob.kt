/*
 * Coroutine scope over a fixed context that close() cancels, so storing it as a closeable tag ends
 * its coroutines.
 */
package mvp.coroutine.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ScopeJob(private val context: CoroutineContext) : Closeable, CoroutineScope {

  override val coroutineContext: CoroutineContext
    get() = context

  override fun close() = coroutineContext.cancel()
}
