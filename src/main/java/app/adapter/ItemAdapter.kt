/*
 * Adapts a click listener to the delegate base adapter, registers a holder factory per item class,
 * and swaps in new items through a DiffUtil pass.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import adapters3.BaseDelegateAdapter
import android.os.Bundle
import app.ui.factory.pairOf
import app.ui.items.CallToActionItem
import app.ui.items.ItemViewHolder
import app.ui.items.SpacerItem
import app.ui.items.SpacerViewHolder
import diff.DiffCallback
import screens.ContentViewHolder

/**
 * The base hands over untyped args and they are cast to Bundle, so any other value, null included,
 * throws; the lambda returns null to the base.
 */
@Suppress("UNCHECKED_CAST")
open class ItemAdapter(
    listener: (Any, Bundle) -> Unit
) : BaseDelegateAdapter({ item: Any, args: Any -> listener(item, args as Bundle); null }) {

    init {
        delegates += pairOf(CallToActionItem::class) { parent -> ItemViewHolder(parent) }
        delegates += pairOf(SpacerItem::class) { parent -> SpacerViewHolder(parent) }
        delegates += pairOf(CallToActionItem::class) { parent -> ContentViewHolder(parent) }
    }

    /**
     * Устанавливает список айтемов
     */
    fun submitList(items: List<Any?>) {
        val newItems = items.filterNotNull()
        // The diff is taken against the old items before setItems replaces them, and dispatched
        // only afterwards so notifications see the new list.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.items, newItems))
        setItems(newItems)
        diff.dispatchUpdatesTo(this)
    }

}
