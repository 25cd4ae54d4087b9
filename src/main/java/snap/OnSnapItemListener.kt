package snap

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Told by a snapping layout manager which position (RecyclerView.NO_POSITION when none) and view
 * it snapped to.
 */
typealias OnSnapItemListener = (layoutManager: RecyclerView.LayoutManager, position: Int, view: View?) -> Unit
