/*
 * Bridges the Play task callback into a suspended coroutine by resuming it exactly once per
 * completion.
 */
package ru.syredex.android.common.managers.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import either.Either
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ReviewCompleteListener(private val continuation: Continuation<Either.Success<Exception, Result>>) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            // The decision rests on the string form of ReviewInfo. Any text without "isNoOp=false"
            // yields Empty.
            val result = if (reviewInfo.toString().contains("isNoOp=false")) {
                Result.ReviewSuccess(reviewInfo)
            } else {
                Result.Empty
            }

            continuation.resume(Either.Success(result))
        } else {
            // A failed task also yields Empty, so the task's exception never reaches the caller.
            continuation.resume(Either.Success(Result.Empty))
        }
    }
}
