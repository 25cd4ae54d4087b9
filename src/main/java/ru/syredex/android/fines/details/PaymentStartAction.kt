/*
 * Sets the presenter's payment-in-progress flag when a payment starts.
 */
package ru.syredex.android.fines.details

class PaymentStartAction(
    private val presenter: ZenneRoPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.setPaymentInProgress(true)
    }
}
