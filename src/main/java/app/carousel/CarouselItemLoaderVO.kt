/*
 * Item loader entry, not loading by default, whose link builds an item error entry for its url.
 */
package app.carousel

import app.widget.AdListItem
import app.widget.PageState

data class CarouselItemLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false,
) : PageState, AdListItem {

    override val link: CarouselItemErrorVO get() = CarouselItemErrorVO(url)
}
