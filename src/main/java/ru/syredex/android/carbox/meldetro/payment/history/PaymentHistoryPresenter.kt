/*
 * Drives the payment history screen by loading payments through the interactor when the view first
 * attaches or when reload is called. The progress indicator is shown at start and hidden on either
 * outcome. The result becomes the empty state, the list, or an error. A click on a payment item
 * opens its details screen.
 */
package ru.syredex.android.carbox.meldetro.payment.history

import android.os.Bundle
import app.common.ignoreError
import app.history.PaymentHistoryInteractor
import app.history.PaymentHistoryView
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.common.mvp.BasePresenter

internal class PaymentHistoryPresenter(
        private val paymentsHistoryUseCase: PaymentHistoryInteractor
) : BasePresenter<PaymentHistoryView>() {

    override fun onFirstViewAttach() {
        loadHistory()
    }

    fun reload() {
        loadHistory()
    }

    /**
     * Retry navigates back rather than repeating the request; reload is the method that loads the
     * history again.
     */
    fun onRetry() {
        viewState.goBack()
    }

    fun onItemClick(item: Any, payload: Bundle) {
        // Only PaymentHistoryItemVO entries open details, and clicks on any other item type do
        // nothing.
        if (item is PaymentHistoryItemVO) {
            viewState.openPaymentDetailsScreen(item)
        }
    }

    private fun loadHistory() {
        interact(paymentsHistoryUseCase) {
            setOnStart(false) {
                viewState.showProgress(true)
            }
            // Progress is hidden in both the success and the error callbacks, so either outcome
            // clears the indicator shown in the start callback.
            setOnSuccess(false) { payments ->
                viewState.showProgress(false)
                showPayments(payments)
            }
            setOnError(false) { error ->
                viewState.showProgress(false)
                viewState.showError()
                ignoreError(error)
            }
        }
    }

    private fun showPayments(payments: List<Any>) {
        // An empty list shows the no-history state and returns early, so showContent and
        // showPaymentItems run only when at least one payment exists.
        if (payments.isEmpty()) {
            viewState.shoNoPaymentHistory()
            return
        }
        viewState.showContent()
        viewState.showPaymentItems(payments)
    }
}
