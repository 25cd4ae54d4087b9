/*
 * Height dimension, background colour resource and isWidget flag for a vertical spacer.
 */
package app.holder

import androidx.annotation.ColorRes

data class SpaceVO(
    val size: Int = 2131166530,
    @ColorRes val color: Int = android.R.color.transparent,
    val isWidget: Boolean = false,
)
