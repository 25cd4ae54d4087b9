/*
 * A Drawable that shows one line of text centred in its bounds and hands the placement and
 * painting to a TextRenderer. setText updates the renderer and calls invalidateSelf so the
 * drawable is redrawn. Alpha and colour filters are ignored.
 */
package text.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.yandex.div.internal.widget.slider.b_2

class TextDrawable(private val textStyle: b_2) : Drawable() {

    private var textRenderer = TextRenderer(textStyle)

    private val bounds = RectF()

    fun setText(text: String) {
        textRenderer.setText(text)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The bounds are copied on every draw. getIntrinsicWidth reads them, so it reflects the
        // last drawn size and is only the offset before the first draw.
        bounds.set(getBounds())
        textRenderer.draw(
            canvas,
            bounds.centerX(),
            bounds.centerY()
        )
    }

    override fun getIntrinsicHeight(): Int {
        // The height is the text size from a() plus the size of the vertical offset d().
        return (textStyle.a() + Math.abs(textStyle.d())).toInt()
    }

    override fun getIntrinsicWidth(): Int {
        return (bounds.width() + Math.abs(textStyle.c())).toInt()
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
