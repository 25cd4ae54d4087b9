/*
 * Maps each registered item class to a view type number and to a factory that builds that type's
 * holder delegate. Adapters ask it for an item's view type, then for a holder of that number, and
 * then pass on binding and lifecycle events. Each event is cast to the BoundViewHolder that this
 * manager created. The callback given at construction is set on every delegate it builds.
 */
package adapters3

import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import java.util.NoSuchElementException
import kotlin.reflect.KClass

class DelegateManager(private val fallbackFactory: ((Any, Any) -> Pair<*, *>?)?) {
    private val itemTypes = ArrayMap<KClass<*>, Item>()

    fun register(type: Pair<KClass<*>, (ViewGroup) -> DelegateViewHolder>) {
        // View types follow registration order: the first class gets 0, the second 1, and so on.
        // A class registered again keeps its view type and takes the new holder.
        itemTypes[type.first] = Item(itemTypes[type.first]?.viewType ?: itemTypes.size, type.second)
    }

    fun add(type: Pair<KClass<*>, (ViewGroup) -> DelegateViewHolder>) = register(type)

    operator fun plusAssign(type: Pair<KClass<*>, (ViewGroup) -> DelegateViewHolder>) = register(type)

    /**
     * Looks up the item's exact runtime class, so a subclass of a registered class is not found.
     * For example, an unregistered String throws NoSuchElementException.
     */
    fun getViewType(itemClass: Any): Int {
        val kClass = itemClass::class

        val viewTypeItem = itemTypes[kClass]
            ?: throw NoSuchElementException("No type added ${itemClass::class.java}")

        return viewTypeItem.viewType
    }

    fun bind(holder: RecyclerView.ViewHolder, item: Any) {
        (holder as DelegateViewHolder.BoundViewHolder).bind(item)
    }

    /**
     * Runs the factory again on each call, so every holder has its own delegate. first throws
     * NoSuchElementException when no registered class has this view type.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder.BoundViewHolder {
        return itemTypes.values
            .first { it.viewType == viewType }
            .factory(parent)
            .apply { callback = fallbackFactory }
            .holder
    }

    fun onViewAttached(holder: RecyclerView.ViewHolder) {
        holder as DelegateViewHolder.BoundViewHolder
        holder.onViewAttached(holder.adapterPosition)
    }

    fun onViewDetached(holder: RecyclerView.ViewHolder) {
        holder as DelegateViewHolder.BoundViewHolder
        holder.onViewDetached(holder.adapterPosition)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as DelegateViewHolder.BoundViewHolder
        holder.onViewRecycled(holder.adapterPosition)
    }

    private data class Item(val viewType: Int, val factory: (ViewGroup) -> DelegateViewHolder)
}
