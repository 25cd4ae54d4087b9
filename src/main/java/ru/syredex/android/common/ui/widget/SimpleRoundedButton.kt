/*
 * A rounded button that inflates its own layout, takes a background tint, text color and title
 * from XML attributes, and switches between an active look, with the title shown, and an inactive
 * one, with the error group shown instead. The tint lives in two fields: setActive restores
 * activeBackgroundTint and setEnable restores backgroundTint, and both fall back to wild_sand when
 * off. setBackgroundTint writes both fields, so they stay equal, and the last of setActive and
 * setEnable to run decides the visible tint.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.common.setTintRes
import app.ui.styleable.StyleableIds
import ru.syredex.android.R

@Suppress("unused", "MemberVisibilityCanBePrivate")
class SimpleRoundedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var ivBackground: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var groupError: Group
    private lateinit var tvError: TextView

    private var title: String? = null

    @ColorRes
    private var activeBackgroundTint: Int = R.color.rounded_button_default

    @ColorRes
    private var backgroundTint: Int = R.color.rounded_button_default

    /**
     * Resolved from the context at construction, and replaced by the XML color whenever attributes
     * are present.
     */
    @ColorInt
    private var textColor: Int = ContextCompat.getColor(context, R.color.gunmetal)

    private var active = true
    private var enabled = true

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_simple_rounded_button, this)

        findViews()
        // Runs after findViews because the setters it calls write to tvTitle and ivBackground.
        applyAttributes(attrs, context)
    }

    private fun applyAttributes(attrs: AttributeSet?, context: Context) {
        attrs?.let {
            val array = context.obtainStyledAttributes(
                attrs, StyleableIds.SimpleRoundedButton, 0, 0
            )

            // Indexes 0, 1 and 2 are positions in StyleableIds.SimpleRoundedButton: tint resource,
            // text color and title. An unset title yields null, which setTitle accepts.
            setBackgroundTint(
                array.getResourceId(
                    0,
                    R.color.rounded_button_default
                )
            )

            setTitle(
                array.getString(
                    2
                )
            )

            setTextColor(
                array.getColor(
                    1,
                    ContextCompat.getColor(context, R.color.gunmetal)
                )
            )

            // Recycled only after all three reads; the array must not be touched afterwards.
            array.recycle()
        }
    }

    private fun findViews() {
        ivBackground = findViewById(R.id.iv_background)!!
        tvTitle = findViewById(R.id.tv_title)!!
        tvError = findViewById(R.id.tv_error)!!
        groupError = findViewById(R.id.group_error)!!
    }

    // region TEXT

    fun getTitle() = title

    fun getBackgroundTint() = backgroundTint

    fun setTitle(text: String?) {
        tvTitle.text = text
        title = text
    }

    fun setErrorText(@StringRes id: Int) {
        tvError.setText(id)
    }

    fun getTextColor() = textColor

    fun setTextColor(@ColorInt color: Int) {
        tvTitle.setTextColor(color)

        textColor = color
    }

    /**
     * Takes a color resource id, not a color int, unlike setTextColor.
     */
    fun setBackgroundTint(@ColorRes color: Int) {
        activeBackgroundTint = color
        ivBackground.setTintRes(color)

        backgroundTint = color
    }

    // endregion

    // region ACTIVE / ENABLE

    fun setActive(isActive: Boolean) {
        ivBackground.setTintRes(if (isActive) activeBackgroundTint else R.color.wild_sand)

        when {
            isActive -> {
                groupError.isVisible = false
                tvTitle.isVisible = true
            }
            else -> {
                groupError.isVisible = true
                tvTitle.isVisible = false
            }
        }

        active = isActive
    }

    fun setEnable(isEnable: Boolean) {
        ivBackground.setTintRes(if (isEnable) backgroundTint else R.color.wild_sand)

        isEnabled = isEnable
        enabled = isEnable
    }

    // endregion
}
