/*
 * Wraps the item list shown inside one banner block; withItems returns a copy that holds the new
 * list.
 */
package banner

import app.widget.AdListItem
import app.widget.ListQuery

data class BannerBlockVO(override var items: List<Any>) : ListQuery, AdListItem {
    override fun withItems(items: List<Any>): BannerBlockVO {
        return copy(items = items)
    }
}
