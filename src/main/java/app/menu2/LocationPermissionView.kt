/*
 * onDraw covers the view with a translucent black rectangle, then lets the current target's shape
 * draw with a clearing paint at the current progress. reveal moves progress between 0 and 1 and
 * redraws on each frame, while fade animates the view's alpha. showTarget sets the target before
 * its reveal starts. hideCurrentTarget clears the target only when the closing reveal ends, so
 * every frame in between still has a shape to draw.
 */
package app.menu2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The dimmed layer of TooltipOverlay: fades in and out, and cuts the current target's shape out of
 * the dim, opening it with the shape's own duration and interpolator, with the target's own view
 * over it.
 */
class LocationPermissionView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val dimPaint = Paint().apply { color = Color.argb(0xB0, 0, 0, 0) }
    /**
     * CLEAR erases whatever the shape covers, leaving a hole in the dim.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var target: SpotlightTarget? = null
    private var progress = 0f

    init {
        // A FrameLayout skips onDraw by default, so without this neither the dim nor the hole is
        // painted.
        setWillNotDraw(false)
        // On its own layer CLEAR erases only this view's dim, so what lies beneath shows through
        // the hole.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Clickable, so touches on the dim stop here instead of reaching views behind it.
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        target?.let { it.shape.draw(canvas, it.anchor, progress, clearPaint) }
    }

    fun animateIn(duration: Long, interpolator: TimeInterpolator?, listener: AnimatorListenerAdapter) {
        fade(0f, 1f, duration, interpolator, listener)
    }

    fun animateOut(duration: Long, interpolator: TimeInterpolator?, listener: AnimatorListenerAdapter) {
        fade(1f, 0f, duration, interpolator, listener)
    }

    fun showTarget(target: SpotlightTarget, listener: AnimatorListenerAdapter) {
        this.target = target
        removeAllViews()
        target.view?.let { addView(it) }
        reveal(0f, 1f, target, listener)
    }

    fun hideCurrentTarget(listener: AnimatorListenerAdapter) {
        // With no target the listener is ended at once, so callers still get their end callback.
        val current = target ?: return listener.onAnimationEnd(ValueAnimator())
        reveal(1f, 0f, current, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                target = null
                listener.onAnimationEnd(animation)
            }
        })
    }

    /**
     * Alpha fades the dim, the hole and the child view together; a null interpolator means linear
     * timing.
     */
    private fun fade(from: Float, to: Float, duration: Long, interpolator: TimeInterpolator?, listener: AnimatorListenerAdapter) {
        ObjectAnimator.ofFloat(this, ALPHA, from, to).apply {
            this.duration = duration
            this.interpolator = interpolator
            addListener(listener)
        }.start()
    }

    private fun reveal(from: Float, to: Float, target: SpotlightTarget, listener: AnimatorListenerAdapter) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = target.shape.duration
            interpolator = target.shape.interpolator
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(listener)
        }.start()
    }
}
