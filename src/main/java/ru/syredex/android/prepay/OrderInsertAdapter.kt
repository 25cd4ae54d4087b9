/*
 * Inserts an order together with its fines by passing both the order DAO and the fine DAO to
 * PrepayRepository.saveOrderWithFines.
 */
package ru.syredex.android.prepay

import fine.dao.FineDao
import app.order.OrderDao
import ru.syredex.android.common.entities.Order

private class OrderInsertAdapter(
    private val orderDao: OrderDao,
    private val fineDao: FineDao
) {
    fun insertOrder(order: Order) =
        PrepayRepository.saveOrderWithFines(orderDao, fineDao, order)
}
