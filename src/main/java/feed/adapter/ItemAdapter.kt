/*
 * Delegate adapter that renders TwoTextItem with ItemViewHolder and ColumnItem with the app.fuel
 * holder. updateItems replaces the list through a DiffUtil diff.
 */
package feed.adapter

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.fuel.ColumnItem
import app.fuel.ItemViewHolder as ColumnItemViewHolder
import diff.DiffCallback

class ItemAdapter(
    listener: (item: Any, bundle: Bundle) -> Unit
) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(TwoTextItem::class to ::ItemViewHolder)
        delegates.add(ColumnItem::class to ::ColumnItemViewHolder)
    }

    fun updateItems(items: List<Any>) {
        // The diff must be taken against the current items before setItems replaces them. The
        // updates are dispatched only after the new data is in place.
        val diffCallback = DiffCallback(this.items, items)
        DiffUtil.calculateDiff(diffCallback).run {
            setItems(items)
            dispatchUpdatesTo(this@ItemAdapter)
        }
    }

    companion object
}
