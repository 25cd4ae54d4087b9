/*
 * A ten-character code field that keeps the cursor at the end and draws its own placeholder of
 * zeros beneath the typed text. Input is capped by a length filter, and a TransferCodeTextWatcher
 * is attached with the same size. animateTextColor pulses the placeholder color while the field is
 * empty, or the text color otherwise.
 */
package ru.syredex.android.common.ui.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.InputFilter
import android.text.TextPaint
import android.util.AttributeSet
import app.common.TextChangeWatcher
import app.common.animateColorPulse

class UserTransferCodeEditText(
    context: Context,
    attrs: AttributeSet
) : SelectionEndEditText(context, attrs) {

    companion object {
        private const val HINT_RES = "0000000000"
        private const val MIN_SIZE = 10
    }

    var nextCharListener: ((Boolean) -> Unit)? = null

    private val hintPaint: TextPaint = TextPaint()
    private var animator: Animator? = null
    internal var complete: Boolean = false

    init {
        setHint(HINT_RES)
        // Copies the view's paint so the drawn hint matches the text's size and typeface, and
        // reads the hint color before it is made transparent below.
        with(hintPaint) {
            set(paint)
            color = currentHintTextColor
        }

        setHintTextColor(Color.TRANSPARENT)
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MIN_SIZE))

        with(TextChangeWatcher) { attach(TransferCodeTextWatcher(MIN_SIZE, this@UserTransferCodeEditText)) }
    }

    fun isComplete() = complete

    override fun onDraw(canvas: Canvas) {
        // Drawn before super, so the real text is painted over it at the same start and baseline.
        canvas.drawText(hint.toString(), compoundPaddingLeft.toFloat(), baseline.toFloat(), hintPaint)
        super.onDraw(canvas)
    }

    fun animateTextColor() {
        // Cancels a running pulse so that two animators never write the same color at once.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }

        animator = when {
            text.isNullOrEmpty() -> {
                context.animateColorPulse(hintPaint.color) {
                    hintPaint.color = it
                    invalidate()
                }
            }
            else -> {
                context.animateColorPulse(currentTextColor) {
                    setTextColor(it)
                    invalidate()
                }
            }
        }

        animator?.start()
    }
}
