/*
 * Returns a view to full opacity, unit scale and zero translation and rotation, and clears its
 * animator's start delay and interpolator.
 */
package app.ui.animation

import android.view.View

object ViewResetter {
    @JvmStatic
    fun resetView(v: View) {
        v.alpha = 1f
        v.scaleX = 1f
        v.scaleY = 1f
        v.translationX = 0f
        v.translationY = 0f
        v.rotation = 0f
        v.rotationX = 0f
        v.rotationY = 0f
        // Pivot goes to the measured center, so a view that has not been measured yet gets a pivot
        // of 0,0.
        v.pivotX = v.measuredWidth / 2f
        v.pivotY = v.measuredHeight / 2f
        val animator = v.animate()
        animator.startDelay = 0L
        animator.interpolator = null
    }
}
