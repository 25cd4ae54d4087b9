/*
 * Loading state of an info block at a url; its link is an InfoBlockErrorVO for the same url.
 */
package info

import app.widget.AdListItem
import app.widget.PageState

data class InfoBlockLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false
) : PageState, AdListItem {
    override val link: InfoBlockErrorVO
        get() = InfoBlockErrorVO(url)
}
