/*
 * Maps order entities to orders and returns only those whose status is the exact string "notpaid".
 */
package ru.syredex.android.prepay

import app.order.OrderEntity
import ru.syredex.android.common.entities.Order

private object UnsettledOrderFilter {
    fun selectUnsettledOrders(entities: List<OrderEntity>): List<Order> =
        entities.map { it.toOrder() }.filter { it.status == "notpaid" }
}
