/*
 * Sizes the view to the drawable's aspect ratio, filling either the available width or the
 * available height, whichever fits; with no drawable it measures 0 by 0.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ScaleImageView(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs) {

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        try {
            if (drawable == null) {
                setMeasuredDimension(0, 0)
            } else {
                val parentWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
                val parentHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
                val drawableWidth = drawable.intrinsicWidth.toFloat()
                val drawableHeight = drawable.intrinsicHeight.toFloat()
                val ratioWidth = drawableWidth / drawableHeight
                val newHeight = (parentHeight * ratioWidth).toInt()
                val newWidth = (parentWidth / ratioWidth).toInt()

                // Only the spec sizes are read, not their modes. For example, a 100x200 drawable
                // (ratio 0.5) in a 300x300 space is narrower than the box, so it measures 150x300,
                // with newHeight holding the width. A 200x100 drawable (ratio 2) takes the else
                // branch and measures 300x150.
                if (parentHeight > 0 && drawableWidth / drawableHeight < parentWidth / parentHeight) {
                    setMeasuredDimension(newHeight, MeasureSpec.getSize(heightMeasureSpec))
                } else {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), newWidth)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown during the calculation falls back to standard ImageView
            // measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }
}
