/*
 * Builds a rounded button from an inflated layout holding background, title, subtitle, amount,
 * icon and error views. XML attributes or public properties configure it. The setters for amount,
 * subtitle and icon record whether each has content and show its view only while the button is
 * active. setActive reads those flags to restore the content, or swaps it for the error group on a
 * disabled tint. backgroundTint also stores activeTint, the colour that setActive(true) puts back.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import extensions.getFontCompat
import extensions.orThrow
import app.common.setTintRes
import app.ui.styleable.StyleableIds
import ru.syredex.android.R

open class RoundedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var backgroundView: ImageView

    private lateinit var titleView: TextView

    private lateinit var subtitleView: TextView

    private lateinit var amountView: TextView

    private lateinit var errorView: TextView

    private lateinit var iconView: ImageView

    private lateinit var errorGroup: Group

    /**
     * Tint resource restored by setActive(true); the backgroundTint setter keeps it in step.
     */
    private var activeTint = R.color.color_primary

    /**
     * These three flags record whether each optional view has content; setActive(true) shows a
     * view only when its flag is set.
     */
    private var subtitleVisible = false

    private var amountVisible = false

    private var iconVisible = false

    var amount: String? = null
        set(value) {
            // Null and empty strings both count as no amount and hide the view; while the button
            // is inactive the view stays hidden even with text.
            amountVisible = !value.isNullOrEmpty()
            amountView.visibility = if (amountVisible && active) VISIBLE else GONE
            amountView.text = value
            field = value
        }

    var subtitle: String? = null
        set(value) {
            subtitleVisible = !value.isNullOrEmpty()
            subtitleView.visibility = if (subtitleVisible && active) VISIBLE else GONE
            subtitleView.text = value
            field = value
        }

    var title: String? = null
        set(value) {
            titleView.text = value
            field = value
        }

    var backgroundTint = R.color.color_primary
        set(value) {
            activeTint = value
            backgroundView.setTintRes(value)
            field = value
        }

    var icon: Int = -1
        set(value) {
            // -1 means no icon: the view is hidden and setImageResource is skipped, so any earlier
            // drawable stays in place but unseen.
            iconVisible = value != -1
            iconView.visibility = if (iconVisible && active) VISIBLE else GONE
            if (value != -1) {
                iconView.setImageResource(value)
            }
            field = value
        }

    private var iconTint = R.color.color_light

    var textColor = ContextCompat.getColor(context, R.color.color_light)
        set(value) {
            titleView.setTextColor(value)
            subtitleView.setTextColor(value)
            amountView.setTextColor(value)
            field = value
        }

    var type = ButtonType.CENTER
        set(value) {
            applyType(value)
            field = value
        }

    /**
     * Declared before the init block, so it is already true when initViews runs the property
     * setters, which read it to decide visibility.
     */
    private var active = true

    private var textAllCaps = true

    init {
        initViews(context, attrs)
    }

    private fun applyType(value: ButtonType) {
        when (value) {
            ButtonType.START -> applyHorizontalBias(this, 0f)
            // Centred buttons hide the amount view and then move the icon to the middle.
            ButtonType.CENTER -> {
                amountView.isVisible = false
                applyHorizontalBias(this, .5f)
            }
        }
    }

    private fun applyHorizontalBias(button: RoundedButton, bias: Float) {
        // Clones the button's current constraints, changes only the icon's horizontal bias (0 at
        // the start side, 0.5 centred) and applies them back.
        val set = ConstraintSet()
        set.clone(button)
        set.setHorizontalBias(R.id.button_icon, bias)
        set.applyTo(button)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // The layout is inflated and every child view looked up before any attribute is applied,
        // because the property setters write to these views.
        View.inflate(context, R.layout.w_rae, this)

        backgroundView = findViewById(R.id.button_background)!!
        titleView = findViewById(R.id.button_title)!!
        subtitleView = findViewById(R.id.button_subtitle)!!
        amountView = findViewById(R.id.button_amount)!!
        errorView = findViewById(R.id.button_error)!!
        iconView = findViewById(R.id.button_icon)!!
        errorGroup = findViewById(R.id.button_error_group)!!

        if (attrs != null) {
            // Attribute indices read below: 0 amount, 1 background tint, 2 icon, 3 icon tint, 4
            // subtitle, 5 text colour, 6 title, 7 type.
            val typedArray = context.obtainStyledAttributes(
                attrs, StyleableIds.RoundedButton, 0, 0
            )

            this.backgroundTint = typedArray.getResourceId(
                1, R.color.color_primary
            )

            // A missing type attribute reads as 0 and maps to START; a value that matches no entry
            // passes null to orThrow.
            this.type = ButtonType.fromValue(typedArray.getInteger(7, 0))

            this.title = typedArray.getString(6)

            this.subtitle = typedArray.getString(4)

            this.amount = typedArray.getString(0)

            this.icon = typedArray.getResourceId(
                2, -1
            )

            this.iconTint = typedArray.getResourceId(
                3, R.color.color_light
            ).also {
                setIconTint(it)
            }

            this.textColor = typedArray.getColor(
                5, ContextCompat.getColor(context, R.color.color_light)
            )

            typedArray.recycle()
        }
    }

    private fun setIconTint(res: Int) {
        iconView.setTintRes(res)
        iconTint = res
    }

    fun setActive(active: Boolean) {
        // The disabled colour replaces the tint without touching activeTint, so reactivating
        // brings back the last backgroundTint.
        backgroundView.setTintRes(if (active) activeTint else R.color.color_disabled)

        if (active) {
            errorGroup.visibility = GONE
            titleView.visibility = VISIBLE
            subtitleView.visibility = if (subtitleVisible) VISIBLE else GONE
            amountView.visibility = if (amountVisible) VISIBLE else GONE
            iconView.visibility = if (iconVisible) VISIBLE else GONE
        } else {
            errorGroup.visibility = VISIBLE
            titleView.visibility = GONE
            subtitleView.visibility = GONE
            amountView.visibility = GONE
            iconView.visibility = GONE
        }

        this.active = active
    }

    fun setSubtitleVisibility(visibility: Boolean) {
        subtitleVisible = visibility
        // Sets the flag and the view directly, without checking active.
        subtitleView.visibility = if (visibility) VISIBLE else GONE
    }

    fun setTextAllCaps(value: Boolean) {
        titleView.isAllCaps = value
        textAllCaps = value
    }

    fun setErrorText(value: Int) {
        errorView.setText(value)
    }

    fun setTitleFont(font: Int) {
        titleView.typeface = getFontCompat(context, font)
    }

    fun setTitleSize(size: Int) {
        // size is a dimension resource id; it is resolved to pixels and applied in pixel units so
        // it is not scaled a second time.
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(size)
        )
    }

    enum class ButtonType(private val value: Int) {
        START(0), CENTER(1);

        companion object {
            /**
             * Matches on the stored integer rather than the ordinal: START is 0 and CENTER is 1.
             */
            fun fromValue(value: Int) = entries.firstOrNull { it.value == value }.orThrow()
        }
    }

    companion object

}
