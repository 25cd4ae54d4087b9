/*
 * Shows five item kinds, each registered with its holder, and applies each new list by diffing it
 * against the current one.
 */
package screens

import adapters3.BaseDelegateAdapter
import androidx.recyclerview.widget.DiffUtil
import app.holder.LineDividerVO
import app.holder.LineDividerViewHolder
import app.holder.TitleSubtitleVO
import app.holder.TitleSubtitleViewHolder
import app.holder.UppercaseHeaderVO
import app.holder.UppercaseHeaderViewHolder
import app.ui.items.CheckableItem
import app.ui.items.CheckableViewHolder
import app.ui.items.PaymentItem
import app.ui.items.PaymentViewHolder
import diff.DiffCallback

class ScreenAdapter(listener: (Any, Any) -> Pair<Any, Any>) : BaseDelegateAdapter(listener) {

    /**
     * The order of registration sets the view types, from 0 for CheckableItem up to 4 for
     * LineDividerVO.
     */
    init {
        delegates.register(CheckableItem::class to ::CheckableViewHolder)
        delegates.register(TitleSubtitleVO::class to ::TitleSubtitleViewHolder)
        delegates.register(UppercaseHeaderVO::class to ::UppercaseHeaderViewHolder)
        delegates.register(PaymentItem::class to ::PaymentViewHolder)
        delegates.register(LineDividerVO::class to ::LineDividerViewHolder)
    }

    fun submitItems(items: List<Any>) {
        // The diff has to run before setItems, because this.items is the same list that setItems
        // clears and refills. Dispatching afterwards means RecyclerView reads the new items.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
