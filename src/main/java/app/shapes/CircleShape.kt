/*
 * Draws a filled or stroked circle through the shape contract, with its radius set to the given
 * size times a fixed scale.
 */
package app.shapes

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

class CircleShape constructor(
    private val scale: Float,
    override val duration: Long = DEFAULT_DURATION,
    override val interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR
) : Shape {

    /**
     * By default the animation lasts 500 ms and decelerates with factor 2.
     */
    companion object {
        private val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(500)
        private val DEFAULT_INTERPOLATOR = DecelerateInterpolator(2.0f)
    }

    override fun draw(canvas: Canvas, point: PointF, size: Float, paint: Paint) {
        // A scale of 0.5 with size 40 gives a radius of 20.
        canvas.drawCircle(point.x, point.y, size * scale, paint)
    }
}
