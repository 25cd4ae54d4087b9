/*
 * Keeps an item's view logic apart from RecyclerView's holder class. A subclass supplies the view
 * and the bind and lifecycle code, and the adapter only sees the inner ForwardingHolder, which
 * hands each call back to the subclass. The view is built lazily, on the first read of holder or
 * itemView, so createView runs only after the subclass constructor has finished.
 */
package adapters3

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateViewHolder(parent: ViewGroup) {

    val context: Context = parent.context
    val resources: Resources = parent.resources

    abstract class BoundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any)
        abstract fun onViewAttached(position: Int)
        abstract fun onViewDetached(position: Int)
        abstract fun onViewRecycled(position: Int)
    }
    
    /**
     * DelegateManager sets this right after construction, so it is still null while the
     * constructor runs.
     */
    var callback: ((Any, Any) -> Any?)? = null

    private val lazyHolder by lazy { ForwardingHolder(createView(parent)) }

    val holder: BoundViewHolder
        get() = lazyHolder

    val itemView: View
        get() = holder.itemView

    abstract fun createView(parent: ViewGroup): View

    open fun bind(item: Any) = Unit

    open fun onViewAttached(position: Int) = Unit
    abstract fun onViewDetached(position: Int)
    abstract fun onViewRecycled(position: Int)

    /**
     * Throws when itemView has no view with this id, rather than returning null.
     */
    protected fun <T : View> findViewById(id: Int): T = itemView.findViewById<T>(id)!!

    // Passes the RecyclerView callbacks on to the owning delegate.
    inner class ForwardingHolder(view: View) : BoundViewHolder(view) {
        override fun bind(item: Any) = this@DelegateViewHolder.bind(item)

        override fun onViewAttached(position: Int) = this@DelegateViewHolder.onViewAttached(position)

        override fun onViewDetached(position: Int) = this@DelegateViewHolder.onViewDetached(position)

        override fun onViewRecycled(position: Int) = this@DelegateViewHolder.onViewRecycled(position)
    }
}
