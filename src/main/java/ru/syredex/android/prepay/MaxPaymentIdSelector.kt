/*
 * Returns the largest amount among the order entities, or null when the list is empty.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import app.order.OrderEntity

internal object MaxPaymentIdSelector : Function1<List<OrderEntity>, Long?> {
    override fun invoke(it: List<OrderEntity>): Long? =
            it.map { entity -> entity.amount }
                    .maxOrNull()
}
