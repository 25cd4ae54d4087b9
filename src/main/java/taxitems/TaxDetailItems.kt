package taxitems

/** Stands in the payment history of a united tax that has no payments yet. */
class EmptyPaymentsItem {
    override fun equals(other: Any?): Boolean = other is EmptyPaymentsItem
    override fun hashCode(): Int = javaClass.hashCode()
}

/** How much of a partially payable tax is paid: percent, and paid and total kopecks. */
data class PartialProgressItem(val percent: Int, val paid: Long, val total: Long)

/** Explains partial payment for a tax that has no payments yet. */
class PartialInfoItem {
    override fun equals(other: Any?): Boolean = other is PartialInfoItem
    override fun hashCode(): Int = javaClass.hashCode()
}

/** The switch that shows or hides the additional tax details. */
data class AdditionalToggleItem(var isShown: Boolean)

/** A year heading in the payment history of a united tax. */
data class SectionTitleItem(val title: String)

/** One sub-tax of a united tax: its title and value. */
data class TaxShortItem(val title: String, val value: String)
