/*
 * Passes paymentTypesFlowable through t7.e_2.a and hands each value to handlePaymentTypes,
 * suspending until collection ends.
 */
package ru.syredex.android.taxes.details

internal suspend fun TaxDetailsPresenter.collectPaymentTypes(taxId: Long, openPartialPayment: Boolean) {
  t7.e_2.a(paymentTypesModel.paymentTypesFlowable).collect { paymentTypes ->
    handlePaymentTypes(taxId, openPartialPayment, paymentTypes)
  }
}
