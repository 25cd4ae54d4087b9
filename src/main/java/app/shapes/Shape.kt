package app.shapes

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/** The shape that a spotlight cuts out around its target, with the animation that opens it. */
interface Shape {
    val duration: Long
    val interpolator: TimeInterpolator

    fun draw(canvas: Canvas, point: PointF, size: Float, paint: Paint)
}
