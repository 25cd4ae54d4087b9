/*
 * Feeds a RecyclerView from a plain mutable list and leaves every per-type decision to a
 * DelegateManager. The RecyclerView asks for a view type, then for a holder of that type, then
 * binds the item at each position, and each of these steps is passed to delegates. Attach, detach
 * and recycle events go to delegates the same way. Subclasses register their item classes on
 * delegates before the list is shown.
 */
package adapters3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDelegateAdapter(callback: ((Nothing, Nothing) -> Any?)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Adapters hand in listeners of their own item and argument types; holders call them with (item, args) and get a Pair or null back. */
    @Suppress("UNCHECKED_CAST")
    val delegates = DelegateManager(callback?.let { c -> { item: Any, args: Any -> (c as (Any, Any) -> Any?)(item, args) as? Pair<*, *> } })

    val items: MutableList<Any> = mutableListOf()

    /**
     * Replaces the contents in place and notifies nothing, so callers must send the change
     * notifications themselves.
     */
    fun setItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates.createViewHolder(parent, viewType)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegates.getViewType(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.bind(holder, items[position])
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
