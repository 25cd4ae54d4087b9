/*
 * Adds spacing only to items whose adapter positions appear in gridPositions. Columns are counted
 * from the first listed position. The parent must use a GridLayoutManager, or the cast throws.
 */
package grid2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val gridPositions: List<Int>,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val gridSpanCount = layoutManager.spanCount
        
        if (!gridPositions.contains(parent.getChildAdapterPosition(view))) return
        
        val position = parent.getChildAdapterPosition(view)
        // The 0 fallback never matters, because an empty list already returned above.
        val firstGridItem = gridPositions.getOrNull(0) ?: 0
        val gridPosition = position - firstGridItem
        // For example, with span 3 and the first grid item at 2, position 6 gives gridPosition 4
        // and column 1.
        val column = gridPosition % gridSpanCount

        // Split the spacing across columns so every cell gets an equal width
        outRect.left = spacing - column * spacing / gridSpanCount
        // With spacing 30 and span 3, the left/right offsets are 30/10, 20/20 and 10/30 for
        // columns 0, 1 and 2.
        outRect.right = (column + 1) * spacing / gridSpanCount
        // There is no top offset, so only the space below each row separates rows.
        outRect.bottom = spacing
    }
}
