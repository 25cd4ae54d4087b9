/*
 * Payment button built by inflating a fixed layout into itself and tinting its background image.
 * setActive switches between the logo and an error group and tints the background black or grey.
 * setEnable applies the same tint and sets the view's enabled state. Because both methods write
 * the tint, the last call wins: setActive(true) then setEnable(false) leaves the background grey.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.setTintRes
import ru.syredex.android.R

/**
 * Кастомная кнопка оплаты
 *
 */
class GooglePayButton(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private var active = true
    private var enabledFlag = true

    private lateinit var ivGooglePayBackground: AppCompatImageView

    private lateinit var groupGooglePayError: View

    private lateinit var ivLogo: View

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.view_googlepay, this)
        // The !! makes construction fail at once if the layout lacks any of these ids.
        ivGooglePayBackground = findViewById(R.id.image_view_background)!!
        groupGooglePayError = findViewById(R.id.group_error)!!
        ivLogo = findViewById(R.id.image_view_logo)!!
    }

    fun setActive(isActive: Boolean) {
        groupGooglePayError.visibility =
            if (!isActive) View.VISIBLE else View.GONE
        ivLogo.visibility = if (isActive) View.VISIBLE else View.GONE
        ivGooglePayBackground.setTintRes(if (isActive) android.R.color.black else R.color.grey_25)
        active = isActive
    }

    fun setEnable(enable: Boolean) {
        ivGooglePayBackground.setTintRes(if (enable) android.R.color.black else R.color.grey_25)
        isEnabled = enable
        enabledFlag = enable
    }
}
