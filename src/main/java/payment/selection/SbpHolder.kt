/*
 * Draws an SbpItem in the image-overlay layout, changing only the background by its selection
 * flag; a tap sends the item with an empty Bundle, and does nothing while the callback is null.
 */
package payment.selection

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import app.ui.binding.ImageOverlayBinding
import ru.syredex.android.R

internal class SbpHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_image_overlay

    private val binding = ImageOverlayBinding.bind(itemView)

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any) {
        renderItem(item = item as SbpItem)
    }

    fun renderItem(item: SbpItem) {
        binding.root.setBackgroundResource(
            if (item.isSelected) R.drawable.card_selected_bg else R.color.card_bg
        )

        itemView.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }
    }
}
