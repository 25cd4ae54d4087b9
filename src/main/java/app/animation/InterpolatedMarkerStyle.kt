/*
 * Implements MarkerStyle with a draw method that paints nothing, so the marker contributes only
 * its timing settings: a zero-millisecond duration, a linear interpolator and a count of 2, each
 * of which a constructor argument can replace.
 */
package app.animation

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.LinearInterpolator
import java.util.concurrent.TimeUnit

public class InterpolatedMarkerStyle(
    override val duration: Long = DEFAULT_DURATION,
    override val interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR,
    override val count: Int = DEFAULT_COUNT
) : MarkerStyle {

    override fun draw(canvas: Canvas, point: PointF, radius: Float, paint: Paint) {
        // Draws nothing.
    }

    public companion object {
        private val DEFAULT_DURATION: Long = TimeUnit.MILLISECONDS.toMillis(0)
        private val DEFAULT_INTERPOLATOR: LinearInterpolator = LinearInterpolator()
        private const val DEFAULT_COUNT = 2
    }
}
