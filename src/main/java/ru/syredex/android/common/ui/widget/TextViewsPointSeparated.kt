/*
 * Lays out two texts separated by a point image and sizes them from XML once, at construction. The
 * point's side and the text size, both in pixels, default to dimension resources and may be
 * overridden by attributes. Later calls only change the texts.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.styleable.StyleableIds
import ru.syredex.android.R

class TextViewsPointSeparated(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private var pointSize = resources.getDimensionPixelSize(R.dimen.text_small)
    private var textSize = resources.getDimension(R.dimen.font_s_14)

    private lateinit var tvStart: AppCompatTextView
    private lateinit var tvEnd: AppCompatTextView
    private lateinit var ivPoint: AppCompatImageView

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_texts_point_separated, this)
        findViews()

        applyAttrs(context, attrs)
    }

    private fun applyAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {

            val typedArray = context.obtainStyledAttributes(it, StyleableIds.TextViewsPointSeparated, 0, 0)

            // Index 0 is the point size and index 1 the text size, and each keeps its default when
            // absent. Without attrs, the defaults are still applied below.
            pointSize = typedArray.getDimensionPixelSize(0, pointSize)
            textSize = typedArray.getDimension(1, textSize)

            typedArray.recycle()
        }

        // Width and height both take pointSize, keeping the point square.
        with(ivPoint.layoutParams) {
            height = pointSize
            width = pointSize
        }

        with(tvStart) {
            // Uses pixel units because getDimension already converted the value; passing it as sp
            // would scale it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TextViewsPointSeparated.textSize)
        }
        with(tvEnd) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TextViewsPointSeparated.textSize)
        }
    }

    private fun findViews() {
        tvStart = findViewById(R.id.tv_start_text)!!
        tvEnd = findViewById(R.id.tv_end_text)!!
        ivPoint = findViewById(R.id.iv_point)!!
    }

    fun setStartText(text: String) {
        tvStart.text = text
    }

    fun setEndText(text: String) {
        tvEnd.text = text
    }
}
