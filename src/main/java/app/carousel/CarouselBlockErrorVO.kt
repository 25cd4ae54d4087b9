/*
 * Block error entry whose state builds a fresh block loader for the same url.
 */
package app.carousel

import app.widget.AdListItem
import app.widget.PageLink

data class CarouselBlockErrorVO(override val url: String) : PageLink, AdListItem {
    override val state: CarouselBlockLoaderVO get() {
        return CarouselBlockLoaderVO(url)
    }
}
