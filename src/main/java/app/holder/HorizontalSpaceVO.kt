/*
 * Width dimension and background colour resources for a horizontal spacer row.
 */
package app.holder

import androidx.annotation.ColorRes
import ru.syredex.android.R

data class HorizontalSpaceVO(
    val size: Int = R.dimen.margin_normal,
    @ColorRes val color: Int = android.R.color.transparent
)
