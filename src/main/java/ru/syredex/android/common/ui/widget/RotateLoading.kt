/*
 * Draws a loading indicator as two arcs on the same oval, half a turn apart, that spin while their
 * length grows and shrinks. show() and hide() run scale animations that switch the isVisible flag.
 * While the flag is true, each onDraw paints both arcs, advances their angles and sweep, and calls
 * invalidate() to request the next frame, so the frame loop keeps itself going. Nothing is drawn
 * until onSizeChanged has built the oval.
 */
package ru.syredex.android.common.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import app.ui.styleable.StyleableIds

class RotateLoading : View {

    /**
     * Start angles of the two arcs in degrees, 180 apart, both advanced by speed on every drawn
     * frame.
     */
    private var startAngle = 10

    private var secondAngle = 190

    /**
     * Arc length in degrees shared by both arcs, swinging between about 10 and 160 as growing
     * flips.
     */
    private var sweepAngle = 10f

    private var strokeWidth = 0

    private var isVisible = false

    /**
     * Degrees added to sweepAngle per frame while growing; shrinking removes twice this.
     */
    private var step = 0f

    private var growing = true

    private var loadingRectF: RectF? = null

    private var color = Color.BLUE

    private var speed = 10

    private lateinit var paint: Paint

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Converts dp to pixels for this display, dropping any fraction through toInt.
     */
    private fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        strokeWidth = dpToPx(context, 4f)

        if (attrs != null) {
            // Attribute indices read below: 0 is colour, 1 is speed and 2 is stroke width; missing
            // ones fall back to blue, 10 and 4dp.
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RotateLoading)
            color = typedArray.getColor(0, Color.BLUE)
            strokeWidth = typedArray.getDimensionPixelSize(2, dpToPx(context, 4f))
            speed = typedArray.getInt(1, 10)
            typedArray.recycle()
        }

        // Integer division happens before the float conversion: the default speed 10 gives 10 / 4
        // = 2, so step is 2f, not 2.5f.
        step = (speed / 4).toFloat()

        paint = Paint()
        paint.color = color
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE

        paint.strokeWidth = strokeWidth.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun animateIn() {
        val scaleAnimation = ValueAnimator.ofFloat(0f, 1f)

        scaleAnimation.interpolator = LinearInterpolator()
        scaleAnimation.duration = 500
        scaleAnimation.addUpdateListener {
            val scale = scaleAnimation.animatedValue as Float
            scaleY = scale
            scaleX = scale
        }
        scaleAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                // ignore
            }

            override fun onAnimationEnd(animation: Animator) {
                // ignore
            }

            override fun onAnimationRepeat(animation: Animator) {
                // ignore
            }

            // Scale is forced to 0 at the start so the indicator grows from nothing, and the
            // invalidate starts the onDraw frame loop.
            override fun onAnimationStart(animation: Animator) {
                this@RotateLoading.scaleX = 0f
                this@RotateLoading.scaleY = 0f
                this@RotateLoading.isVisible = true
                this@RotateLoading.invalidate()
            }

        })

        scaleAnimation.start()
    }

    private fun animateOut() {
        val scaleAnimation = ValueAnimator.ofFloat(1f, 0f)

        scaleAnimation.interpolator = LinearInterpolator()
        scaleAnimation.duration = 300
        scaleAnimation.addUpdateListener {
            val scale = scaleAnimation.animatedValue as Float
            scaleY = scale
            scaleX = scale
        }

        scaleAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                // ignore
            }

            // The flag is cleared only after shrinking ends, so the arcs keep spinning for the 300
            // ms; the next onDraw then returns early without invalidating, which ends the frame
            // loop.
            override fun onAnimationEnd(animation: Animator) {
                this@RotateLoading.isVisible = false
                this@RotateLoading.invalidate()
            }

            override fun onAnimationRepeat(animation: Animator) {
                // ignore
            }

            override fun onAnimationStart(animation: Animator) {
                // ignore
            }

        })

        scaleAnimation.start()
    }

    fun isVisible() = isVisible

    fun show() {
        animateIn()
    }

    fun hide() {
        animateOut()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isVisible) {
            return
        }

        loadingRectF?.let {
            paint.color = color

            canvas.drawArc(
                it, startAngle.toFloat(),
                sweepAngle, false, paint
            )

            canvas.drawArc(
                it, secondAngle.toFloat(),
                sweepAngle, false, paint
            )

            startAngle += speed
            secondAngle += speed

            // Keeps angles within 1..360: with speed 10, an angle of 360 stays as it is, and the
            // next frame gives 370 - 360 = 10.
            if (startAngle > 360) {
                startAngle -= 360
            }

            if (secondAngle > 360) {
                secondAngle -= 360
            }

            // With step 2, growing takes 75 frames to go from 10 to 160; shrinking by 4 then
            // passes 12 and reaches 8, and any value at or below 10 flips back to growing.
            if (growing) {
                if (sweepAngle < 160) {
                    sweepAngle += step
                    invalidate()
                }
            } else {
                if (sweepAngle > 10) {
                    sweepAngle -= step * 2
                    invalidate()
                }
            }

            // The bounds are checked after the adjustment, so the frame that reaches a bound flips
            // direction and still requests another frame.
            if (sweepAngle >= 160 || sweepAngle <= 10) {
                growing = !growing
                invalidate()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Restarts with short arcs after a resize; the growing direction is left as it was.
        sweepAngle = 10f

        // Insets the oval by twice the stroke width on each side so the rounded caps stay inside
        // the view: a 100 px view with a 4 px stroke gets 8..92.
        loadingRectF = RectF(
            (2 * strokeWidth).toFloat(),
            (2 * strokeWidth).toFloat(),
            (w - 2 * strokeWidth).toFloat(),
            (h - 2 * strokeWidth).toFloat()
        )

    }

    companion object

}
