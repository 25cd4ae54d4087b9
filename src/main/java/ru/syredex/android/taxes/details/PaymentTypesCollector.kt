/*
 * Reacts to each payment-types value. A united tax with zero total debt only shows loading and
 * stops; any other case shows the payment types.
 */
package ru.syredex.android.taxes.details

import ru.syredex.android.payment.PaymentTypesModel
import xe.getTaxDebt

internal suspend fun TaxDetailsPresenter.handlePaymentTypes(
  taxId: Long,
  openPartialPayment: Boolean,
  paymentTypes: PaymentTypesModel.PaymentTypes
) {
  if (isUnited) {
    val totalDebt = taxInfo.getTaxDebt()
    if (totalDebt == 0L) {
      viewState.showLoading()
      return
    }
  }
  showPaymentTypesOf(taxId, paymentTypes, openPartialPayment)
}
