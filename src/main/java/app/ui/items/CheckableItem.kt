package app.ui.items

import androidx.annotation.DrawableRes
import app.holder.ActionVO
import ru.syredex.android.R

class CheckableItem(
    override val title: String,
    @DrawableRes override val iconRes: Int = R.drawable.ic_round_sort_24,
    @DrawableRes override var colorRes: Int = R.drawable.ic_unchecked
) : ActionVO(title, iconRes, colorRes) {

    /**
     * A new item starts unchecked. colorRes is a var so the holder can swap its icon on each bind.
     */
    private var checked: Boolean = false

    fun isChecked(): Boolean {
        return checked
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

}
