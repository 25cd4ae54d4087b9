/*
 * Draws a foreground drawable over a view whose platform has no foreground of its own. The host
 * view calls setup from its constructor and forwards its layout, size, draw, state, jump and
 * hotspot callbacks. The setters and the layout callbacks only mark the bounds as stale. draw
 * recomputes the bounds from the gravity and the view size before painting, and only when they are
 * marked stale.
 */
package foreground

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

/**
 * Draws a foreground drawable over a view on platforms whose views have no foreground of their own.
 */
class ForegroundHelper(private val view: View) {

    private val selfBounds = Rect()
    private val overlayBounds = Rect()
    /**
     * Set by any change that can move or resize the overlay, and cleared only when draw recomputes
     * the bounds.
     */
    private var boundsChanged = false

    var foreground: Drawable? = null
        set(value) {
            // Setting the same instance again skips the extra layout and redraw.
            if (field === value) return
            // Detaches the old drawable so that it can no longer invalidate this view.
            field?.callback = null
            field = value
            boundsChanged = true
            value?.let {
                // Making the view the callback lets an animated drawable redraw the view.
                it.callback = view
                // Copies the view's current state at once, so a pressed view shows its pressed
                // foreground without waiting for the next state change.
                if (it.isStateful) it.state = view.drawableState
            }
            view.requestLayout()
            view.invalidate()
        }

    var foregroundGravity: Int = Gravity.FILL
        set(value) {
            field = value
            boundsChanged = true
            view.requestLayout()
            view.invalidate()
        }

    fun setup(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Reads only android:foreground, which is index 0 in this one-entry array.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.foreground), defStyleAttr, defStyleRes)
        // Sets the foreground only when the attribute is present, so an earlier foreground is not
        // cleared.
        a.getDrawable(0)?.let { foreground = it }
        a.recycle()
    }

    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The or keeps a flag raised by a setter even when this layout pass reports no change.
        boundsChanged = boundsChanged or changed
    }

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        boundsChanged = true
    }

    fun draw(canvas: Canvas) {
        val drawable = foreground ?: return
        if (boundsChanged) {
            boundsChanged = false
            selfBounds.set(0, 0, view.width, view.height)
            // For a 100x50 view, FILL gives an overlay of 0,0,100,50; CENTER with a 20x20 drawable
            // gives 40,15,60,35.
            Gravity.apply(foregroundGravity, drawable.intrinsicWidth, drawable.intrinsicHeight, selfBounds, overlayBounds)
            drawable.bounds = overlayBounds
        }
        drawable.draw(canvas)
    }

    fun drawableStateChanged() {
        // Only a stateful drawable gets the view's state.
        foreground?.takeIf { it.isStateful }?.state = view.drawableState
    }

    fun jumpDrawablesToCurrentState() {
        foreground?.jumpToCurrentState()
    }

    fun drawableHotspotChanged(x: Float, y: Float) {
        foreground?.setHotspot(x, y)
    }
}
