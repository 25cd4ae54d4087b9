/*
 * Bitmap helpers that build gradients, composite one bitmap into the bottom-right corner of
 * another, scale or crop, parse colours and wrap bitmaps as drawables. The compositing helpers
 * draw into the background they receive and return that same instance, so the background must be
 * mutable and callers see it changed. The gradient and scaling helpers allocate a new ARGB_8888
 * bitmap instead.
 */
package app.common

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import kotlin.math.max

object BitmapUtils {

    fun createGradientBitmap(width: Int, height: Int, @ColorInt start: Int, @ColorInt end: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            Canvas(bitmap).drawPaint(
                Paint().apply {
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                    // The gradient runs diagonally from start at the top-left to end at the
                    // bottom-right and is clamped at the edges.
                    shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), start, end, Shader.TileMode.CLAMP)
                }
            )
        }

    /**
     * Draws this bitmap flush into the bottom-right corner of background and multiplies the
     * colours. For example, 40x30 onto 100x80 lands at left 60, top 50.
     */
    fun Bitmap.multiplyOnto(background: Bitmap): Bitmap {
        val resultMirror = background

        Canvas(resultMirror).drawBitmap(
            this,
            background.width - this.width.toFloat() - 0,
            background.height - this.height.toFloat() - 0,
            Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
            }
        )

        return resultMirror
    }

    /**
     * Works like multiplyOnto but is inset by the optional padding dimension, or 0 when it is
     * null. SRC_ATOP paints only where background already has pixels. For example, 40x30 onto
     * 100x80 with 8px padding lands at left 52, top 42.
     */
    fun Bitmap.drawBottomRight(resources: Resources, background: Bitmap, @DimenRes paddingDimen: Int?): Bitmap {
        val resultMirror = background
        val rightBottomBitmap = this

        Canvas(resultMirror).drawBitmap(
            rightBottomBitmap,
            background.width - rightBottomBitmap.width - (paddingDimen?.let(resources::getDimensionPixelSize) ?: 0).toFloat(),
            background.height - rightBottomBitmap.height - (paddingDimen?.let(resources::getDimensionPixelSize) ?: 0).toFloat(),
            Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            }
        )

        return resultMirror
    }

    fun Bitmap.centerCrop(targetWidth: Int, targetHeight: Int): Bitmap =
        Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
            val width = this.width
            val height = this.height

            // The larger ratio makes the source cover the whole target, and the overflow on one
            // axis is cut off. For example, 200x100 into 100x100 gives scale 1 and dx -50.
            val scale = max(targetWidth.toFloat() / width, targetHeight.toFloat() / height)

            val dx = (targetWidth - width * scale) / 2
            val dy = (targetHeight - height * scale) / 2

            Canvas(bitmap).drawBitmap(
                this,
                Matrix().apply {
                    // postTranslate followed by preScale gives scale-then-translate, so dx and dy,
                    // which are computed from the scaled size, apply in target pixels.
                    postTranslate(dx, dy)
                    preScale(scale, scale)
                },
                Paint().apply {
                    isFilterBitmap = true
                }
            )
        }

    /**
     * Keeps the aspect ratio and truncates the width. For example, 300x200 scaled to height 100
     * gives scale 0.5 and a 150x100 result.
     */
    fun Bitmap.scaleToHeight(height: Int): Bitmap =
        height
            .toFloat()
            .div(this.height)
            .let { scale ->
                val hScalingMatrix = Matrix().apply {
                    preScale(scale, scale)
                }

                Bitmap.createBitmap((width * scale).toInt(), height, Bitmap.Config.ARGB_8888)
                    .also { scaledBitmap ->
                        Canvas(scaledBitmap).drawBitmap(
                            this,
                            hScalingMatrix,
                            Paint().apply { isFilterBitmap = true }
                        )
                    }
            }

    /**
     * Returns null both for null input and for any string that Color.parseColor rejects.
     */
    fun parseColorOrNull(color: String?): Int? {
        return color?.let {
            try {
                Color.parseColor(it)
            } catch (ignore: Exception) {
                null
            }
        }
    }

    /**
     * Without a radius resource, the bitmap is wrapped in a plain BitmapDrawable with square
     * corners.
     */
    fun Bitmap.toRoundedDrawable(resources: Resources, @DimenRes cornersRadiusDimen: Int?): Drawable? {
        return cornersRadiusDimen?.let {
            RoundedBitmapDrawableFactory.create(resources, this).apply {
                setAntiAlias(true)
                cornerRadius = resources.getDimension(it)
            }
        } ?: BitmapDrawable(resources, this)
    }
}
