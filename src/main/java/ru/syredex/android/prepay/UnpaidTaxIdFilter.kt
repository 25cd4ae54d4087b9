/*
 * Keeps tax entities whose status is NOT_PAID or PAID_PARTIALLY and returns their ids in input
 * order; every other status is dropped, and an empty input gives an empty list.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import ru.syredex.android.common.entities.Tax
import tax.TaxEntity

internal object UnpaidTaxIdFilter : Function1<List<TaxEntity>, List<Any>> {
    override fun invoke(it: List<TaxEntity>): List<Any> =
            it.filter { entity ->
                entity.status in setOf(Tax.Status.NOT_PAID, Tax.Status.PAID_PARTIALLY)
            }
                    .map { entity -> entity.id }
}
