/*
 * Maps order entities to orders and keeps those whose status equals "notpaid" exactly, case
 * included.
 */
package ru.syredex.android.prepay

import app.order.OrderEntity
import ru.syredex.android.common.entities.Order

private object NotPaidOrderFilter {
    fun selectNotPaidOrders(entities: List<OrderEntity>): List<Order> =
        entities.map { it.toOrder() }.filter { it.status == "notpaid" }
}
