/*
 * Unwraps an OrderResponse by returning its order property as it stands.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.network.response.OrderResponse

private object OrderResponseToOrder {
    fun toOrder(response: OrderResponse): Order = response.order
}
