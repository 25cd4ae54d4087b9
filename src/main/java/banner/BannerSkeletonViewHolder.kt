/*
 * WidgetErrorViewHolder with the skeleton layout; the registry uses it for BannerItemErrorVO
 * entries.
 */
package banner

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

class BannerSkeletonViewHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutRes: Int = R.layout.item_banner_skeleton
}
