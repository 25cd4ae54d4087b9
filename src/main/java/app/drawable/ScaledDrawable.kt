/*
 * Wraps another drawable and draws it scaled by separate horizontal and vertical factors,
 * reporting its intrinsic size scaled the same way. Alpha, colour filter and opacity are passed
 * straight through to the wrapped drawable. Animation calls are forwarded only when the wrapped
 * drawable is Animatable.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class ScaledDrawable(
    private val child: Drawable,
    private val scaleX: Float,
    private val scaleY: Float
) : Drawable(), Animatable {

    constructor(child: Drawable, scale: Float) : this(child, scale, scale)

    override fun draw(canvas: Canvas) {
        // Saving the canvas and restoring it in finally keeps the scale from leaking into later
        // drawing on the same canvas, even if the child throws.
        val saveCount = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = child.opacity

    /**
     * A value of -1 means there is no intrinsic size, and it is passed through unscaled.
     * Otherwise, for example, a width of 24 at scale 1.5 gives 36, and a width of 5 at scale 0.5
     * gives 2.5, which rounds to 3.
     */
    override fun getIntrinsicWidth(): Int =
        if (child.intrinsicWidth == -1) -1 else (child.intrinsicWidth * scaleX).roundToInt()

    override fun getIntrinsicHeight(): Int =
        if (child.intrinsicHeight == -1) -1 else (child.intrinsicHeight * scaleY).roundToInt()

    override fun isRunning(): Boolean = child is Animatable && child.isRunning

    override fun start() {
        if (child is Animatable) child.start()
    }

    override fun stop() {
        if (child is Animatable) child.stop()
    }
}
