/*
 * Forwards the optional value to TaxPreloadRepository.updateUnitedTaxes and returns its result
 * untyped.
 */
package ru.syredex.android.prepay

import app.profile4.TaxPreloadRepository

private class UnitedTaxUpdater(private val repository: TaxPreloadRepository) {
    suspend fun updateUnitedTaxes(value: Int?): Any? = repository.updateUnitedTaxes(value)
}
