package app.tasks

import F2.b_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits for completion of the task without blocking a thread.
 *
 * This suspending function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this suspending function is waiting, this function
 * *stops waiting* for the completion stage and immediately resumes with [CancellationException].
 */
suspend fun <T> Task<T>.await() = awaitInternal(this, null)

private suspend fun <T> awaitInternal(task: Task<T>, cancelHandler: b_2?): T {
    // An already-complete task skips suspension and its outcome is read directly below.
    if (!task.isComplete) {
        return suspendCancellableCoroutine { cont ->
            task.addOnCompleteListener(
                directExecutor,
                OnCompleteListener {
                    val exception = it.exception
                    if (exception == null) {
                        // A cancelled task with no exception cancels the coroutine, so the caller
                        // sees a CancellationException.
                        if (it.isCanceled) cont.cancel() else cont.resume(it.result)
                    } else {
                        cont.resumeWithException(exception)
                    }
                }
            )
            // Registered only when a handler is given; await passes null, so it never runs here.
            cancelHandler?.let { handler ->
                cont.invokeOnCancellation {
                    handler.a()
                }
            }
        }
    }

    // The exception is checked before cancellation, so a failed task throws its own exception.
    task.exception?.let {
        throw it
    }

    if (task.isCanceled) throw CancellationException("Task $task was cancelled normally.")

    return task.result
}
