/*
 * Layout behaviour for a scrolling view placed under an AppBarLayout. On each change to the app
 * bar, it sets the view's bottom padding to the distance the bar can still collapse. This keeps
 * the view's bottom content reachable while the view is pushed down.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollingFooterBehavior(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    private var appBarLayout: AppBarLayout? = null

    /**
     * Example: with totalScrollRange 200, top 0 (expanded) gives 200, and top -200 (fully
     * collapsed) gives 0.
     */
    private fun calculateHeaderOffset(layout: AppBarLayout) = layout.totalScrollRange + layout.top

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (appBarLayout == null) {
            // Caches the first dependency seen; the cast throws if that dependency is not an
            // AppBarLayout.
            appBarLayout = dependency as AppBarLayout
        }

        val out = super.onDependentViewChanged(parent, child, dependency)
        val offset = appBarLayout?.let(::calculateHeaderOffset) ?: 0

        val hasChangedPadding = offset != child.paddingBottom

        if (hasChangedPadding) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, offset)
            child.requestLayout()
        }

        // Returning true tells CoordinatorLayout that the child changed, either through the
        // padding set here or through the parent's repositioning.
        return hasChangedPadding || out
    }

}
