/*
 * Error item for a grid block; state rebuilds a loader item with the same url.
 */
package grid

import app.widget.AdListItem
import app.widget.PageLink

data class GridBlockErrorVO(override val url: String) : PageLink, AdListItem {
    override val state: GridBlockLoaderVO
        get() = GridBlockLoaderVO(url)
}
