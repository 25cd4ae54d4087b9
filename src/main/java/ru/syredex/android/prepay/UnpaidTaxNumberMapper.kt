/*
 * Returns the ids of the tax entities whose status is NOT_PAID or PAID_PARTIALLY, in input order;
 * every other status is filtered out, and a new status set is built for each entity checked.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import ru.syredex.android.common.entities.Tax
import tax.TaxEntity

internal object UnpaidTaxNumberMapper : Function1<List<TaxEntity>, List<Any>> {
    override fun invoke(it: List<TaxEntity>): List<Any> =
            it.filter { entity ->
                entity.status in setOf(Tax.Status.NOT_PAID, Tax.Status.PAID_PARTIALLY)
            }
                    .map { entity -> entity.id }
}
