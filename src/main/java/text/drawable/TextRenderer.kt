/*
 * Measures a string once in setText and stores its half width and half height. draw later uses
 * them to place the text around a given centre, shifted by the style's offsets. The paint's size,
 * colour and typeface come from the style.
 */
package text.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.yandex.div.internal.widget.slider.b_2

class TextRenderer(private val textStyle: b_2) {

    private var text: String? = null

    private var textHalfWidth: Float = 0f
    private var textHalfHeight: Float = 0f

    private val bounds = Rect()

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = textStyle.a()
        color = textStyle.e()
        typeface = textStyle.b()
        style = Paint.Style.FILL
    }

    fun draw(canvas: Canvas, centerX: Float, centerY: Float) {
        // Nothing is drawn until setText has been called with a non-null string.
        if (text != null) {
            // With a centre of 50 and a measured width of 40, the text starts at 30 plus the
            // offset c().
            val textX = centerX - textHalfWidth + textStyle.c()
            // The baseline sits half the glyph-box height below the centre, which centres the
            // glyphs vertically.
            val textY = centerY + textHalfHeight + textStyle.d()
            canvas.drawText(text ?: "", textX, textY, paint)
        }
    }

    fun setText(text: String?) {
        this.text = text
        paint.getTextBounds(text, 0, text?.length ?: 0, bounds)
        // measureText gives the advance width, while the height comes from the tight glyph bounds.
        textHalfWidth = paint.measureText(this.text) / 2f
        textHalfHeight = bounds.height() / 2f
    }
}
