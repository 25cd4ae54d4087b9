/*
 * Maps a list of tax entities to their ids, in the same order, with duplicates kept.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import tax.TaxEntity

internal object InvoiceItemIdMapper : Function1<List<TaxEntity>, List<Any>> {
    override fun invoke(it: List<TaxEntity>): List<Any> =
            it.map { entity -> entity.id }
}
