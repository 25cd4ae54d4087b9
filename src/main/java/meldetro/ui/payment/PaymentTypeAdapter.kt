/*
 * Shows PaymentTypeItem rows through PaymentTypeViewHolder. submitItems diffs the current list
 * against the new one, stores the new items and dispatches only the computed changes.
 */
package meldetro.ui.payment

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback

class PaymentTypeAdapter(listener: (PaymentTypeItem, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(PaymentTypeItem::class to ::PaymentTypeViewHolder)
    }

    fun submitItems(items: List<Any>) {
        // The diff is taken from the current items before setItems replaces them.
        val callback = DiffCallback(this.items, items)
        val result = DiffUtil.calculateDiff(callback)
        setItems(items)
        result.dispatchUpdatesTo(this)
    }
}
