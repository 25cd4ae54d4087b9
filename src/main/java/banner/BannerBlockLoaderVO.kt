/*
 * Loading placeholder for a block at a URL; its link gives a BannerItemErrorVO for that same URL.
 */
package banner

import app.widget.AdListItem
import app.widget.PageState

data class BannerBlockLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false
) : PageState, AdListItem {
    override val link: BannerItemErrorVO get() = BannerItemErrorVO(url)
}
