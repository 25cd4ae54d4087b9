/*
 * View holder for a grid item error, using the ad_grid_item_error layout.
 */
package grid

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

class GridItemErrorViewHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutRes: Int = R.layout.ad_grid_item_error
}
