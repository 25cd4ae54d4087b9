/*
 * A title entry that defaults to an add icon, an ic_1 secondary image and text_color_body at both
 * ends, passing every value to ActionVO.
 */
package app.ui.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.holder.ActionVO
import ru.syredex.android.R

class TitleItem(
    override val title: String,
    @DrawableRes val iconRes: Int = R.drawable.ic_add,
    @DrawableRes val colorRes: Int = R.drawable.ic_1,
    @ColorRes val startColor: Int? = R.color.text_color_body,
    @ColorRes val endColor: Int? = R.color.text_color_body
) : ActionVO(
    title,
    iconRes, colorRes,
    startColor, endColor
) {

    /**
     * Both image properties read straight from iconRes and colorRes.
     */
    override val imageRes: Int get() = iconRes

    override val secondaryImageRes: Int get() = colorRes
}
