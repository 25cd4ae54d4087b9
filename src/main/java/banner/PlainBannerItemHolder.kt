/*
 * A view holder that only inflates the plain banner layout and binds nothing.
 */
package banner

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class PlainBannerItemHolder(parent: ViewGroup) : LayoutViewHolder(parent) {


    override val layoutRes: Int = R.layout.item_banner_plain

}
