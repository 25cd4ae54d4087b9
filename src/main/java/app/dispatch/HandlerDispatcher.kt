/*
 * Runs coroutine work on an Android Handler's thread. Dispatch posts blocks directly, while delays
 * and timeouts post them with a capped delay. Any post the handler refuses goes to
 * dispatchFallback, which cancels the coroutine's context and hands the block to
 * Dispatchers.Default. Each regular instance is built with an immediate twin that skips posting
 * when the caller is already on the handler's looper. Equality and hashing use the handler's
 * identity and the immediate flag, but not the name.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.cancel

/**
 * Implementation of [CoroutineDispatcher][kotlinx.coroutines.CoroutineDispatcher] that posts tasks for execution on the
 * given [handler]. An optional [name] can be used for debugging and string representation.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class HandlerDispatcher : DispatcherBase {
    /**
     * Creates a new instance of [HandlerDispatcher].
     *
     * @param handler the handler.
     * @param name    name of this dispatcher instance, `null` if the string representation is simply [handler]'s `toString()`.
     */
    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    /**
     * Resumes a delayed continuation on the handler's thread without dispatching it again, since
     * the post has already put it on that thread.
     */
    private class ResumeTask(
        private val continuation: CancellableContinuation<Unit>,
        private val dispatcher: HandlerDispatcher
    ) : Runnable {
        override fun run() {
            with(continuation) { dispatcher.resumeUndispatched(Unit) }
        }
    }

    private val handler: Handler
    private val name: String?
    private val isImmediate: Boolean
    private val immediateDispatcher: HandlerDispatcher

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Handler.post returns false once the looper is quitting, so without the fallback the
        // block would never run.
        if (!handler.post(block)) {
            dispatchFallback(context, block)
        }
    }

    /**
     * Only an immediate dispatcher that is called on the handler's own looper runs the block
     * inline. For example, the immediate main dispatcher called on the main thread returns false,
     * and every other case posts.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !isImmediate || Looper.myLooper() != handler.looper

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resumeTask = ResumeTask(continuation, this)
        // postDelayed adds the delay to the current uptime, so capping it at Long.MAX_VALUE / 2
        // keeps that sum from overflowing. For example, a delay of Long.MAX_VALUE becomes about
        // 4.6e18 ms.
        if (handler.postDelayed(resumeTask, timeMillis.coerceAtMost(maxMillis))) {
            // Cancelling the coroutine removes the pending task from the handler's queue.
            continuation.invokeOnCancellation { handler.removeCallbacks(resumeTask) }
        } else {
            dispatchFallback(continuation.context, resumeTask)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        // The returned handle withdraws the posted block. When posting fails, nothing is queued,
        // so a NonDisposableHandle is returned instead.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(maxMillis))) {
            return DisposableHandle { handler.removeCallbacks(block) }
        }
        dispatchFallback(context, block)
        return NonDisposableHandle
    }

    override val immediate: HandlerDispatcher
        get() = immediateDispatcher

    /**
     * The constants 1231 and 1237 match Boolean.hashCode, which separates a dispatcher from its
     * immediate twin on the same handler.
     */
    override fun hashCode(): Int =
        System.identityHashCode(handler) xor if (isImmediate) 1231 else 1237

    override fun equals(other: Any?): Boolean {
        return other is HandlerDispatcher && other.handler === handler && other.isImmediate == isImmediate
    }

    override fun toString(): String {
        // A name supplied by the library's main-dispatcher lookup takes priority. Otherwise the
        // given name or the handler's text is used, with .immediate appended for the twin.
        return toStringInternalImpl() ?: buildString {
            append(name ?: handler.toString())
            if (isImmediate) append(".immediate")
        }
    }

    private companion object {
        private const val maxMillis = Long.MAX_VALUE / 2
    }

    private constructor(handler: Handler, name: String?, immediate: Boolean) {
        this.handler = handler
        this.name = name
        this.isImmediate = immediate
        // The immediate instance is its own twin, which stops the constructor from recursing. A
        // regular instance builds exactly one immediate partner that shares its handler and name.
        this.immediateDispatcher = if (immediate) this else HandlerDispatcher(handler, name, true)
    }

    private fun dispatchFallback(context: CoroutineContext, block: Runnable) {
        // Cancelling first means the block, once it runs on Default, sees the cancellation and can
        // finish the coroutine instead of leaving it suspended.
        context.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '$this' was closed"))
        Dispatchers.Default.dispatch(context, block)
    }
}
