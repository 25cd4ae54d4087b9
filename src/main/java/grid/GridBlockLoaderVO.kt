/*
 * Loading placeholder for a grid block; link turns it into an error item with the same url, and
 * isLoading can change in place.
 */
package grid

import app.widget.AdListItem
import app.widget.PageState

data class GridBlockLoaderVO(override val url: String, override var isLoading: Boolean = false) :
    PageState, AdListItem {
    override val link: GridBlockErrorVO
        get() = GridBlockErrorVO(url)
}
