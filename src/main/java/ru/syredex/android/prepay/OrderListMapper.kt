/*
 * Extracts the orderId of each order entity, keeping the input order and any duplicates.
 */
package ru.syredex.android.prepay

import app.order.OrderEntity

private object OrderListMapper {
    fun mapOrderNumbers(entities: List<OrderEntity>) = entities.map { it.orderId }
}
