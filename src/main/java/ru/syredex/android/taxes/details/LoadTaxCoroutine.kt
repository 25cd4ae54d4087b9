/*
 * Suspending shorthand that loads a tax by id through fetchTaxOf.
 */
package ru.syredex.android.taxes.details

internal suspend fun TaxDetailsPresenter.loadTax(taxId: Long) =
  fetchTaxOf(taxId)
