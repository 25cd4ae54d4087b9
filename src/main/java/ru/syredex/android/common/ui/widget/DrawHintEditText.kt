package ru.syredex.android.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet

/**
 * An edit text that draws its hint itself, behind the typed text, with hintPaint; the colour of
 * hintPaint can be animated.
 */
class DrawHintEditText(
    context: Context,
    attrs: AttributeSet
) : SelectionEndEditText(context, attrs) {

    val hintPaint: TextPaint = TextPaint()

    init {
        with(hintPaint) {
            set(paint)
            color = currentHintTextColor
        }
        setHintTextColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        hint?.let { canvas.drawText(it.toString(), compoundPaddingLeft.toFloat(), baseline.toFloat(), hintPaint) }
        super.onDraw(canvas)
    }
}
