/*
 * Holder that supplies the item_banner_padding layout, the same layout that
 * BannerPaddingViewHolder uses.
 */
package banner

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class BannerSpacerViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes: Int = R.layout.item_banner_padding
}
