/*
 * Sends CarItem rows to PlateViewHolder and ActionItem rows to ActionViewHolder, and replaces its
 * items using a computed diff.
 */
package app.plates

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback

class PlateListAdapter(listener: (Any, Bundle) -> Unit) :
    BaseDelegateAdapter({ item: Any, args: Any -> listener(item, args as Bundle); null }) {

    init {
        delegates.add(CarItem::class to ::PlateViewHolder)
        delegates.add(ActionItem::class to ::ActionViewHolder)
    }

    fun submitList(items: List<Any>) {
        // The diff must be computed against the old items before setItems replaces them, and
        // dispatched afterwards so the notifications match the new contents.
        val diff = DiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diff)
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
