/*
 * Suspending check of whether googlePaymentsClient is ready to pay, asked through
 * googlePaymentUtils.
 */
package ru.syredex.android.taxes.details

internal suspend fun TaxDetailsPresenter.fetchState() =
  googlePaymentUtils.isReadyToPay(googlePaymentsClient)
