/*
 * One grid cell: a title, optional colors and image url, an action, and an event exposed as label.
 */
package grid

import app.widget.AdListItem
import app.widget.Labeled

data class GridItemVO(
    val title: String,
    val textColor: Int?,
    val image: String?,
    val imageColor: Int?,
    val action: String,
    val event: String?
) : AdListItem, Labeled {
    override val label: String?
        get() = event
}
