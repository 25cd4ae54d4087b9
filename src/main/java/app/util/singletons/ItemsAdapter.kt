/*
 * Delegate adapter that maps item classes to their row holders and replaces its list through a
 * DiffUtil diff.
 */
package app.util.singletons

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.holder.UppercaseHeaderVO
import app.holder.UppercaseHeaderViewHolder
import app.ui.factory.pairOf
import diff.DiffCallback

class ItemsAdapter(listener:(item: Any, params:Bundle)->Unit):BaseDelegateAdapter(listener){

    /**
     * Each pair links an item class to the holder constructor used for it.
     */
    init {
        delegates.add(pairOf(OrganizationItem::class, ::OrganizationHolder))
        delegates.add(pairOf(EmptyTagOne::class, ::PlaceholderHolder))
        delegates.add(pairOf(NotFoundVO::class, ::MessageHolder))
        delegates.add(pairOf(EmptyTagTwo::class, ::ItemHolder))
        delegates.add(pairOf(UppercaseHeaderVO::class, ::UppercaseHeaderViewHolder))
        delegates.add(pairOf(EmptyTagThree::class, ::EmptyHolder))
    }

    fun updateItems(items:List<Any>){
        val callback = DiffCallback(this.items, items)
        // The diff runs before the clear because the callback was handed this.items itself, so
        // clearing first would make it compare against an empty list.
        val diffResult = DiffUtil.calculateDiff(callback)
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object{

    }
}
