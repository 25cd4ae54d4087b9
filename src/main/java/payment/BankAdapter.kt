/*
 * Lists BankItem rows through BankViewHolder and updates them by diffing old against new items.
 */
package payment

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback

class BankAdapter(
    listener: (Any, Bundle) -> Unit
) : BaseDelegateAdapter({ item: Any, args: Any -> listener(item, args as Bundle); null }) {

    init {
        delegates.add(BankItem::class to ::BankViewHolder)
    }

    fun updateItems(items: List<BankItem>) {
        // The diff must use the current items before setItems replaces them; dispatching
        // afterwards applies only the changes.
        val callback = DiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(callback)
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
