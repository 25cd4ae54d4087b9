/*
 * Shows a SelectableItem's title in an inflated filter title row.
 */
package gasstation.filter

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemFilterTitleBinding

internal class DivItemViewHolder(
    parent: ViewGroup
) : BindingViewHolder<ItemFilterTitleBinding>(parent) {
    override fun createBinding(parent: ViewGroup): ItemFilterTitleBinding {
        return ItemFilterTitleBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * This is an unchecked cast, so any item that is not a SelectableItem throws
     * ClassCastException, and only those items may be routed to this holder.
     */
    override fun bind(item: Any) = bindItem(item as SelectableItem)

    fun bindItem(item: SelectableItem) {
        binding.title.text = item.title
    }
}
