/*
 * Draws a rounded rectangle centred on a point, with its extents set by the width and height
 * factors times size. It also supplies the shape contract's animation duration and interpolator,
 * which default to 500 ms decelerating.
 */
package app.shapes

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

class RoundRectShape(
    private val width: Float,
    private val height: Float,
    private val cornerRadius: Float,
    override val duration: Long = DEFAULT_DURATION,
    override val interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR
) : Shape {

    companion object {
        private val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(500)
        private val DEFAULT_INTERPOLATOR = DecelerateInterpolator(2.0f)
    }

    override fun draw(canvas: Canvas, point: PointF, size: Float, paint: Paint) {
        val halfWidth = height / 2 * size
        val halfHeight = width / 2 * size
        val left = point.x - halfWidth
        val top = point.y - halfHeight
        val right = point.x + halfWidth
        val bottom = point.y + halfHeight
        val rect = RectF(left, top, right, bottom)
        // cornerRadius is used unscaled for both radii, so the corners stay the same size whatever
        // size is passed in.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
