/*
 * Combines an order with its optional fine into one Order, and the fine stays null when there is
 * none.
 */
package app.order

import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.Order

data class FullOrderEntity(
    private val orderEntity: OrderEntity,
    private val fineEntity: FineEntity?,
) {

    fun toOrder(): Order = orderEntity.toOrder().apply {
        fine = fineEntity?.toFine()
    }
}
