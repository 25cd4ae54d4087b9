/*
 * Frame layout that inflates a root row with a title and an icon, then lets XML attributes or code
 * set its title, icon and colours. Each property setter pushes its value straight into the
 * inflated views. The views are therefore looked up in init first, and the attributes are then
 * applied through those same setters.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.common.getColorCompat
import common.setImageTint
import common.tintDrawable
import ru.syredex.android.R
import app.ui.styleable.StyleableIds

class AddDocumentLayout(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private lateinit var llRoot: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var ivIcon: ImageView

    /**
     * Initial values go to the backing fields without running the setters, so they never touch
     * views that are not yet inflated; only later assignments update the views.
     */
    var title: String? = null
        set(value) {
            tvTitle.text = value
            field = value
        }

    @DrawableRes
    var icon: Int = 2131231014
        set(value) {
            ivIcon.setImageResource(value)
            field = value
        }

    @ColorInt
    var titleColor: Int? = null
        set(value) {
            // A null colour is stored but leaves the current text colour as it is; borderColor and
            // iconColor work the same way.
            value?.let { tvTitle.setTextColor(it) }
            field = value
        }

    @ColorInt
    var borderColor: Int? = null
        set(value) {
            // Nothing is tinted when the root has no background.
            value?.let { llRoot.background?.tintDrawable(it) }
            field = value
        }

    @ColorInt
    var iconColor: Int? = null
        set(value) {
            value?.let { ivIcon.setImageTint(it) }
            field = value
        }

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // Inflation must come before any setter runs, since every setter dereferences a lateinit
        // view.
        View.inflate(context, 2131559010, this)
        llRoot = findViewById(R.id.llRoot)!!
        tvTitle = findViewById(R.id.tvTitle)!!
        ivIcon = findViewById(R.id.ivIcon)!!

        attrs?.let {
            // The indices below are positions in StyleableIds.styleableIdsADV. A missing attribute
            // falls back to the default given, while a missing title gives null, which clears the
            // text.
            val ta = context.obtainStyledAttributes(it, StyleableIds.styleableIdsADV, 0, 0)
            title = ta.getString(3)
            icon = ta.getResourceId(1, 2131231014)
            borderColor = ta.getColor(0, context.getColorCompat(2131099690))
            iconColor = ta.getColor(2, context.getColorCompat(2131099688))
            titleColor = ta.getColor(4, context.getColorCompat(2131099688))
            // The TypedArray must be recycled once reading is done, and no reads may follow.
            ta.recycle()
        }
    }

}
