/*
 * Adapter for a grid block's children that maps three item classes to their view holders: the grid
 * item, its loader and its error entry. The listener passed in receives item clicks.
 */
package grid

import android.os.Bundle
import adapters3.BaseDelegateAdapter
import app.ui.factory.pairOf

class GridItemAdapter(
    listener: (Any, Bundle) -> Unit
) : BaseDelegateAdapter(listener) {

    init {
        delegates += pairOf(GridItemVO::class, ::GridItemViewHolder)
        delegates += pairOf(GridItemLoaderVO::class, ::GridItemLoaderViewHolder)
        delegates += pairOf(GridItemErrorVO::class, ::GridItemErrorViewHolder)
    }
}
