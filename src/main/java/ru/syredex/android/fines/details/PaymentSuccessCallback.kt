/*
 * Payment success handler that clears the in-progress flag and then hands the result to the
 * presenter.
 */
package ru.syredex.android.fines.details

import app.payment.PaymentOptionsUseCase.PaymentOptionsResult

class PaymentSuccessCallback(
    private val presenter: ZenneRoPresenter
) : (PaymentOptionsResult) -> Unit {

    override fun invoke(result: PaymentOptionsResult) {
        presenter.setPaymentInProgress(false)
        // Passes the time elapsed since getScreenOpenedAt on the System.currentTimeMillis clock;
        // for example, opened at 1000 with now at 4000 gives 3000.
        presenter.setDiscountEndSeconds(System.currentTimeMillis() - presenter.getScreenOpenedAt())
        presenter.setPaymentInfo(result)
        presenter.onPaymentInfoLoaded(result)
    }
}
