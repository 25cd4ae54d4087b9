/*
 * Forwards a finished Deferred to its future: a null cause sets the completed value, a
 * CancellationException cancels the future, and any other throwable fails it.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

// Passes the outcome of the deferred on to the future's completer.
internal class CompletionCallback<T>(
    private val deferred: Deferred<T>,
    private val completer: CallbackToFutureAdapter.Completer<T>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        onCompleted(cause)
    }

    fun onCompleted(e: Throwable?) {
        // The value is read only when the cause is null, so getCompleted runs only after normal
        // completion.
        e?.let {
            if (it is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(it)
            }

        } ?: completer.set(deferred.getCompleted())
    }
}
