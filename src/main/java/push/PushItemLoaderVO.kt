/*
 * Loading state for a push item url; link turns it into a PushItemErrorVO with that url.
 */
package push

import app.widget.AdListItem
import app.widget.PageState

data class PushItemLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false,
) : PageState, AdListItem {

    override val link get() = PushItemErrorVO(url)
}
