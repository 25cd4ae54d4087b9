/*
 * Routes items through delegates in the same way as BaseDelegateAdapter, but the items are held by
 * a ListAdapter. They are read with getItem, and changes arrive through submitList, which diffs
 * them with the given item callback. The view type, holder creation, binding and the attach,
 * detach and recycle events all go to delegates.
 */
package adapters3

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateListAdapter(diffCallback: DiffUtil.ItemCallback<Any>, callback: ((Nothing, Nothing) -> Any?)?) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /** Adapters hand in listeners of their own item and argument types; holders call them with (item, args) and get a Pair or null back. */
    @Suppress("UNCHECKED_CAST")
    val delegates = DelegateManager(callback?.let { c -> { item: Any, args: Any -> (c as (Any, Any) -> Any?)(item, args) as? Pair<*, *> } })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates.createViewHolder(parent, viewType)

    /**
     * getItem reads the list that ListAdapter currently holds, so an item whose class was never
     * registered on delegates throws here.
     */
    override fun getItemViewType(position: Int) = delegates.getViewType(getItem(position))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.bind(holder, getItem(position))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegates.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegates.onViewDetached(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegates.onViewRecycled(holder)
    }
}
