/*
 * Maps item classes to view types and delegate factories, and routes RecyclerView holder callbacks
 * to delegate holders. register must run before any item's type is requested. Lookups use the
 * item's exact runtime class, so a subclass needs its own entry.
 */
package recycler.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.ArrayMap
import kotlin.reflect.KClass

class ItemTypeRegistry(
    private val factory: ((Int, Bundle) -> Unit)?
) {

    private val types = ArrayMap<KClass<out Any>, Item>()

    fun register(vararg types: Pair<KClass<out Any>, (ViewGroup) -> ItemDelegate>) {
        types.forEach {
            // the view type is the registration index
            this.types[it.first] = Item(
                viewType = this.types.size,
                factory = it.second
            )
        }
    }

    fun getViewType(item: Any): Int {
        val entry = types[item::class] ?: throw NoSuchElementException("No type added ${item.javaClass}")
        return entry.viewType
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.DelegateViewHolder {
        // first throws NoSuchElementException when no entry has this view type.
        val viewEntry = types.values.first { it.viewType == viewType }
        return viewEntry.factory.invoke(parent)
            .apply { callback = factory }
            .holder
    }

    fun bind(holder: RecyclerView.ViewHolder, item: Any) {
        // The cast throws ClassCastException for holders that this registry did not create.
        holder as ItemDelegate.DelegateViewHolder
        holder.bind(item)
    }

    fun onViewAttached(holder: RecyclerView.ViewHolder) {
        holder as ItemDelegate.DelegateViewHolder
        // adapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is not tied to an
        // adapter position.
        holder.onAttached(holder.adapterPosition)
    }

    fun onViewDetached(holder: RecyclerView.ViewHolder) {
        holder as ItemDelegate.DelegateViewHolder
        holder.onDetached(holder.adapterPosition)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ItemDelegate.DelegateViewHolder
        holder.onRecycled(holder.adapterPosition)
    }

    private data class Item(
        val viewType: Int,
        val factory: (ViewGroup) -> ItemDelegate
    )
}
