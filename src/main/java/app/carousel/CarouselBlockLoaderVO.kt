/*
 * Block loader entry, not loading by default, whose link builds a block error entry for its url.
 */
package app.carousel

import app.widget.AdListItem
import app.widget.PageState

data class CarouselBlockLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false,
) : PageState, AdListItem {
    override val link: CarouselBlockErrorVO get() = CarouselBlockErrorVO(url)
}
