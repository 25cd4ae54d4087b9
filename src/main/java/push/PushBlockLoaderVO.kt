/*
 * Loading state for a url; its link is a PushItemErrorVO with that same url.
 */
package push

import app.widget.AdListItem
import app.widget.PageState

data class PushBlockLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false,
) : PageState, AdListItem {

    override val link get() = PushItemErrorVO(url)
}
