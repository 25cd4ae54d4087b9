/*
 * Draws a CardAndSbpItem as a section with a header and a footer whose backgrounds are always
 * opposite: the selected drawable is on the header when the item is selected and on the footer
 * otherwise. A tap on either part sends the same item to the callback with a Bundle holding the
 * is_card_selected key.
 */
package payment.selection

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.ItemSectionBinding
import app.ui.factory.pairOf
import ru.syredex.android.R

internal class CardSelectionHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_section

    private val binding = ItemSectionBinding.bind(itemView)

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any) {
        renderItem(item = item as CardAndSbpItem)
    }

    fun renderItem(item: CardAndSbpItem) {
        binding.header.root.setBackgroundResource(
            if (item.isSelected) R.drawable.card_selected_bg else R.color.card_bg
        )
        binding.footer.root.setBackgroundResource(
            if (item.isSelected) R.color.card_bg else R.drawable.card_selected_bg
        )

        // Both listeners pass the same item, so the flag is the only thing that tells a header tap
        // (true) from a footer tap (false).
        binding.header.root.setOnClickListener {
            val params = pairOf("is_card_selected", true)
            callback?.invoke(item, bundleOf(params))
        }
        binding.footer.root.setOnClickListener {
            val params = pairOf("is_card_selected", false)
            callback?.invoke(item, bundleOf(params))
        }
    }
}
