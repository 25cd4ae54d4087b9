/*
 * Supplies per-item offsets for a RecyclerView laid out by a StaggeredGridLayoutManager.
 * resolveGridItemData reads the span count and the item's span position. getItemOffsets turns that
 * into a half-spacing gap on each inner column edge and a full spacing below every item.
 */
package app.home.items

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class BottomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Throws for any layout manager other than StaggeredGridLayoutManager, and the layoutParams
     * cast assumes that manager laid out the view.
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

    // Half spacing between columns and full spacing below each item
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemData = resolveGridItemData(parent, view)
        // With 3 spans and spacing 16, span 0 gets left 0 and right 8, span 1 gets 8 and 8, and
        // span 2 gets 8 and 0, so neighbouring columns sit 16 apart.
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
        outRect.bottom = spacing
    }

    data class GridItemData(val spanCount: Int, val spanIndex: Int, val isFullSpan: Boolean)
}
