package ru.syredex.android.fines.details.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLayoutManager] with accurate measurement of RecyclerView scroll height
 */
class LinearLayoutManagerAccurateOffset(context: Context) : LinearLayoutManager(context) {
	/**
	 * Keyed by adapter position; holds the decorated height of each child from the last layout
	 * pass. Positions never laid out count as 0.
	 */
	private val offsets = mutableMapOf<Int, Int>()

	/**
	 * Sums the cached values for every position above the first visible child, plus how far that
	 * child sits above the top edge. Example: cached 100 and 150 for positions 0 and 1, first
	 * child at position 2 with decorated top -30, gives 100 + 150 + 30 = 280.
	 */
	override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
		if (childCount == 0) return 0

		val firstView = getChildAt(0)
		val scrolledY = if (firstView != null) {
			var offset = 0
			val position = getPosition(firstView)
			val top = -getDecoratedTop(firstView)
			var i = 0

			while (i < position) {
				offset += offsets[i] ?: 0
				i++
			}

			offset + top
		} else {
			super.computeVerticalScrollOffset(state)
		}

		return scrolledY
	}

	/**
	 * Caches values after each layout pass, before calling super.
	 */
	override fun onLayoutCompleted(state: RecyclerView.State) {
		for (i in 0 until childCount) {
			val child = getChildAt(i) ?: continue
			val height = getDecoratedMeasuredHeight(child)
			offsets[getPosition(child)] = height
		}
		super.onLayoutCompleted(state)
	}
}
