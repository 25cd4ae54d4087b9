/*
 * Holds a fixed list of tax ids and returns it whatever Unit value is passed.
 */
package ru.syredex.android.prepay

internal class ConstantTaxListProvider(private val taxIds: List<Long>) {
    fun provideTaxes(unit: Unit): List<Long> = taxIds
}
