/*
 * Carousel block holding its item list; withItems returns a copy with only the items replaced.
 */
package app.carousel

import app.widget.AdListItem
import app.widget.ListQuery

data class CarouselBlockVO(
    override val items: List<Any>,
) : ListQuery, AdListItem {
    override fun withItems(items: List<Any>): CarouselBlockVO = copy(items = items)
}
