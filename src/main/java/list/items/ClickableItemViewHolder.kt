/*
 * Binds a ClickItem row so that tapping anywhere on the row passes the item and an empty Bundle to
 * the holder's callback, if one is set.
 */
package list.items

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import ru.syredex.android.R

class ClickableItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId: Int = R.layout.item_clickable

    /**
     * The cast is unchecked, so data that is not a ClickItem throws ClassCastException.
     */
    override fun bind(data: Any) {
        bindItem(data as ClickItem)
    }

    fun bindItem(item: ClickItem) {
        itemView.setOnClickListener {
            callback?.invoke(
                    item,
                    Bundle.EMPTY
            )
        }
    }

}
