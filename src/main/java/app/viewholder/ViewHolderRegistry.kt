package app.viewholder

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import list.items.ClickItem
import list.items.ClickableItemViewHolder
import list.items.ImageItem
import list.items.ImageItemViewHolder
import list.items.ProgressItem
import list.items.ProgressViewHolder

/**
 * The listener, taking an item and its click bundle, goes unchanged to BaseDelegateAdapter.
 */
class ViewHolderRegistry(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    /**
     * Delegates register at construction, before the adapter is used.
     */
    init {
        // Map each item type to the constructor of the view holder that renders it
        delegates.add(ClickItem::class to ::ClickableItemViewHolder)
        delegates.add(ImageItem::class to ::ImageItemViewHolder)
        delegates.add(ProgressItem::class to ::ProgressViewHolder)
    }
}
