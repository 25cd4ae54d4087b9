/*
 * Grid block data: two optional background colors, a title, an optional subtitle and text color,
 * and the mutable child item list.
 */
package grid

import app.widget.AdListItem
import app.widget.ListQuery

data class GridBlockVO(
    val background1: Int?,
    val background2: Int?,
    val title: String,
    val subtitle: String?,
    val textColor: Int?,
    override var items: List<Any>
) : ListQuery, AdListItem {
    /**
     * Returns a copy holding the new list, leaving this block's items unchanged.
     */
    override fun withItems(items: List<Any>): GridBlockVO {
        return copy(items = items)
    }
}
