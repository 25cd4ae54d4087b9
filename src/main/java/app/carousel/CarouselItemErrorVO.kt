/*
 * Item error entry whose state builds a fresh item loader for its url.
 */
package app.carousel

import app.widget.AdListItem
import app.widget.PageLink

data class CarouselItemErrorVO(
    override val url: String,
) : PageLink, AdListItem {
    override val state: CarouselItemLoaderVO get() = CarouselItemLoaderVO(url)

}
