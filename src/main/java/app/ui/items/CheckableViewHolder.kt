/*
 * Draws a CheckableItem as an action row after choosing its secondary icon from the check state.
 */
package app.ui.items

import android.view.ViewGroup
import app.holder.ActionViewHolder
import ru.syredex.android.R

class CheckableViewHolder(
    parent: ViewGroup
) : ActionViewHolder(parent) {

    override fun bind(what: Any) {
        val item = what as CheckableItem
        // Written before super.bind, so whatever the parent reads already reflects isChecked.
        item.colorRes = if (item.isChecked) R.drawable.ic_round_check_24 else R.drawable.ic_unchecked
        super.bind(item)
    }

}
