/*
 * Implements the review request with the Play in-app review library. It suspends until the
 * review-info request completes, then wraps the outcome in Result. A ReviewSuccess obtained this
 * way is later passed to launchReviewFlow to show the review UI for an activity.
 */
package ru.syredex.android.common.managers.review

import android.app.Activity
import android.content.Context
import app.core.FeatureFlags
import app.core.PreferencesManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import either.Either
import kotlin.coroutines.suspendCoroutine
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.database.Database

class PlayReviewManager(
    context: Context,
    database: Database,
    featureManager: FeatureFlags,
    preferencesManager: PreferencesManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : AbstractReviewManager(database, featureManager, preferencesManager, coroutineDispatcherProvider) {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    /**
     * Returns true unconditionally, whatever the device.
     */
    fun isInAppReviewSupported() = true

    override suspend fun requestReview(target: ReviewTarget): Either.Success<Exception, Result> {
        // The coroutine resumes only when ReviewCompleteListener fires. That listener always
        // resumes with Success, never with an exception.
        return suspendCoroutine { continuation ->
            val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()

            request.addOnCompleteListener(ReviewCompleteListener(continuation))
        }
    }

    suspend fun launchReviewFlow(
        activity: Activity,
        reviewSuccess: Result.ReviewSuccess
    ): Either<Exception, Unit> {
        // The returned task is not awaited, so Success is returned at once, whether or not the
        // flow was shown.
        reviewManager.launchReviewFlow(activity, reviewSuccess.info)

        return Either.Success(Unit)
    }
}
