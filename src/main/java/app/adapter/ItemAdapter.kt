package app.adapter

import androidx.recyclerview.widget.DiffUtil
import adapters3.BaseDelegateAdapter
import banner.BaseHolder
import app.ui.factory.pairOf
import app.ui.items.CallToActionItem
import app.ui.items.ItemViewHolder
import app.ui.items.SpacerItem
import app.ui.items.SpacerViewHolder
import diff.DiffCallback
import screens.ContentViewHolder

@Suppress("UNCHECKED_CAST")
open class ItemAdapter(
    listener: (holder: BaseHolder<*, *>, item: Any) -> Unit
) : BaseDelegateAdapter(listener as (holder: BaseHolder<out Any?, Any?>, item: Any?) -> Unit) {

    init {
        delegates += pairOf(CallToActionItem::class) { parent -> ItemViewHolder(parent) }
        delegates += pairOf(SpacerItem::class) { parent -> SpacerViewHolder(parent) }
        delegates += pairOf(CallToActionItem::class) { parent -> ContentViewHolder(parent) }
    }

    /**
     * Устанавливает список айтемов
     */
    fun submitList(items: List<Any?>) {
        // The diff must be taken against this.items before setItems replaces them.
        // DiffUtil.calculateDiff runs on the calling thread.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        // Runs after setItems, so the adapter already reports the new list when RecyclerView
        // applies the updates.
        diff.dispatchUpdatesTo(this)
    }

}
