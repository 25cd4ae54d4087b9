/*
 * Exposes the presenter's partial-payment check as a function that asks the presenter again on
 * every call.
 */
package ru.syredex.android.taxes.list

internal class PartialPaymentAvailabilityFunction(
    private val presenter: TaxesListPresenter,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return presenter.isPartialPaymentAvailable()
    }
}
