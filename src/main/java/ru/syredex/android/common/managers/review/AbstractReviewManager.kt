/*
 * Decides whether an in-app review prompt may be requested, then hands the actual request to a
 * subclass. A feature flag and two preferences must both allow it: the never-show flag and the
 * time since the last shown mark. After that, fines and taxes targets ask only when something is
 * unpaid. markReviewDialogShown and disableReviewPrompts write the preferences that later calls
 * read.
 */
package ru.syredex.android.common.managers.review

import app.core.FeatureFlags
import app.core.PreferencesManager
import either.Either
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.database.Database

abstract class AbstractReviewManager(
    private val database: Database,
    private val featureManager: FeatureFlags,
    private val preferencesManager: PreferencesManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
    companion object {
        /**
         * The value is compared with whole days from TimeUnit.toDays, so it counts days, not
         * milliseconds.
         */
        private const val MILLIS_DAYS_INTERVAL = 30L

        private const val PREF_REVIEW_NEVER_SHOW_AGAIN = "pref_review_never_show_again"
        private const val PREF_REVIEW_DIALOG_DATE_SHOWN = "pref_review_dialog_date_shown"
    }

    enum class ReviewTarget {
        WIDGETS, FINES, TAXES
    }

    /**
     * Subclasses perform the platform request. The return type allows only Success, so failures
     * must come back as Result.Empty.
     */
    abstract suspend fun requestReview(target: ReviewTarget): Either.Success<Exception, Result>

    /**
     * Both counts run concurrently inside coroutineScope, so a failure in one cancels the other
     * and the exception propagates.
     */
    private suspend fun checkFines(): Either.Success<Exception, Result> = coroutineScope {
        val databaseFines = async {
            database.fineDao().loadNotPaidCount()
        }

        val chachedFines = async {
            database.orderDao().countUnpaid()
        }
        val countFines = databaseFines.await().plus(chachedFines.await())
        if (countFines <= 0) {
            Either.Success(Result.Empty)
        } else {
            requestReview(ReviewTarget.FINES)
        }
    }

    private suspend fun checkTaxes(): Either.Success<Exception, Result> {
        val countTaxes = database.taxDao().countUnpaid()
        return if (countTaxes <= 0) {
            Either.Success(Result.Empty)
        } else {
            requestReview(ReviewTarget.TAXES)
        }
    }

    suspend fun requestReviewIfEligible(target: ReviewTarget): Either<Exception, Result> {
        val shouldShowInApp = withContext(coroutineDispatcherProvider.loader()) {
            featureManager.hasFeature(451)
        }

        val shouldShowReview = withContext(coroutineDispatcherProvider.loader()) {
            val neverShow = preferencesManager.getBoolean(PREF_REVIEW_NEVER_SHOW_AGAIN)
            val currentTimeMillis = System.currentTimeMillis()
            val lastShownDateMillis = preferencesManager.getLong(PREF_REVIEW_DIALOG_DATE_SHOWN)

            // For example, a mark 31 days ago gives toDays 31, which is above 30, so the prompt is
            // allowed. Exactly 30 days is not enough.
            !neverShow && TimeUnit.MILLISECONDS.toDays(currentTimeMillis - lastShownDateMillis) > MILLIS_DAYS_INTERVAL
        }

        // If either check fails, the result is Empty, and no database counts or review requests
        // happen.
        if (!shouldShowInApp || !shouldShowReview) {
            return Either.Success(Result.Empty)
        }

        return when (target) {
            ReviewTarget.WIDGETS -> requestReview(ReviewTarget.WIDGETS)
            ReviewTarget.FINES -> checkFines()
            ReviewTarget.TAXES -> checkTaxes()
        }
    }

    /**
     * Restarts the 30-day window, so callers should invoke this after the dialog actually appears.
     */
    fun markReviewDialogShown() {
        preferencesManager.putLong(PREF_REVIEW_DIALOG_DATE_SHOWN, System.currentTimeMillis())
    }

    fun disableReviewPrompts() {
        preferencesManager.putBoolean(PREF_REVIEW_NEVER_SHOW_AGAIN, true)
    }
}
