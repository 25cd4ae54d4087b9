/*
 * Info block holding grid items; withItems returns a copy with replaced items.
 */
package info

import app.widget.AdListItem
import app.widget.ListQuery

data class InfoBlockVO(override var items: List<Any>) : ListQuery, AdListItem {
    override fun withItems(items: List<Any>) = copy(items = items)
}
