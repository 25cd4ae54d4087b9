/*
 * Base for one list row type: it takes context and resources from the parent, builds its view
 * lazily through createView, and wraps itself in a ForwardingViewHolder so RecyclerView callbacks
 * reach the subclass hooks.
 */
package recycler.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

abstract class ItemDelegate(parent: ViewGroup) {

    protected val context: Context = parent.context
    protected val resources: Resources = parent.resources

    /**
     * Null until set; ItemTypeRegistry sets it right after creating the delegate.
     */
    var callback: ((Int, Bundle) -> Unit)? = null

    /**
     * Built on first access, when createView runs; createView must not read itemView or call
     * findViewById, since that reenters this lazy value.
     */
    val holder: DelegateViewHolder by lazy {
        ForwardingViewHolder(
            delegate = this,
            itemView = createView(parent)
        )
    }

    val itemView: View get() = holder.itemView

    /**
     * Throws NullPointerException when no view with this id exists in the row.
     */
    protected fun <T : View> findViewById(@IdRes id: Int): T =
        itemView.findViewById<T>(id)!!

    protected fun findView(@IdRes id: Int): View = findViewById(id)

    abstract fun onAttached(position: Int)

    abstract fun bind(item: Any)

    abstract fun onDetached(position: Int)

    abstract fun onRecycled(position: Int)

    abstract fun createView(parent: ViewGroup): View

    abstract class DelegateViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        abstract fun onAttached(position: Int)

        abstract fun bind(item: Any)

        abstract fun onDetached(position: Int)

        abstract fun onRecycled(position: Int)
    }
}
