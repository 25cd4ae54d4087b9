/*
 * Maps three item classes to their view holder constructors so the base adapter can pick a holder
 * by item type. Lists are replaced through DiffUtil so that only changed rows are notified.
 */
package app.home.items

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback
import factory.pairOf

class ItemAdapter(listener: Function2<Any, Bundle, Unit>) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(pairOf(HorizontalRectangleVO::class, ::HorizontalRectangleViewHolder))
        delegates.add(pairOf(VerticalRectangleVO::class, ::VerticalRectangleViewHolder))
        delegates.add(pairOf(SquareVO::class, ::SquareViewHolder))
    }

    fun submitItems(items: List<Any>) {
        // The diff must be computed against the old list before setItems replaces it.
        val diffCallback = DiffCallback(this.items, items)
        val res = DiffUtil.calculateDiff(diffCallback)
        setItems(items)
        res.dispatchUpdatesTo(this)
    }

    companion object
}
