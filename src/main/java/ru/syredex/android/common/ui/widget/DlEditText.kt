package ru.syredex.android.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.InputFilter
import android.text.TextPaint
import android.util.AttributeSet

/**
 * Driver licence number field: the template of the number (two digits, two characters, six digits)
 * is drawn behind the typed text, the way UserTransferCodeEditText draws its code template.
 */
class DlEditText(
    context: Context,
    attrs: AttributeSet
) : SelectionEndEditText(context, attrs) {

    companion object {
        private const val HINT_RES = "00 00 000000"
        private const val NUMBER_LENGTH = 10
    }

    val hintPaint: TextPaint = TextPaint()

    /** The typed number without spaces. */
    val dlNumber: String
        get() = text?.toString().orEmpty().replace(" ", "")

    init {
        setHint(HINT_RES)
        with(hintPaint) {
            set(paint)
            color = currentHintTextColor
        }
        setHintTextColor(Color.TRANSPARENT)
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(HINT_RES.length))
    }

    fun isNumberComplete(): Boolean = dlNumber.length == NUMBER_LENGTH

    override fun onDraw(canvas: Canvas) {
        val typed = text?.length ?: 0
        val rest = HINT_RES.substring(minOf(typed, HINT_RES.length))
        canvas.drawText(rest, compoundPaddingLeft + paint.measureText(text?.toString().orEmpty()), baseline.toFloat(), hintPaint)
        super.onDraw(canvas)
    }
}
