/*
 * Maps each item model class to the holder constructor that renders it, and pushes list changes to
 * the view as computed diffs instead of a full reload. The init block fills the inherited
 * delegates collection once per instance. submitItems then compares the current items with a new
 * list, swaps in the new list and dispatches the difference.
 */
package adapters2

import adapters3.BaseDelegateAdapter
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.commission.CommissionActionViewHolder
import app.commission.CommissionFeeViewHolder
import app.commission.CommissionHeaderViewHolder
import app.commission.CommissionTextViewHolder
import app.commission.DebtEditHolder
import app.commission.DebtItemHolder
import app.commission.ExpandableHolder
import app.commission.PaymentItemHolder
import app.commission.TitleValueHolder
import app.holder.PlaceholderViewHolder
import app.holder.SharedHolder
import app.holder.UppercaseHeaderViewHolder
import app.holder.UppercaseHeaderVO
import diff.DiffCallback
import payment.name.CommissionActionInfo
import payment.name.DividerVO
import payment.name.FeeAmountInfo
import payment.name.FlagState
import payment.name.NameHeaderVO
import payment.name.NameVO
import payment.name.PaymentItem
import payment.name.SelectionState
import payment.name.SpaceVO2

internal class DelegateAdapter(listener: (Any?, View?) -> Unit) : BaseDelegateAdapter(listener) {

    /**
     * Registration happens during construction, so every pair is in place before the first
     * submitItems call.
     */
    init {
        delegates += CommissionActionInfo::class to ::CommissionActionViewHolder
        delegates += UppercaseHeaderVO::class to ::UppercaseHeaderViewHolder
        delegates += NameHeaderVO::class to ::CommissionTextViewHolder
        delegates += NameVO::class to ::DebtEditHolder
        delegates += SelectionState::class to ::DebtItemHolder
        delegates += PaymentItem::class to ::PaymentItemHolder
        delegates += FeeAmountInfo::class to ::CommissionFeeViewHolder
        delegates += FlagState::class to ::ExpandableHolder
        delegates += DividerVO::class to ::TitleValueHolder
        delegates += SharedHolder::class to ::PlaceholderViewHolder
        delegates += SpaceVO2::class to ::CommissionHeaderViewHolder
    }

    fun submitItems(items: List<Any>) {
        // The diff is computed synchronously on the calling thread, against this.items while it
        // still holds the old list.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        // Dispatch comes after setItems so that the insert, remove and change notifications it
        // sends are bound against the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    companion object
}
