/*
 * Passes an order through PrepayRepository.normalizeOrder and returns the order it produces.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.entities.Order

private object OrderMapper {
    fun mapOrder(order: Order): Order = PrepayRepository.normalizeOrder(order)
}
