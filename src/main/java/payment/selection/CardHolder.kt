/*
 * Draws a CardItem in the header-row layout, with the background taken from its selection flag,
 * and sends taps to the adapter's callback with the item and an empty Bundle.
 */
package payment.selection

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import app.ui.binding.HeaderRowBinding
import ru.syredex.android.R

internal class CardHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_header_row

    private val binding = HeaderRowBinding.bind(itemView)

    /**
     * The cast throws if another type arrives; PaymentAdapter maps only CardItem to this holder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any) {
        renderItem(item = item as CardItem)
    }

    fun renderItem(item: CardItem) {
        binding.root.setBackgroundResource(
            if (item.isSelected) R.drawable.card_selected_bg else R.color.card_bg
        )

        itemView.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }
    }
}
