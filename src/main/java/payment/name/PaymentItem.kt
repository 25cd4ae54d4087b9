/*
 * Payment entry carrying its id, kind, texts, amount and optional minimum, maximum and fee; its
 * state flags start out unselected, disabled, unchecked, editable and valid.
 */
package payment.name

import ru.syredex.android.payment.entities.PaymentData

class PaymentItem(
    val paymentId: Long,
    val paymentType: PaymentData.PaymentIdKind,
    val title: String,
    val description: String?,
    var amount: Long,
    val number: String,
    val saved: Boolean = false,
    val minAmount: Long? = null,
    var maxAmount: Long? = null,
    var feeAmount: Long? = null,
    val fixed: Boolean = false
) {
    /**
     * These UI flags are set after construction and are not part of the constructor.
     */
    var selected = false
    var enabled = false
    var checked = false
    var editable = true
    var valid = true
}
