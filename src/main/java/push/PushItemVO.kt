/*
 * Data for one push row. Title and action are required, and PushItemHolder hides the subtitle,
 * amounts, icon and discount when theirs are null. label simply returns event.
 */
package push

import app.widget.AdListItem
import app.widget.Labeled

data class PushItemVO(
    val background1: Int?,
    val background2: Int?,
    val title: String,
    val subtitle: String?,
    val amount: Long?,
    val textColor: Int?,
    val crossedAmount: Long?,
    val crossedAmountColor: Int?,
    val closeColor: Int?,
    val discount: String?,
    val discountBackground: Int?,
    val discountColor: Int?,
    val action: String,
    val event: String?,
) : AdListItem, Labeled {
    override val label: String? get() = event
}
