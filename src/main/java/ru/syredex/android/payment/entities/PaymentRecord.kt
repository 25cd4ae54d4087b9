/*
 * Read-only holder for one payment entry's fields; count and type are private and have no
 * accessor.
 */
package ru.syredex.android.payment.entities

class PaymentRecord(
    val date: String?,
    val subtitle: String?,
    val title: Long,
    private val count: Int,
    val amount: Long,
    private val type: PaymentData.PaymentIdKind,
    val active: Boolean
)
