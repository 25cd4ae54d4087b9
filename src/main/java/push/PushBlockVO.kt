/*
 * Push block list item; withItems returns a copy holding the new items.
 */
package push

import app.widget.AdListItem
import app.widget.ListQuery

data class PushBlockVO(
    override val items: List<Any>,
) : ListQuery, AdListItem {

    override fun withItems(items: List<Any>) = copy(items = items)
}
