/*
 * Wraps one PaymentRecord as the row model that PaymentViewHolder casts to.
 */
package app.ui.items

import ru.syredex.android.payment.entities.PaymentRecord

class PaymentItem(
    val data: PaymentRecord
)
