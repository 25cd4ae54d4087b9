/*
 * Shows SbpBankItem rows through BankViewHolder and updates them by diffing the old items against
 * the new ones.
 */
package ui.bank

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback

class BanksAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates += SbpBankItem::class to ::BankViewHolder
    }

    fun updateItems(items: List<Any>) {
        // The diff is taken before setItems replaces this.items, because it has to read the old
        // list.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
