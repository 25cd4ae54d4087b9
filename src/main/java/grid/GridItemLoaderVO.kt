/*
 * Loading placeholder for a grid item; link yields the matching error item.
 */
package grid

import app.widget.AdListItem
import app.widget.PageState

data class GridItemLoaderVO(override val url: String, override var isLoading: Boolean = false) :
    PageState, AdListItem {
    override val link: GridItemErrorVO
        get() = GridItemErrorVO(url)
}
