/*
 * View holder that only supplies the grid block loader layout to LayoutViewHolder.
 */
package grid

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class GridBlockLoaderViewHolder(parent: ViewGroup) :
    LayoutViewHolder(parent) {
    override val layoutRes: Int = R.layout.ad_grid_block_loader
}
