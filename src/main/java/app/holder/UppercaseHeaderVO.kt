/*
 * Header title with text and background colour resources; the background defaults to transparent.
 */
package app.holder


import ru.syredex.android.R
import androidx.annotation.ColorRes

data class UppercaseHeaderVO(
    val title: String,
    @ColorRes val textColor: Int = R.color.key_color_secondary,
    @ColorRes val backgroundColor: Int = android.R.color.transparent,
)
