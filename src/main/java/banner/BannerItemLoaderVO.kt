/*
 * Loading entry for a URL, paired with BannerItemErrorVO: link turns it into the error entry with
 * the same URL.
 */
package banner

import app.widget.AdListItem
import app.widget.PageState

data class BannerItemLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false
) : PageState, AdListItem {
    override val link: BannerItemErrorVO get() = BannerItemErrorVO(url)
}
