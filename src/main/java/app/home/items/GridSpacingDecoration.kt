/*
 * Computes item offsets for a RecyclerView using a StaggeredGridLayoutManager. Each item gets
 * spacing/2 on inner column edges and spacing/2 above and below, so adjacent items end up one full
 * spacing apart. The outer grid edges and full-span items get no horizontal inset.
 */
package app.home.items

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Throws UnsupportedOperationException for other layout managers, and the cast assumes
     * staggered layout params.
     */
    private fun resolveGridItemData(parent: RecyclerView, view: View): GridItemData {
        val layoutManager = parent.layoutManager
        val spanCount: Int
        when (layoutManager) {
            is StaggeredGridLayoutManager -> spanCount = layoutManager.spanCount
            else -> throw UnsupportedOperationException("Bad layout params")
        }
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        return GridItemData(spanCount, layoutParams.spanIndex, layoutParams.isFullSpan)
    }

    // Half spacing between columns, none at the outer edges or for full-span items
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemData = resolveGridItemData(parent, view)
        val maxLeftSpanIndex = itemData.spanCount - 1
        if (itemData.spanIndex == 0 || itemData.isFullSpan) {
            outRect.left = 0
        } else {
            outRect.left = spacing / 2
        }
        if (itemData.spanIndex == maxLeftSpanIndex || itemData.isFullSpan) {
            outRect.right = 0
        } else {
            outRect.right = spacing / 2
        }
        // Integer division: an odd spacing such as 15 gives 7 per side, so neighbours are 14 apart
        // instead of 15.
        outRect.bottom = spacing / 2
        outRect.top = spacing / 2
    }

    data class GridItemData(val spanCount: Int, val spanIndex: Int, val isFullSpan: Boolean)
}
