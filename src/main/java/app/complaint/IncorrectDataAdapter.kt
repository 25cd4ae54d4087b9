package app.complaint

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.ui.factory.pairOf
import diff.DiffCallback

class IncorrectDataAdapter(listener: (IncorrectDataVO, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.register(pairOf(IncorrectDataVO::class, ::IncorrectDataViewHolder))
    }

    fun submitItems(items: List<IncorrectDataVO>) {
        // The diff is computed against the old list before the items are replaced, so the
        // dispatched updates bind the new items.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
