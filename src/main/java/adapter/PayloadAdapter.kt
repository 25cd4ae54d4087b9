package adapter

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder
import app.ui.payment.LinkItemHolder
import app.ui.payment.UrlVo
import diff.DiffCallback

/** Nested horizontal list of a payment row: links and spaces; a click hands on the link's payload bundle. */
class PayloadAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {
    init {
        delegates += UrlVo::class to ::LinkItemHolder
        delegates += HorizontalSpaceVO::class to ::HorizontalSpaceViewHolder
    }

    fun submitItems(items: List<Any>) {
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
