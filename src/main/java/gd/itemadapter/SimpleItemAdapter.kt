/*
 * Registers a single mapping, AddressItem to ItemViewHolder, and hands the listener to the base
 * adapter.
 */
package gd.itemadapter

import android.os.Bundle
import recycler.adapter.MultiTypeAdapter

class SimpleItemAdapter(listener: (Int, Bundle) -> Unit) : MultiTypeAdapter(listener) {

    init {
        registerTypes(AddressItem::class to ::ItemViewHolder)
    }
}
