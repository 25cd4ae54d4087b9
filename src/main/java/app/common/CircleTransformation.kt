/*
 * A Picasso transformation that crops the image to its centred square and draws it as a circle
 * inside a white ring borderWidth pixels wide. The source is recycled whenever a new square bitmap
 * replaced it, as Picasso expects when a transform returns a different instance. The square is
 * recycled once it has been drawn.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

class CircleTransformation(private val borderWidth: Float) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = min(source.width, source.height)
        // Example: a 300x200 source gives size 200, x 50 and y 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squaredBitmap: Bitmap = Bitmap.createBitmap(source, x, y, size, size)

        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap: Bitmap = Bitmap.createBitmap(size, size, squaredBitmap.config!!)

        val canvas = Canvas(bitmap)
        val avatarShader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint().apply {
            shader = avatarShader
            isAntiAlias = true
        }

        val radius = size.toFloat() / 2

        val outerCirclePaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }

        canvas.drawCircle(radius, radius, radius, outerCirclePaint)
        // The image circle is inset by borderWidth, so the white disc drawn first shows around it
        // as a ring. Size 200 with border 4 gives radii 100 and 96.
        canvas.drawCircle(radius, radius, radius - borderWidth, paint)

        squaredBitmap.recycle()

        return bitmap
    }

    override fun key() = "circle"

    companion object
}
