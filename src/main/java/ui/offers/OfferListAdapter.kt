/*
 * Feeds a RecyclerView that mixes FuelTypeItem and OfferItem rows, routing each row by its class
 * to its holder.
 */
package ui.offers

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback
import adapters3.BaseDelegateAdapter

class OfferListAdapter(listener: (OfferItem, Bundle) -> Unit) : BaseDelegateAdapter(listener) {
    init {
        delegates += FuelTypeItem::class to { RulesHolder((it)) }
        delegates += OfferItem::class to { OfferHolder((it)) }
    }

    fun submitItems(items: List<Any>) {
        // The diff is computed against the old items before setItems replaces them, and is
        // dispatched only after the swap.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
    }
}
