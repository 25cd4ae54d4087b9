package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import app.order.OrderEntity
import payment.name.PaymentItem
import ru.syredex.android.common.entities.Fine

internal class OrderFineAssigner(
    private val orderEntities: List<OrderEntity>,
    private val taxSync: TaxSyncModel,
) : Function1<Map<Any, Fine>, List<PaymentItem>> {
    /**
     * Each order gets the fine keyed by its fineId, or null if there is none. Orders are then
     * sorted newest date first and converted.
     */
    override fun invoke(fines: Map<Any, Fine>): List<PaymentItem> {
        return orderEntities.map { entity -> entity.toOrder() }
                .onEach { order -> order.fine = fines[order.fineId] }
                .asSequence()
                .sortedWith(OrderAmountComparator())
                .map(OrderToPaymentMapper(taxSync))
                .toList()
    }
}
