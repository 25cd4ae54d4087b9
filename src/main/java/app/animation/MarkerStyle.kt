package app.animation

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/** The pulsing effect drawn around a spotlight target: its length, easing and repeat count. */
interface MarkerStyle {
    val duration: Long
    val interpolator: TimeInterpolator
    val count: Int

    fun draw(canvas: Canvas, point: PointF, radius: Float, paint: Paint)
}
