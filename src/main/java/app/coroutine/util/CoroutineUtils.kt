@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine.util

import app.coroutines.CoroutineIntrinsics
import coroutines.core.CompletedExceptionally
import coroutines.core.CoroutineStates
import coroutines.internal.AbstractCoroutine
import coroutines.internal.restoreThreadContext
import coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CoroutineUtils {

  /**
   * Runs [receiver] right away in the caller's thread, with the thread context of [coroutine],
   * and resumes the completion with its result unless it suspended.
   */
  @JvmStatic
  fun startCoroutineSafely(
    receiver: suspend (Any?) -> Any?,
    param: Any?,
    coroutine: Continuation<Any?>
  ) {
    // The probed continuation is the one resumed below, so debug probes see the coroutine as
    // created.
    val completion = probeCoroutineCreated(coroutine)
    val result = try {
      val context = coroutine.context
      // The coroutine's thread context is installed only for the synchronous part of the call;
      // finally restores it even when the receiver throws.
      val oldValue = updateThreadContext(context, null)
      try {
        // A compiled suspend lambda is invoked directly with the completion as its extra argument.
        if (receiver is BaseContinuationImpl) {
          (receiver as Function2<Any?, Continuation<Any?>, Any?>).invoke(param, completion)
        } else {
          receiver.startCoroutineUninterceptedOrReturn(param, completion)
        }
      } finally {
        restoreThreadContext(context, oldValue)
      }
    } catch (exception: Throwable) {
      // A throw before the first suspension goes to the completion, not to the caller.
      completion.resumeWithException(exception)
      return
    }
    // If it suspended, the receiver resumes the completion itself later.
    if (result !== CoroutineIntrinsics.getSuspended()) {
      completion.resume(result)
    }
  }

  /**
   * Runs [receiver] right away with [scope] as its continuation and returns its final state,
   * or the suspended marker if the scope has not completed yet.
   */
  @JvmStatic
  fun <P, T> runCoroutineInScope(
    scope: AbstractCoroutine<T>,
    param: P,
    receiver: suspend (P) -> T
  ): Any? {
    val result = try {
      if (receiver is BaseContinuationImpl) {
        (receiver as Function2<P, Continuation<T>, Any?>).invoke(param, scope)
      } else {
        receiver.startCoroutineUninterceptedOrReturn(param, scope)
      }
    } catch (exception: Throwable) {
      // A throw is turned into an exceptional result so it goes through makeCompletingOnce like a
      // normal value.
      CompletedExceptionally(exception)
    }
    if (result !== CoroutineIntrinsics.getSuspended()) {
      val state = scope.makeCompletingOnce(result)
      // A RETRY state falls through to returning the suspended marker.
      if (state !== CoroutineStates.RETRY) {
        if (state is CompletedExceptionally) {
          // Exceptional completion is rethrown to the caller rather than returned as a value.
          throw state.cause
        }
        return CoroutineStates.unbox(state)
      }
    }
    return CoroutineIntrinsics.getSuspended()
  }
}
