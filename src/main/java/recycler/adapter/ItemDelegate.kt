package recycler.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * One delegate backs one view holder and keeps its view, context and callback.
 */
abstract class ItemDelegate(parent: ViewGroup) {

    private val context = parent.context
    private val resources = parent.resources
    private var callback: ((Any, Any) -> Unit)? = null
    /**
     * Lazy, so createView runs after subclass properties are initialised; calling it during base
     * construction would see them uninitialised.
     */
    private val holder = lazy {
        ForwardingViewHolder(
            delegate = this,
            itemView = createView(parent)
        )
    }

    fun getContext3(): Context = context

    fun getResources3(): Resources = resources

    fun getItemView(): View = holder.value.itemView

    /**
     * Null until setCallback; ItemTypeRegistry sets it right after creating the delegate.
     */
    fun getCallback() = callback

    fun getHolder(): DelegateViewHolder = holder.value

    fun setCallback(callback: (Any, Any) -> Unit) {
        this.callback = callback
    }

    /**
     * Creates the view on first call if not yet created.
     */
    protected fun <T : View> findViewById3(@IdRes id: Int): T =
        getItemView().findViewById<T>(id)!!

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
