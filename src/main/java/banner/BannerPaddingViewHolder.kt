/*
 * Holder that only supplies the item_banner_padding layout; the registry uses it for
 * BannerItemLoaderVO entries.
 */
package banner

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class BannerPaddingViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes: Int = R.layout.item_banner_padding
}
