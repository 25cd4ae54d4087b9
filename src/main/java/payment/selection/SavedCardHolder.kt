/*
 * Draws a SavedCardItem in the header-row layout: the background follows its selection flag, the
 * icon comes from its resource id, the title from its text, and a tap sends the item with an empty
 * Bundle.
 */
package payment.selection

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import app.ui.binding.HeaderRowBinding
import ru.syredex.android.R

internal class SavedCardHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_header_row

    private val binding = HeaderRowBinding.bind(itemView)

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any) {
        renderItem(item = item as SavedCardItem)
    }

    fun renderItem(item: SavedCardItem) {
        binding.root.setBackgroundResource(
            if (item.isSelected) R.drawable.card_selected_bg else R.color.card_bg
        )

        binding.icon.setImageResource(item.iconResId)
        binding.title.text = item.title

        // The listener is set again on every bind, so a recycled view reports the item it
        // currently shows.
        itemView.setOnClickListener {
            callback?.invoke(item, Bundle.EMPTY)
        }
    }
}
