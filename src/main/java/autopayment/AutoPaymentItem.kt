/*
 * Holds the row data for one auto payment, where the title may be null.
 */
package autopayment

class AutoPaymentItem(val id: Long, val title: String?, val subTitle: String, val iconRes: Int)
