/*
 * Horizontal snapping layout manager that fades each child's background by its distance from the
 * list's horizontal center, and pads both sides so the end items can reach that center.
 * scrollHorizontallyBy lets the superclass scroll first, then recomputes the alpha of every
 * attached child. onLayoutChildren calls it with dx 0, so alpha is applied after each layout
 * without moving anything.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.SnapHelperLayoutManager
import snap.OnSnapItemListener
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class BgAlphaLayoutManager(
    private val appContext: Context?,
    snapHelper: SnapHelper,
    private val settings: Settings = Settings(),
    onSnapItemListener: OnSnapItemListener,
) : SnapHelperLayoutManager(appContext, HORIZONTAL, false, snapHelper, onSnapItemListener) {
    // Half of the screen width minus half of the item width
    private fun fillBy(context: Context?): Int =
        context?.let {
            // Used for both left and right padding; with no context the padding is 0.
            context.resources.displayMetrics.widthPixels / 2 - context.resources.getDimensionPixelSize(
                R.dimen.fillWidth
            ) / 2
        } ?: 0

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Returns 0 and leaves alpha untouched when orientation is not 0 or width is still 0, so
        // no scroll is consumed in those cases.
        val scrollBy = when {
            orientation == 0 && width != 0 -> {
                val scroll = super.scrollHorizontallyBy(dx, recycler, state)

                // width is non-zero here, so mid and d are non-zero unless bgScrollRatio is 0.
                val mid = width / 2.0f
                val d = settings.bgScrollRatio * mid
                val bg = 255f - settings.bgAlphaValue

                // Equals -bgAlphaValue, so alpha is 255 - bgAlphaValue * min(d, distance) / d.
                // With the default Settings, width 1000 gives mid 500 and d 250; a child centered
                // at 625 is 125 away, giving 255 - 255 * 0.5 = 127.5, which rounds to 128.
                val bgOffset = bg - 255f

                for (i in 0 until childCount) {

                    getChildAt(i)?.let {
                        // Children farther than d from the center are clamped by min, so they all
                        // get the same lowest alpha.
                        val childMid = (it.left + it.right) / 2.0f
                        val start = 0f

                        // Alpha changes linearly from 255 at the center to bg at distance d from it
                        val bgChange = (bgOffset - 0) * (min(d, abs(mid - childMid)) - start) / (d - start) + 255f
                        it.background.alpha = bgChange.roundToInt()
                    }
                }
                scroll
            }
            else -> {
                0
            }
        }
        return scrollBy
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero dx applies the alpha pass to freshly laid out children without scrolling.
        scrollHorizontallyBy(0, recycler, state)
    }

    override fun getPaddingLeft(): Int = fillBy(appContext)

    override fun getPaddingRight(): Int = fillBy(appContext)

    /**
     * bgAlphaValue is how much alpha is removed at distance d; bgScrollRatio sets d as a fraction
     * of half the width.
     */
    data class Settings(
        val bgAlphaValue: Float = 255f,
        val bgScrollRatio: Float = 0.5F,
    )
}
