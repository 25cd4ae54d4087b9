/*
 * Maps item classes to holder constructors and updates the list by diffing the current items
 * against the new ones, so rows get specific change events instead of a full refresh.
 */
package app.ui.adapter2

import adapters3.BaseDelegateAdapter
import androidx.recyclerview.widget.DiffUtil
import app.details.items.InfoItem
import app.details.items.InfoItemHolder
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder
import app.ui.payment.ColorToggleViewHolder
import app.ui.payment.ToggleItem
import diff.DiffCallback

class ItemListAdapter(listener: (Any, Any?) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(InfoItem::class to ::InfoItemHolder)
        delegates.add(ToggleItem::class to ::ColorToggleViewHolder)
        delegates.add(HorizontalSpaceVO::class to ::HorizontalSpaceViewHolder)
    }

    fun submitList(items: List<Any>) {
        // The diff is computed before setItems replaces this.items, because it needs the old list;
        // updates are dispatched afterwards, once the new items are stored.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }

}
