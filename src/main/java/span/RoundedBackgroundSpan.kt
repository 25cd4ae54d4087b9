/*
 * Draws text as a pill: a rounded box in backgroundColor spans the line's full height, and the
 * text is drawn in textColor and inset by horizontalPadding on each side. getSize reserves the
 * padded width, and draw fills exactly that width.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
        private val backgroundColor: Int,
        private val textColor: Int,
        private val horizontalPadding: Int,
        private val cornerRadius: Int,
) : ReplacementSpan() {
  override fun draw(
          canvas: Canvas,
          text: CharSequence,
          start: Int,
          end: Int,
          x: Float,
          top: Int,
          y: Int,
          bottom: Int,
          paint: Paint
  ) {
    paint.color = backgroundColor
    val width = paint.measureText(text, start, end)
    // For text 40 px wide with a padding of 8, the box is 56 px wide, which matches what getSize
    // reports.
    val backgroundRect = RectF(x, top.toFloat(), x + width + 2 * horizontalPadding, bottom.toFloat())
    canvas.drawRoundRect(backgroundRect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    // The paint passed in is left set to textColor afterwards; its color is not restored.
    paint.color = textColor
    canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), paint)
  }

  override fun getSize(
          paint: Paint,
          text: CharSequence?,
          start: Int,
          end: Int,
          fm: Paint.FontMetricsInt?
  ): Int {
    return (horizontalPadding + paint.measureText(text, start, end) + horizontalPadding).toInt()
  }
}
