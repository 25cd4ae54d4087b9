/*
 * Crops a bitmap into a centred circle for Picasso. The shorter side sizes a square, and the
 * shader is shifted so the middle of the source fills it. Pixels outside the circle stay
 * transparent.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CropCircleTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val min: Int = Math.min(source.width, source.height)
        val x = (source.width - min) / 2
        val y = (source.height - min) / 2
        val squaredBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(squaredBitmap)
        val paint = Paint()
        val shader: BitmapShader =
            BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // For a 300×200 input, min is 200, x is 50 and y is 0, so the shader shifts left by 50 and
        // the circle has radius 100.
        if (x != 0 || y != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-x.toFloat(), -y.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.setShader(shader)
        paint.isAntiAlias = true
        val r = min / 2f
        canvas.drawCircle(r, r, r, paint)
        source.recycle()
        return squaredBitmap
    }

    override fun key(): String {
        return "CropCircleTransformation"
    }
}
