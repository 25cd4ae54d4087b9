/*
 * A title entry that defaults to a car icon, an ic_1 secondary image and primary-to-body text
 * colours, passing all five values to ActionVO.
 */
package app.ui.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.holder.ActionVO
import ru.syredex.android.R

class TitleIconItem(
    override val title: String,
    @DrawableRes val iconRes: Int = R.drawable.ic_round_directions_car_24,
    @DrawableRes val colorRes: Int = R.drawable.ic_1,
    @ColorRes val startColor: Int? = R.color.text_color_primary,
    @ColorRes val endColor: Int? = R.color.text_color_body,
) : ActionVO(
    title,
    iconRes, colorRes,
    startColor, endColor
) {

    /**
     * Both image properties return the constructor values, so they match what ActionVO received.
     */
    override val imageRes: Int get() = iconRes

    override val secondaryImageRes: Int get() = colorRes
}
