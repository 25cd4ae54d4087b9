/*
 * Converts one order to a payment item by delegating to the injected TaxSyncModel, so the object
 * can be passed directly to map over orders.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import payment.name.PaymentItem
import ru.syredex.android.common.entities.Order

internal class OrderToPaymentMapper(
    private val taxSync: TaxSyncModel,
) : Function1<Order, PaymentItem> {
    override fun invoke(it: Order): PaymentItem =
            taxSync.orderToPaymentItem(it)
}
