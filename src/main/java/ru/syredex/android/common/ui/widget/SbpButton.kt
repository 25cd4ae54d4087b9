/*
 * A pay button that inflates its own layout and switches between an active look, with the logo
 * shown and a red background tint, and an inactive one, with the error group shown and a wild_sand
 * tint. setActive and setEnable both retint the same background image, so whichever of them runs
 * last decides the color.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.common.setTintRes
import ru.syredex.android.R

class SbpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var ivBackground: AppCompatImageView
    private lateinit var groupError: View
    private lateinit var progressBar: ProgressBar
    private lateinit var ivLogo: View

    private var active = true
    private var enabled = true

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.view_pay_by_sbp_button, this)
        // Must follow inflate, because the ids are looked up among the just-inflated children;
        // each !! throws if the layout lacks one.
        findViews()
    }

    private fun findViews() {
        ivBackground = findViewById(R.id.iv_background)!!
        groupError = findViewById(R.id.group_error)!!
        ivLogo = findViewById(R.id.iv_logo)!!
        progressBar = findViewById(R.id.progress_bar)!!
    }

    // region ACTIVE / ENABLE

    fun setActive(isActive: Boolean) {
        groupError.isVisible = !isActive
        ivLogo.isVisible = isActive

        ivBackground.setTintRes(if (isActive) R.color.red else R.color.wild_sand)

        active = isActive
    }

    fun setEnable(isEnable: Boolean) {
        ivBackground.setTintRes(if (isEnable) R.color.red else R.color.wild_sand)

        // isEnabled is the View flag that governs touch handling, since the tint alone does not
        // block clicks.
        isEnabled = isEnable
        enabled = isEnable
    }

    // endregion
}
