/*
 * Draws a SavedSbpItem: the background follows its selection flag, the icon is always the fixed
 * SBP logo, the title shows the bank's name, and a tap sends the item with an empty Bundle.
 */
package payment.selection

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import app.ui.binding.HeaderRowBinding
import ru.syredex.android.R

internal class SavedSbpHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_saved_sbp

    private val binding = HeaderRowBinding.bind(itemView)

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any) {
        renderItem(item = item as SavedSbpItem)
    }

    fun renderItem(item: SavedSbpItem) {
        binding.root.setBackgroundResource(
            if (item.isSelected) R.drawable.card_selected_bg else R.color.card_bg
        )

        binding.icon.setImageResource(R.drawable.ic_sbp_logo)
        binding.title.text = item.bank.bankName
        // A TextView scrolls marquee text only while it is selected, so this lets a long bank name
        // scroll if the layout uses marquee ellipsizing.
        binding.title.isSelected = true

        itemView.setOnClickListener {
            callback?.invoke(item, Bundle.EMPTY)
        }
    }
}
