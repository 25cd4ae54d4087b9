/*
 * Error entry for an info block at a url; its state is a non-loading loader.
 */
package info

import app.widget.AdListItem
import app.widget.PageLink

data class InfoBlockErrorVO(override val url: String) : PageLink, AdListItem {
    override val state: InfoBlockLoaderVO
        get() = InfoBlockLoaderVO(url = url, isLoading = false)
}
