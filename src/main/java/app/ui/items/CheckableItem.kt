/*
 * An action entry with a check state: the primary image is the fixed icon, while the secondary
 * image follows the mutable colorRes.
 */
package app.ui.items

import androidx.annotation.DrawableRes
import app.holder.ActionVO
import ru.syredex.android.R

class CheckableItem(
    override val title: String,
    @DrawableRes val iconRes: Int = R.drawable.ic_round_sort_24,
    @DrawableRes var colorRes: Int = R.drawable.ic_unchecked
) : ActionVO(title, iconRes, colorRes) {

    override val imageRes: Int get() = iconRes

    override val secondaryImageRes: Int get() = colorRes

    /**
     * Starts unchecked; CheckableViewHolder reads it on each bind to pick colorRes.
     */
    var isChecked: Boolean = false

}
