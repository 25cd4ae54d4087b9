/*
 * Error state for a url; its state is a PushItemLoaderVO for that url.
 */
package push

import app.widget.AdListItem
import app.widget.PageLink

data class PushItemErrorVO(
    override val url: String,
) : PageLink, AdListItem {

    override val state get() = PushItemLoaderVO(url)
}
