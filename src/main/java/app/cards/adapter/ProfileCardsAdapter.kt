/*
 * Feeds a mixed list of error rows, saved cards and action buttons to a RecyclerView, with the
 * view holder chosen by item class. submitItems replaces the list and animates the difference.
 */
package app.cards.adapter

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO

/**
 * Адаптер для списка карт
 */
class ProfileCardsAdapter(
    listener: (Any, Bundle) -> Unit,
) : BaseDelegateAdapter(listener) {
    init {
        // Each entry pairs an item class with the constructor of its view holder.
        delegates +=
            InfoErrorItem::class to ::InfoErrorViewHolder
        delegates +=
            MeldetroCardVO::class to ::MeldetroCardViewHolder
        delegates +=
            CardActionItem::class to ::CardActionViewHolder
    }

    fun submitItems(items: List<Any>) {
        // The diff is computed against the current items before setItems replaces them. It is
        // dispatched afterwards so that the change notifications match the new data.
        val callback = DiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(callback)
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
