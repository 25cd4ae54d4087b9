/*
 * Turns a Deferred into a ListenableFuture by registering a CompletionCallback inside getFuture,
 * so the future settles when the deferred does.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> {
    return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<T> ->
        invokeOnCompletion(
            CompletionCallback(
                this@asListenableFuture,
                completer
            )
        )
        // The returned tag only labels the future in its toString.
        tag
    }
}
