/*
 * Base RecyclerView adapter that holds a plain item list. It hands every type lookup, holder
 * creation, bind and holder lifecycle callback to an ItemTypeRegistry. Subclasses call
 * registerTypes before any items are shown.
 */
package recycler.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

abstract class MultiTypeAdapter(factory: ((Int, Bundle) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val registry = ItemTypeRegistry(factory)
    private val items = mutableListOf<Any>()

    protected fun registerTypes(vararg types: Pair<KClass<out Any>, (ViewGroup) -> ItemDelegate>) {
        registry.register(*types)
    }

    /**
     * Copies the given items, so later changes to the caller's list are not seen; no change
     * notification is sent here.
     */
    fun setItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
    }

    /**
     * Throws NoSuchElementException when the item's class was never registered.
     */
    override fun getItemViewType(position: Int): Int =
        registry.getViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.DelegateViewHolder =
        registry.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        registry.bind(holder, items[position])
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        registry.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        registry.onViewDetached(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        registry.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
