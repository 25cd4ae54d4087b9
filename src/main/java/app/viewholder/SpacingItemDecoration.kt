/*
 * Gives each item after the first a leading gap, so n items get n−1 gaps and none at either end.
 */
package app.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given pixels between neighbouring items, along the list's orientation.
 */
class SpacingItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and -1 for a view with no adapter position, get no offset.
        if (parent.getChildAdapterPosition(view) <= 0) return
        // Without a LinearLayoutManager the gap goes on top.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = spacingPx else outRect.top = spacingPx
    }
}
