/*
 * Open, partly mutable holder for an amount and its fee, with titles and optional texts, count and
 * resources; limit defaults to zero.
 */
package payment.name

open class FeeAmountInfo(
    var amount: Long,
    var fee: Long,
    val feeAmountTitle: String,
    val fullAmountTitle: String,
    val hint: String?,
    var limit: Long? = 0L,
    val subtitle: String? = null,
    val note: String? = null,
    var count: Long? = null,
    val iconRes: Int? = null,
    val labelRes: Int? = null,
    var visible: Boolean = false
)
