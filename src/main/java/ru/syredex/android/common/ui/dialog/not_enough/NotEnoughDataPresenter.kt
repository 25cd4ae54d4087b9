/*
 * Drives a dialog where the user reports that a debt lacks data and adds a message. setArgs must
 * run before the first view attach, which sets the title and subtitle for the debt type, wires the
 * listeners and sets the initial send-button state. Each setMessage call re-checks whether sending
 * is allowed. On submit, the presenter builds an IncorrectDataResult, logs it to analytics and
 * sends it on presenterScope. The reply then either shows an error or shows success and closes the
 * dialog.
 */
package ru.syredex.android.common.ui.dialog.not_enough

import analytics.AnalyticsTracker
import app.complaint.ComplaintReason
import app.complaint.IncorrectDataRepository
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import app.common.ErrorMessages
import kotlinx.coroutines.launch
import app.notenoughdata.FormView
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataResult
import app.format.AmountFormatter

class NotEnoughDataPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val analyticsManager: AnalyticsTracker,
    private val incorrectDataUseCase: IncorrectDataRepository,
    private val stringProvider: AmountFormatter
) : BaseCoroutinePresenter<FormView>(coroutineDispatcherProvider) {

    /**
     * Starts empty, so the send button is disabled until setMessage receives non-empty text.
     */
    private var message: String = ""
    /**
     * Read by showDebtTypeTexts during onFirstViewAttach and again on submit, so setArgs must run
     * first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var args: NotEnoughDataArgs

    override fun onFirstViewAttach() {
        showDebtTypeTexts()
        viewState.setListeners()
        updateSubmitEnabled()
        analyticsManager.trackScreen(R.string.analytics_not_enough_data__view_event_name)
    }

    private fun showDebtTypeTexts() {
        // The when covers FINE and TAX, and each maps to its own title and subtitle resource pair.
        val (titleRes, subtitleRes) = when (args.debtType) {
            DebtType.FINE -> R.string.fine_not_enough_data_title to R.string.fine_not_enough_data_subtitle
            DebtType.TAX -> R.string.tax_not_enough_data_title to R.string.tax_not_enough_data_subtitle
        }

        viewState.setTexts(titleRes, subtitleRes)
    }

    private fun updateSubmitEnabled() {
        // Any non-empty text enables sending, including a single space.
        viewState.setEnableSendButton(message.isNotEmpty())
    }

    private fun showError(throwable: Throwable) {
        // Only the second element of the resolved pair reaches the view.
        val errorResource = ErrorMessages.resolveWithProvider(stringProvider, throwable)
        viewState.showError(errorResource.second)
    }

    private fun sendIncorrectData() {
        // For message "no photo", userSelection holds the NOT_ENOUGH_DATA key mapped to true and
        // the MESSAGE key mapped to "no photo".
        val data = IncorrectDataResult(
            from = stringProvider.getString(R.string.android),
            userSelection = mapOf(ComplaintReason.NOT_ENOUGH_DATA.key to true, ComplaintReason.MESSAGE.key to message),
            uin = args.uin
        )

        presenterScope.launch {
            viewState.showProgress()

            // The submit event is emitted before the request, so it is recorded even when sending
            // fails.
            trackIncorrectData(args.id, args.debtType.value, data)

            // The Either result is branched on instead of catching exceptions: a Failure goes to
            // showError, and a Success shows success and closes the dialog.
            val result = incorrectDataUseCase.sendIncorrectData(args.id, args.debtType.value, data)
            when (result) {
                is Either.Failure -> showError(result.failure)
                is Either.Success -> finishAfterSuccess()
            }
        }
    }

    private fun finishAfterSuccess() {
        viewState.showSuccess()
        viewState.closeDialog()
    }

    private fun trackScreenView() {
        analyticsManager.trackScreen(R.string.analytics_not_enough_data__screen_name)
    }

    private fun trackIncorrectData(id: Long, debtType: String, data: IncorrectDataResult) {
        analyticsManager.emit(
            R.string.analytics_not_enough_data__submit_click_event_name,
            mapOf(
                "id" to id,
                "type" to debtType,
                "from" to data.from,
                "userSelection" to data.userSelection,
                "uin" to data.uin
            )
        )
    }

    fun onDialogShown() {
        trackScreenView()
    }

    /**
     * Hides the keyboard first, then launches the send, which shows progress.
     */
    fun onSubmitClick() {
        viewState.hideKeyboard()
        sendIncorrectData()
    }

    fun onCancelClick() {
        trackScreenView()
        viewState.closeDialog()
    }

    fun setArgs(notEnoughDataArgs: NotEnoughDataArgs) {
        this.args = notEnoughDataArgs
    }

    /**
     * Stores the latest text and immediately refreshes the send-button state.
     */
    fun setMessage(message: String) {
        this.message = message
        updateSubmitEnabled()
    }
}
