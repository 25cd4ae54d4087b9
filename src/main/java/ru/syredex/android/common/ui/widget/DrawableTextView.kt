/*
 * Text view that loads its four compound drawables and an optional tint colour from the XML
 * attributes in StyleableIds.styleableIdsDrawableTextView. When a tint is found, it is applied to
 * every drawable that is set.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import common.tintDrawable
import app.ui.styleable.StyleableIds

class DrawableTextView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.styleableIdsDrawableTextView)
        loadDrawables(typedArray)
        // White is both the default and the "no tint" marker, so a missing attribute and an
        // explicit white both skip tinting.
        val tintColor = typedArray.getColor(3, Color.WHITE).takeUnless { it == Color.WHITE }
        tintColor?.let { applyTint(it) }
        typedArray.recycle()
    }

    private fun loadDrawables(typedArray: TypedArray) {
        val leftDrawable = typedArray.getDrawable(1)
        val rightDrawable = typedArray.getDrawable(2)
        val topDrawable = typedArray.getDrawable(0)
        val bottomDrawable = typedArray.getDrawable(4)
        super.setCompoundDrawablesWithIntrinsicBounds(
            leftDrawable, bottomDrawable, rightDrawable, topDrawable
        )
    }

    private fun applyTint(@ColorInt color: Int) {
        // compoundDrawables is ordered left, top, right, bottom, with null in empty slots, which
        // the loop skips.
        val drawables = compoundDrawables
        for (item in drawables) {
            item?.tintDrawable(color)
        }

        // Sets the array again so the view is refreshed with the drawables after tinting, each
        // kept in its original slot.
        super.setCompoundDrawablesWithIntrinsicBounds(
            drawables[0], drawables[1], drawables[2], drawables[3]
        )
    }
}
