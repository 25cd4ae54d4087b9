/*
 * Converts order entities to orders and keeps only those with status exactly "notpaid", in input
 * order.
 */
package ru.syredex.android.prepay

import app.order.OrderEntity
import ru.syredex.android.common.entities.Order

private object OpenOrderFilter {
    fun selectOpenOrders(entities: List<OrderEntity>): List<Order> =
        entities.map { it.toOrder() }.filter { it.status == "notpaid" }
}
