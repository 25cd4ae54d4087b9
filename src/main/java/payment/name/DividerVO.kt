package payment.name

/** A title and value row of the commission details; the last row draws no divider under it. */
data class DividerVO(
    val title: String,
    val value: String,
    val isLast: Boolean
)
