/*
 * Turns order entities into orders and returns those whose status is "notpaid", keeping their
 * input order.
 */
package ru.syredex.android.prepay

import app.order.OrderEntity
import ru.syredex.android.common.entities.Order

private object OutstandingOrderFilter {
    fun selectOutstandingOrders(entities: List<OrderEntity>): List<Order> =
        entities.map { it.toOrder() }.filter { it.status == "notpaid" }
}
