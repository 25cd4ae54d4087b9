/*
 * Drives the screen for a user transfer: it parses an id and a code from the screen arguments,
 * limits how often a transfer may start using a timestamp kept in preferences, and subscribes to
 * status updates from the poller. While the status is ADDED or PROCESSING the view shows its
 * description. On FINISHED it clears disposables, runs a profile sync and, if the sync succeeds,
 * stores a success flag and opens the main screen. Every error path and every cancel clears the
 * shared disposables before the view is told. The arguments property must be assigned before the
 * first view attach, because that attach starts processing.
 */
package ru.syredex.android.registration.inner.transfer.process

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import analytics.AnalyticsTracker
import api2.InternalServerException
import app.bonus.WidgetListRepository
import app.common.UiUtils
import either.Either
import app.core.PreferencesManager
import navigation.Navigator
import app.profile.fines.TransferStatusPoller
import app.profile4.FinePreloader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import profile.repository.ProfileSyncRepository
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import ru.syredex.android.common.network.response.UserTransferStatusResponse.Status

class UserTransferProcessPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val userTransferUseCase: TransferStatusPoller,
    private val syncProfileUseCase: ProfileSyncRepository,
    private val widgetSyncModel: WidgetListRepository,
    private val fineSyncModel: FinePreloader,
    private val screenNavigator: Navigator
) : BaseCoroutineWithRxPresenter<TransferProcessView>(coroutineDispatcherProvider) {

    companion object {
        private const val KEY_LAST_START = "sp_key_user_transfer_last_start_time"
        private const val KEY_START_TRANSFER_SUCCESS_RESULT = "sp_key_user_transfer_success"
        /**
         * Error codes for which the server's own message, when present, is shown inside a template
         * instead of the default error text.
         */
        private val ignoredErrorCodes = setOf(3801, 3802, 3805, 3806, 3809)
        const val minCodeLength = 3
    }

    /**
     * Read in processTransferArguments, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arguments: Bundle

    private fun showSuccess() {
        // Sends the success analytics event, then asks the fine and widget models to refresh.
        val params = mapOf(context.getString(R.string.screen_result_result_param_success) to true)
        analyticsManager.emit(R.string.screen_result, params)
        fineSyncModel.refresh()
        widgetSyncModel.updateWidgets()
    }

    // A new transfer may be started only 30 seconds after the previous one
    private fun isStartAllowed(): Boolean {
        val lastStart = preferencesManager.getLong(KEY_LAST_START)
        val diff = System.currentTimeMillis() - lastStart
        // The comparison is strict. A start made 10,000 ms ago gives a diff of 10,000, which is
        // refused, and a diff of exactly 30,000 is also refused.
        return diff > TimeUnit.SECONDS.toMillis(30)
    }

    private fun markTransferSuccess() {
        preferencesManager.putBoolean(KEY_START_TRANSFER_SUCCESS_RESULT, true)
    }

    private fun saveLastStartTime() {
        preferencesManager.putLong(KEY_LAST_START, System.currentTimeMillis())
    }

    private fun runTransferFlow() {
        UiUtils.observeOnMainThread(rxCompletable {
            // The failure is captured inside the launched coroutine and rethrown after join. This
            // way an Either.Failure from the sync reaches the Rx error callback rather than
            // completing normally.
            var failure: Exception? = null
            presenterScope.launch {
                viewState.showLoading()

                val result = withContext(ioContext) {
                    syncProfileUseCase.syncWithParams(ProfileSyncRepository.Params(true))
                }
                if (result is Either.Failure) failure = result.failure

                // Runs whether or not the sync failed, so loading is always replaced before the
                // error is shown.
                viewState.showContent()
            }.join()
            failure?.let { throw it }
        }).subscribe({
            onTransferSuccess()
        }, { error ->
            showError(
                if (UiUtils.isNetworkError(error)) context.getString(R.string.global_please_retry_later)
                else context.getString(R.string.transfer_error_default)
            )
        }).manageDisposable()
    }

    private fun onTransferSuccess() {
        markTransferSuccess()
        showSuccess()
        // Opens the main screen with the task cleared, then releases the navigator.
        screenNavigator.payment().openMainScreen(null, true, true, clearTask = true)
        screenNavigator.release()
    }

    fun processTransferArguments() {
        // A missing argument becomes an empty string, which takes the short branch below with id
        // -1 and code "-1".
        val argumentCode = arguments.getString("argument_code") ?: ""

        var id = -1
        val code: String

        // "12" has length 2, so code becomes "-1" and id stays -1. "5AB" has length 3, so id
        // becomes 5 and code becomes "AB".
        if (argumentCode.length < minCodeLength) {
            code = "-1"
        } else {
            // The last two characters are the code, everything before them is the numeric id
            val codeEndIndex = argumentCode.length - 2

            // For "12345AB" the prefix "12345" becomes id 12345 and "AB" the code; a prefix with
            // any non-digit leaves id at -1, and a digit prefix beyond the Int range also leaves
            // id at -1.
            argumentCode.substring(startIndex = 0, endIndex = codeEndIndex).let {
                if (TextUtils.isDigitsOnly(it)) {
                    id = it.toIntOrNull() ?: -1
                }
            }
            code = argumentCode.substring(startIndex = codeEndIndex)
        }

        if (isStartAllowed()) {
            val defaultErrorMessage = context.getString(R.string.transfer_error_default)
            // The time is saved before polling begins, so a failed attempt still blocks another
            // start for 30 seconds.
            saveLastStartTime()
            userTransferUseCase.subscribeObjectFlowableBuilder(TransferStatusPoller.Params(id, code)) {
                setOnStart(false) { viewState.showTransferStatus(null) }
                setOnNext { next ->
                    val status = next as UserTransferStatusResponse
                    when (status.status) {
                        Status.ADDED, Status.PROCESSING -> viewState.showTransferStatus(status.description)
                        Status.ERROR -> showError(status.description ?: defaultErrorMessage)
                        Status.FINISHED -> {
                            // Clears the presenter's disposables before the sync flow subscribes,
                            // so subscriptions registered there are dropped first.
                            disposables.clear()
                            viewState.showProgress()
                            runTransferFlow()
                        }
                    }
                }
                setOnError(false) { error ->
                    val internalError = error as? InternalServerException
                    // For any error that is not an InternalServerException, the code is null and
                    // fails the set test, so the network check decides. If the code is ignored but
                    // the message is null, the default text is used.
                    val errorMsg = if (internalError?.error?.errorCode in ignoredErrorCodes) {
                        internalError?.error?.message?.let { context.getString(
                            R.string.transfer_error_transaction_details_template_failed, it
                        ) } ?: defaultErrorMessage
                    } else if (UiUtils.isNetworkError(error)) {
                        context.getString(R.string.global_please_retry_later)
                    } else {
                        defaultErrorMessage
                    }

                    showError(errorMsg)
                }
            }
        } else {
            val errorMsg = context.getString(R.string.transfer_error_default_called_too_often)
            showError(errorMsg)
        }
    }

    private fun showError(message: String) {
        analyticsManager.trackScreen(R.string.screen_result_failed)
        // Clearing here ends any subscription held in disposables, so after an error no further
        // status updates reach the view.
        disposables.clear()
        viewState.showError(message)
    }

    fun cancelTransfer() {
        disposables.clear()
        viewState.finishTransfer()
    }

    override fun onFirstViewAttach() {
        // The view is reset with onRetry before processing. Each first attach then starts a new
        // attempt, subject to the 30-second limit.
        viewState.onRetry()
        processTransferArguments()
    }
}
