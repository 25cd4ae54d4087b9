/*
 * Error entry for a URL; state turns it back into a BannerItemLoaderVO for that same URL.
 */
package banner

import app.widget.AdListItem
import app.widget.PageLink

data class BannerItemErrorVO(override val url: String) : PageLink, AdListItem {
    override val state: BannerItemLoaderVO get() = BannerItemLoaderVO(url)
}
