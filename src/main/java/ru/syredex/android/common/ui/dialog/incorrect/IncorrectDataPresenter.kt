/*
 * Drives a Moxy dialog in which the user reports wrong fine or tax data by ticking reasons and,
 * for the OTHER reason, typing a message. The caller must pass arguments through setArgs before
 * the first view attach, because the title, the item list and the submit payload all read them.
 * Each tick and each text change updates selectedReasons or message, then re-checks whether
 * sending is allowed. On submit, the selection becomes an IncorrectDataResult that is tracked and
 * sent in a coroutine. The Either reply then either closes the dialog, or shows an error and
 * restores the message field.
 */
package ru.syredex.android.common.ui.dialog.incorrect

import analytics.AnalyticsTracker
import android.os.Bundle
import app.complaint.ComplaintReason
import app.complaint.ComplaintView
import app.complaint.IncorrectDataRepository
import app.complaint.IncorrectDataVO
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import app.common.ErrorMessages
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.format.AmountFormatter

internal class IncorrectDataPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val analyticsManager: AnalyticsTracker,
    private val incorrectDataUseCase: IncorrectDataRepository,
    private val stringProvider: AmountFormatter,
) : BaseCoroutinePresenter<ComplaintView>(coroutineDispatcherProvider) {

    /**
     * Set only through setArgs; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: IncorrectDataArgs

    /**
     * Holds the last list given to the view; its size picks the scroll target.
     */
    private var items: List<IncorrectDataVO> = listOf()
    /**
     * Holds reasons in the order they were ticked; on submit each one becomes a map key set to
     * true.
     */
    private var selectedReasons: MutableList<ComplaintReason> = mutableListOf()
    /**
     * Holds the latest text from the message field; it is kept after OTHER is unticked but sent
     * only while OTHER is selected.
     */
    private var message: String = ""

    override fun onFirstViewAttach() {
        viewState.setTitle(getTitleResId())
        viewState.setListeners()
        viewState.setupAdapter()

        // The items are built before the button state is set; with nothing selected yet, the send
        // button starts disabled.
        reloadItems()

        updateSubmitEnabled()

        analyticsManager.trackScreen(R.string.analytics_incorrect_data_show)
    }

    private fun getTitleResId() = when (args.debtType) {
        DebtType.FINE -> R.string.incorrect_data_incorrect_fine_title
        DebtType.TAX -> R.string.incorrect_data_incorrect_fssp_title
    }

    fun setArgs(incorrectDataArgs: IncorrectDataArgs) {
        args = incorrectDataArgs
    }

    fun onCancel() {
        trackCloseEvent()
        viewState.closeDialog()
    }

    /**
     * isChecked is taken as the state to apply: true appends the reason and false removes it;
     * clicks on anything else only refresh the button.
     */
    fun onItemClick(item: Any, arguments: Bundle) {
        if (item is IncorrectDataVO) {
            (if (item.isChecked) selectedReasons.add(item.type) else selectedReasons.remove(item.type))
            // Ticking OTHER shows the message field, and unticking hides it along with the
            // keyboard.
            if (item.type == ComplaintReason.OTHER) applyOtherState(item.isChecked)
        }
        updateSubmitEnabled()
    }

    fun onCloseClick() {
        trackCloseEvent()
    }

    fun onDialogShown() {
        updateSelectionPosition()
    }

    fun onSubmitClick() {
        viewState.hideKeyboard()
        submitResult()
    }

    fun onMessageChanged(message: String) {
        this.message = message
        updateSubmitEnabled()
    }

    private fun updateSelectionPosition() {
        // The built lists hold five, seven or nine items, so the index is never negative; a fine
        // dialog scrolls to index 8.
        val lastIndex = items.size - 1
        viewState.scrollBottom(lastIndex)
    }

    private fun submitResult() {
        val userSelection = mutableMapOf<String, Any>().apply {
            selectedReasons.forEach {
                put(it.key, true)
            }
            // The text goes under the MESSAGE key only with OTHER, e.g. OTHER plus
            // INCORRECT_AMOUNT with some text gives three entries: two true flags and the text.
            if (selectedReasons.contains(ComplaintReason.OTHER)) {
                put(ComplaintReason.MESSAGE.key, this@IncorrectDataPresenter.message)
            }
        }
        val result = IncorrectDataResult(
            from = getTypeTitle(args.type),
            userSelection = userSelection,
            uin = args.uin,
        )
        // Progress is shown and the message field hidden before the call; on failure showError
        // shows the field again if OTHER is still selected, and on success the dialog closes.
        presenterScope.launch {
            resetOtherState()
            trackSubmission(args.id, args.debtType.value, result)
            val response = incorrectDataUseCase.sendIncorrectData(args.id, args.debtType.value, result)
            when (response) {
                is Either.Failure -> showError(response.failure)
                is Either.Success -> showSuccess()
            }
        }
    }

    /**
     * Maps the point the dialog was opened from to the text sent as from; HEADER and HEADER_UNITED
     * share one string.
     */
    private fun getTypeTitle(type: IncorrectDataBottomDialog.Type): String {
        return stringProvider.getString(
            when (type) {
                IncorrectDataBottomDialog.Type.HEADER -> R.string.incorrect_data_header_fine
                IncorrectDataBottomDialog.Type.LAW_PART -> R.string.incorrect_data_fine_law_article
                IncorrectDataBottomDialog.Type.PHOTOS_AND_MAP -> R.string.incorrect_data_fine_photos
                IncorrectDataBottomDialog.Type.UIN -> R.string.incorrect_data_fine_other_uin
                IncorrectDataBottomDialog.Type.HEADER_UNITED -> R.string.incorrect_data_header_fine
                IncorrectDataBottomDialog.Type.NOT_ENOUGH_DATA_ITEM -> R.string.incorrect_data_fine_not_enough_data
            }
        )
    }

    /**
     * Logged as a screen event rather than through emit, on both cancel and close.
     */
    private fun trackCloseEvent() {
        analyticsManager.trackScreen(R.string.analytics_incorrect_data_close)
    }

    /**
     * Logs the same payload as the request, plus the debt id and type, before the request's
     * outcome is known.
     */
    private fun trackSubmission(id: Long, type: String, result: IncorrectDataResult) {
        analyticsManager.emit(
            event = R.string.analytics_incorrect_data_send,
            params = mapOf(
                "id" to id,
                "type" to type,
                "from" to result.from,
                "userSelection" to result.userSelection,
                "uin" to result.uin,
            ),
        )
    }

    private fun showSuccess() {
        viewState.showSuccess()
        viewState.closeDialog()
    }

    private fun showError(throwable: Throwable) {
        // Only the second element of the pair returned by ErrorMessages is passed to the view.
        viewState.showError(
            ErrorMessages.resolveWithProvider(stringProvider, throwable).second
        )
        if (selectedReasons.contains(ComplaintReason.OTHER)) {
            viewState.setMessageVisibility(true)
        }
    }

    private fun reloadItems() {
        items = buildItems()
        viewState.setData(items)
    }

    private fun buildItems(): List<IncorrectDataVO> = when (args.debtType) {
        DebtType.FINE -> buildFineItems()
        DebtType.TAX -> buildTaxItems()
    }

    /**
     * isIpFssp selects a five-reason list, otherwise seven reasons are offered; OTHER comes last
     * in both, as in the fine list.
     */
    private fun buildTaxItems(): List<IncorrectDataVO> = if (args.isIpFssp) {
        listOf(
            IncorrectDataVO(R.string.incorrect_data_fssp_incorrect_amount, ComplaintReason.INCORRECT_AMOUNT),
            IncorrectDataVO(R.string.incorrect_data_fssp_order_info, ComplaintReason.INCORRECT_ORDER_INFORMATION),
            IncorrectDataVO(R.string.incorrect_data_fssp_paid, ComplaintReason.DEBT_WAS_PAID),
            IncorrectDataVO(R.string.incorrect_data_fssp_not_mine, ComplaintReason.NOT_MINE_DEBT),
            IncorrectDataVO(R.string.incorrect_data_item_other, ComplaintReason.OTHER),
        )
    } else {
        listOf(
            IncorrectDataVO(R.string.incorrect_data_fssp_no_dept, ComplaintReason.NO_DEBT),
            IncorrectDataVO(R.string.incorrect_data_fssp_incorrect_amount, ComplaintReason.INCORRECT_AMOUNT),
            IncorrectDataVO(R.string.incorrect_data_fssp_partial_payment, ComplaintReason.INCORRECT_PARTIAL_PAYMENT),
            IncorrectDataVO(R.string.incorrect_data_fssp_incorrect_history, ComplaintReason.INCORRECT_HISTORY),
            IncorrectDataVO(R.string.incorrect_data_fssp_paid, ComplaintReason.DEBT_WAS_PAID),
            IncorrectDataVO(R.string.incorrect_data_fssp_not_mine, ComplaintReason.NOT_MINE_DEBT),
            IncorrectDataVO(R.string.incorrect_data_item_other, ComplaintReason.OTHER),
        )
    }

    private fun buildFineItems(): List<IncorrectDataVO> = listOf(
        IncorrectDataVO(
            title = R.string.incorrect_data_incorrect_article,
            type = ComplaintReason.INCORRECT_ARTICLE,
        ),
        IncorrectDataVO(
            title = R.string.incorrect_data_incorrect_amount,
            type = ComplaintReason.INCORRECT_AMOUNT,
        ),
        IncorrectDataVO(
            title = R.string.incorrect_data_no_discount,
            type = ComplaintReason.NO_DISCOUNT,
        ),
        IncorrectDataVO(
            title = R.string.incorrect_data_incorrect_offence_date,
            type = ComplaintReason.INCORRECT_OFFENCE_DATE,
        ),
        IncorrectDataVO(
            title = R.string.incorrect_data_no_photos,
            type = ComplaintReason.NO_PHOTOS,
        ),
        IncorrectDataVO(
            title = R.string.incorrect_data_incorrect_coordinates,
            type = ComplaintReason.INCORRECT_COORDINATES,
        ),
        IncorrectDataVO(
            title = R.string.incorrect_data_fine_was_paid,
            type = ComplaintReason.FINE_WAS_PAID,
        ),
        IncorrectDataVO(
            title = R.string.incorrect_data_not_my_fine,
            type = ComplaintReason.NOT_MINE_FINE,
        ),
        IncorrectDataVO(
            title = R.string.incorrect_data_item_other,
            type = ComplaintReason.OTHER
        )
    )

    private fun updateSubmitEnabled() {
        // Example: only OTHER with an empty message gives false, OTHER with "a" gives true, and
        // NO_PHOTOS alone gives true; a message of only spaces counts as not empty.
        val isEnabled = selectedReasons.isNotEmpty() &&
                (!selectedReasons.contains(ComplaintReason.OTHER) || message.isNotEmpty())
        viewState.setEnableSendButton(isEnabled)
    }

    private fun applyOtherState(isChecked: Boolean) {
        viewState.setMessageVisibility(isChecked)
        if (!isChecked) {
            viewState.hideKeyboard()
        }
        // Scrolls to the last item whenever OTHER is toggled.
        updateSelectionPosition()
    }

    private fun resetOtherState() {
        viewState.showProgress()
        // The field is hidden only when OTHER is selected, the only case in which applyOtherState
        // made it visible.
        if (selectedReasons.contains(ComplaintReason.OTHER)) {
            viewState.setMessageVisibility(false)
        }
    }
}
