/*
 * Runs a feedback form screen. On first attach it loads the form content and shows it, or reports
 * the error and closes the screen. User actions are sent to a web link, a deeplink or a send
 * request. Both coroutine paths run in the lifecycle job and wrap their work in
 * setLoadingState(true, x) and setLoadingState(false, x), where x is false for loading and true
 * for sending. Results go to the view and to analytics events whose parameter keys are read from
 * string resources.
 */
package ru.syredex.android.taxes.feedback

import android.net.Uri
import api2.InternalServerException
import analytics.AnalyticsTracker
import app.common.ignore
import app.common.startsWithHttp
import app.core.CyriDexPreferences
import app.format.AmountFormatter
import feedbackcontent.GetTaxFeedbackContentUseCase
import either.Either
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.getLifecycleJob
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import cyridex.ui.CyriDexView
import feedbacksend.SendTaxFeedbackUseCase

class CyriDexPresenter(
        private val stringProvider: AmountFormatter,
        private val cyriDexManager: CyriDexPreferences,
        private val analyticsManager: AnalyticsTracker,
        private val getCyriDexContentUseCase: GetTaxFeedbackContentUseCase,
        private val sendCyriDexUseCase: SendTaxFeedbackUseCase,
        coDispatcherProvider: CoroutineDispatcherProvider2,
) : BaseCoroutinePresenter<CyriDexView>(coDispatcherProvider) {

    fun onCloseClick() {
        analyticsManager.trackScreen(R.string.tax_feedback_form_screen_close_name)
        viewState.exit()
    }

    fun handleAction(action: String, screenName: String?, userMessage: String) {
        if (action.startsWithHttp()) {
            viewState.openUrl(action)
            screenName?.let { analyticsManager.setSource(it) }
            return
        }

        // lastPathSegment is null when the action has no path, so such actions fall through to
        // openDeeplink.
        val type = Uri.parse(action).lastPathSegment
        if (type == "tax_feedback_form_send") {
            sendFeedback(userMessage, screenName)
        } else {
            viewState.openDeeplink(action)
            screenName?.let { analyticsManager.setSource(it) }
        }
    }

    override fun onFirstViewAttach() {
        trackScreenOpened()
        getLifecycleJob().launch {
            viewState.setLoadingState(true, false)
            // The loading flag is cleared after both branches, even after exit() on failure.
            when (val result = getCyriDexContentUseCase.execute()) {
                is Either.Failure -> {
                    val error = result.failure
                    error.ignore()
                    showError(error)
                    showErrorSnackbar(error)
                    viewState.exit()
                }
                is Either.Success -> {
                    val response = result.success
                    // A null form leaves the view's content unchanged, but the analytics event is
                    // still emitted.
                    response.form?.let { viewState.setContent(it) }
                    showSentSnackbar(response.feedbackType)
                }
            }
            viewState.setLoadingState(false, false)
        }
    }

    private fun sendFeedback(message: String, screenName: String?) {
        // Blank input, whether empty or only whitespace, is dropped before the source is set or
        // loading starts, so nothing visible happens.
        if (message.isBlank()) return
        screenName?.let { analyticsManager.setSource(it) }
        getLifecycleJob().launch {
            viewState.setLoadingState(true, true)

            when (val result = sendCyriDexUseCase.execute(message)) {
                is Either.Failure -> {
                    val error = result.failure
                    showError(error)
                    error.ignore()
                    showSendErrorSnackbar(error, message)
                }
                is Either.Success -> {
                    // The sent state is stored before the view shows success.
                    cyriDexManager.markCyriDexSent()
                    viewState.showSendSuccess()
                    showActionSnackbar(message)
                }
            }

            viewState.setLoadingState(false, true)
        }
    }

    /**
     * Returns null for any throwable that is not an InternalServerException, or when its error or
     * message is null. showError passes that null to the view, while the analytics helpers replace
     * it with an empty string.
     */
    private fun extractErrorMessage(throwable: Throwable) =
        (throwable as? InternalServerException)?.error?.message

    private fun trackScreenOpened() {
        analyticsManager.trackScreen(R.string.tax_feedback_form_screen_name)
    }

    /**
     * Despite its name, this only emits an analytics event with the feedback type, or an empty
     * string when the type is null. The same holds for the other snackbar helpers.
     */
    private fun showSentSnackbar(feedbackType: String?) {
        analyticsManager.emit(
                R.string.tax_feedback_form_sent_snackbar_event_name,
                mapOf(stringProvider.getString(R.string.tax_feedback_form_type) to feedbackType.orEmpty())
        )
    }

    private fun showErrorSnackbar(throwable: Throwable) {
        val exceptionMessage = extractErrorMessage(throwable).orEmpty()
        analyticsManager.emit(
                R.string.tax_feedback_form_show_error_snackbar_event_name,
                mapOf(stringProvider.getString(R.string.tax_feedback_form_exception_message) to exceptionMessage)
        )
    }

    private fun showError(throwable: Throwable) {
        viewState.showSendError(extractErrorMessage(throwable))
    }

    /**
     * Sends both the exception message and the user's full text as event parameters.
     */
    private fun showSendErrorSnackbar(throwable: Throwable, userMessage: String) {
        val exceptionMessage = extractErrorMessage(throwable).orEmpty()
        analyticsManager.emit(
                R.string.tax_feedback_show_send_error_snackbar_event_name,
                mapOf(
                        stringProvider.getString(R.string.tax_feedback_form_exception_message) to exceptionMessage,
                        stringProvider.getString(R.string.tax_feedback_user_message) to userMessage
                )
        )
    }

    private fun showActionSnackbar(userMessage: String) {
        analyticsManager.emit(
                R.string.tax_feedback_show_action_snackbar_event_name,
                mapOf(stringProvider.getString(R.string.tax_feedback_user_message) to userMessage)
        )
    }

    companion object
}
