/*
 * Runs a review bottom dialog. Each button handler logs an analytics event, then tells the
 * FeedbackView which form to show or to close the dialog. Typed feedback is sent through the
 * remote requester in the presenter's coroutine scope. Progress is shown first, then success or a
 * server, network or generic error. readArguments must run before requestReviewFlow, because it
 * fills the lateinit review info that the store review flow needs. Opening the dislike form or the
 * in-app review flow turns off later review prompts.
 */
package ru.syredex.android.main.dialog

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import api2.InternalServerException
import app.common.isNetworkError
import app.common.returnOrThrow
import app.core.CrashlyticsLogger
import app.custompopup.RemoteRequester
import app.feedback.FeedbackView
import either.Either
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import ru.syredex.android.R
import ru.syredex.android.common.managers.review.PlayReviewManager
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class ReviewBottomDialogPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val sendReviewMessageUseCase: RemoteRequester,
    private val analyticsManager: AnalyticsTracker,
    private val resources: Resources,
    private val reviewHelper: PlayReviewManager,
    private val crashlyticsManager: CrashlyticsLogger,
) : BaseCoroutinePresenter<FeedbackView>(coroutineDispatcherProvider) {

    /**
     * Set only in readArguments. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var reviewInfo: Result.ReviewSuccess
    /**
     * Holds the last submitted text so onRetryClicked can resend it unchanged.
     */
    private var reviewText = ""

    private fun trackEvent(stringId: Int) {
        analyticsManager.trackScreen(stringId)
    }

    private fun sendReview(text: String) {
        presenterScope.launch {
            viewState.showProgress()
            // Each outcome logs its own event before the view is updated, so the progress state is
            // replaced by either the error or the success screen.
            when (val result = sendReviewMessageUseCase.fetchRemote(text)) {
                is Either.Failure -> {
                    trackEvent(R.string.event_review_send_error)
                    showError(result.failure)
                }
                is Either.Success -> {
                    trackEvent(R.string.event_review_send)
                    showSendCompleted()
                }
            }
        }
    }

    private fun showError(e: Throwable) {
        // Shows the server's error name and message; a null value becomes an empty string.
        if (e is InternalServerException) {
            viewState.showError(
                e.error.name.orEmpty(),
                e.error.message.orEmpty(),
            )
        } else {
            // Errors that are not server errors share one title. Only the message changes,
            // depending on whether the failure counts as a network error.
            viewState.showError(
                resources.getString(R.string.title_failed_load),
                resources.getString(
                    if (e.isNetworkError()) {
                        R.string.message_no_internet
                    } else {
                        R.string.message_fail_load_try_later
                    },
                ),
            )
        }
    }

    private fun showSendCompleted() {
        viewState.showSuccess()
    }

    fun onDismissClicked() {
        trackEvent(R.string.event_review_later_pressed)
        viewState.close()
    }

    fun onSubmitClicked() {
        trackEvent(R.string.event_have_more_questions_pressed)
        // Choosing the dislike path stops later review prompts before the form opens.
        reviewHelper.disableReviewPrompts()
        viewState.showDislikeForm()
    }

    fun onRateClicked() {
        trackEvent(R.string.event_like_dialog_yes_pressed)
        viewState.showLikeForm()
    }

    fun onLaterClicked() {
        trackEvent(R.string.event_like_dialog_no_pressed)
        viewState.close()
    }

    fun onCloseClicked() {
        viewState.close()
    }

    fun requestReviewFlow(activity: Activity) {
        trackEvent(R.string.event_leave_response_in_google)
        presenterScope.launch {
            reviewHelper.disableReviewPrompts()
            viewState.showProgress()

            // A failed launch is only sent to crash logging and the user sees nothing. The dialog
            // closes after both success and failure.
            when (val result = reviewHelper.launchReviewFlow(activity, reviewInfo)) {
                is Either.Failure -> crashlyticsManager.logException(result.failure)
                is Either.Success -> Unit
            }

            viewState.close()
        }
    }

    fun onRetryClicked() {
        sendReview(reviewText)
    }

    /**
     * A submit stores the text so a retry can reuse it, hides the keyboard and sends it at once.
     */
    fun onTextChanged(text: String) {
        reviewText = text
        viewState.hideKeyboard()
        sendReview(reviewText)
        trackEvent(R.string.event_review_set)
    }

    fun onTextLengthChanged(length: Int) {
        // Send is enabled only for non-empty input. For example, length 0 disables it and length 1
        // enables it.
        viewState.enableSendButton(length > 0)
    }

    fun readArguments(arguments: Bundle) {
        // The typed getParcelable overload is only available from API 33
        reviewInfo = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arguments.getParcelable(
                    "argument_review_info",
                    Result.ReviewSuccess::class.java,
                )
            }
            else -> {
                // Older API levels use the untyped call with a safe cast, so a value of another
                // type becomes null.
                arguments.getParcelable<android.os.Parcelable>("argument_review_info") as? Result.ReviewSuccess
            }
        }.returnOrThrow()
    }

    /**
     * The send button starts disabled until text arrives. The dialog is recorded as shown before
     * the show event is logged.
     */
    override fun onFirstViewAttach() {
        viewState.apply {
            setListeners()
            enableSendButton(false)
        }

        reviewHelper.markReviewDialogShown()
        trackEvent(R.string.event_review_show)
    }
}
