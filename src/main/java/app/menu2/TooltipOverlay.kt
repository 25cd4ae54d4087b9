/*
 * Runs a guided tour over a list of SpotlightTarget entries inside a full-size
 * LocationPermissionView added to a parent, which is the activity decor view by default. show
 * fades the view in and then shows the first target. Each tap on the view hides the current target
 * and shows the next one, and after the last one the view fades out and removes itself.
 * currentIndex carries the state between these steps and is -1 until a target has been shown. With
 * an empty list the view is never added and show does nothing.
 */
package app.menu2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.app.Activity
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import overlay.OverlayListener
import java.util.concurrent.TimeUnit

class TooltipOverlay private constructor(
    private val tooltipView: LocationPermissionView,
    private val targets: ArrayList<SpotlightTarget>,
    private val duration: Long,
    private val interpolator: TimeInterpolator?,
    private val parent: ViewGroup,
    overlay: OverlayListener?
) {

    private var currentIndex: Int

    class Builder(private val activity: Activity) {

        private var targets: ArrayList<SpotlightTarget>
        private var duration: Long
        private var interpolator: TimeInterpolator
        private var parent: ViewGroup? = null

        private var style: Int

        fun build(): TooltipOverlay {
            val tooltipView = LocationPermissionView(activity, null, 0, style)
            val targetList = targets
            // Falls back to the window's decor view, cast to ViewGroup, when parent is null.
            val container = parent ?: activity.window.decorView as ViewGroup
            return TooltipOverlay(tooltipView, targetList, duration, interpolator, container, null)
        }

        fun setInterpolator(interpolator: TimeInterpolator): Builder {
            this.interpolator = interpolator
            return this
        }

        fun setStyle(style: Int): Builder {
            this.style = style
            return this
        }

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setTargets(targets: ArrayList<SpotlightTarget>): Builder {
            // The caller's list is kept by reference and handed to the overlay as is, so later
            // changes to it show up during the tour.
            this.targets = targets
            return this
        }

        init {
            targets = ArrayList()
            duration = DEFAULT_ANIMATION_DURATION
            interpolator = DEFAULT_INTERPOLATOR
            style = DEFAULT_STYLE
        }
    }

    init {
        currentIndex = -1
        if (targets.size > 0) {
            // The two -1 arguments are MATCH_PARENT for width and height, so the view covers the
            // whole parent.
            parent.addView(tooltipView, -1, -1)
        }
        // A tap on the dim moves on to the next target, and after the last one fades out.
        tooltipView.setOnClickListener { showTarget(currentIndex + 1) }
    }

    /**
     * Fades out from whatever state the tour is in, without hiding the current target first; the
     * view leaves the parent only when the fade ends.
     */
    fun hide() {
        animateOut()
    }

    fun show() {
        if (targets.size > 0) {
            animateIn()
        }
    }

    private fun animateIn() {
        tooltipView.animateIn(duration, interpolator, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showTarget(0)
            }
        })
    }

    private fun animateOut() {
        tooltipView.animateOut(duration, interpolator, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                tooltipView.removeAllViews()
                parent.removeView(tooltipView)
            }
        })
    }

    /**
     * Trace with two targets: the end of animateIn calls showTarget(0), which takes the first
     * branch and sets currentIndex to 0. A tap calls showTarget(1), which hides target 0 and then
     * shows target 1. The next tap calls showTarget(2); since 2 is not below the size, the view
     * animates out and currentIndex stays 1.
     */
    private fun showTarget(index: Int) {
        if (currentIndex == -1) {
            val target: SpotlightTarget = targets[index]
            currentIndex = index
            tooltipView.showTarget(target, object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    target.listener
                }
            })
        } else {
            // Hide the current target first, then move on to the next one or finish
            tooltipView.hideCurrentTarget(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    targets[currentIndex].listener
                    if (index < targets.size) {
                        val target: SpotlightTarget = targets[index]
                        currentIndex = index
                        tooltipView.showTarget(target, object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                target.listener
                            }
                        })
                    } else {
                        animateOut()
                    }
                }
            })
        }
    }

    companion object {
        private val DEFAULT_STYLE: Int = 2131100561

        /**
         * 1000 ms, used for both the fade in and the fade out.
         */
        private val DEFAULT_ANIMATION_DURATION: Long = TimeUnit.SECONDS.toMillis(1L)

        private val DEFAULT_INTERPOLATOR: TimeInterpolator = DecelerateInterpolator(2f)
    }
}
