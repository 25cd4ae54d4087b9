/*
 * Each smooth scroll uses a LinearSmoothScroller built for that call, which stops the target flush
 * with the start edge on both axes. The scroller reads the duration and interpolator fields when
 * it computes its speed and its last step, so set them before calling smoothScrollToPosition.
 */
package ru.syredex.android.common.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager whose smooth scroll ends with the target item at the start of the list,
 * in the given time and with the given interpolator.
 */
class SnappyLinearLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Milliseconds; without an interpolator it only sets the search speed below.
     */
    private var scrollDuration = DEFAULT_DURATION_MS
    private var scrollInterpolator: Interpolator? = null

    fun setSnapDuration(durationMs: Int) {
        scrollDuration = durationMs
    }

    fun setSnapInterpolator(interpolator: Interpolator) {
        scrollInterpolator = interpolator
    }

    /**
     * Aliases for the two snap setters.
     */
    fun setScrollDuration(durationMs: Int) = setSnapDuration(durationMs)

    fun setScrollInterpolator(interpolator: Interpolator) = setSnapInterpolator(interpolator)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference() = SNAP_TO_START
            override fun getHorizontalSnapPreference() = SNAP_TO_START

            // Milliseconds per pixel: 500 ms on a 1080-pixel-wide screen gives about 0.46. The
            // width is kept at least 1 so the division never divides by zero.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                scrollDuration.toFloat() / (displayMetrics.widthPixels.coerceAtLeast(1))

            override fun onTargetFound(targetView: android.view.View, state: RecyclerView.State, action: Action) {
                val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
                val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
                val interpolator = scrollInterpolator
                // With an interpolator, the negated offsets cover the whole way to the start edge
                // in exactly scrollDuration ms; without one, the base class chooses the time and
                // easing.
                if (interpolator != null) {
                    action.update(-dx, -dy, scrollDuration, interpolator)
                } else {
                    super.onTargetFound(targetView, state, action)
                }
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val DEFAULT_DURATION_MS = 500
    }
}
