/*
 * Inflates a fixed layout and switches it between two looks. The enabled look shows the logo on a
 * green background tint; the disabled look hides the logo and shows the error group on a disabled
 * tint.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.setBackgroundTintRes
import ru.syredex.android.R

class SberButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var backgroundView: View

    private lateinit var errorGroup: View

    private lateinit var logoView: ImageView

    private var active = false

    init {
        initViews(context)

        // Only the flag is set here; setActive is not called, so the views keep the visibility and
        // tint the layout defines until setActive runs.
        active = true
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.w_sae, this)

        backgroundView = findViewById(R.id.button_background)!!
        errorGroup = findViewById(R.id.button_error_group)!!
        logoView = findViewById(R.id.sber_logo)!!
    }

    fun setActive(active: Boolean) {
        errorGroup.visibility = if (active) GONE else VISIBLE
        logoView.visibility = if (active) VISIBLE else GONE

        backgroundView.setBackgroundTintRes(if (active) R.color.button_green_color else R.color.color_disabled)

        this.active = active
    }

}
