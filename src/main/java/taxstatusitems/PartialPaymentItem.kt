package taxstatusitems

/** One payment of a tax paid in part: its text, amount in kopecks and date. */
data class PartialPaymentItem(
    val title: String?,
    val value: Long?,
    val date: String?,
)
