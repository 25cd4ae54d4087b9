/*
 * Binds a transport row whose whole view is clickable; a tap hands the TransportItem and its id,
 * keyed transport_id, to the adapter callback.
 */
package app.cards

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.R

class TransportViewHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes: Int = R.layout.item_transport

    override fun bind(item: Any) {
        bindItem(item as TransportItem)
    }

    fun bindItem(item: TransportItem) {
        itemView.setOnClickListener {
            callback?.invoke(item, bundleOf("transport_id" to item.id))
        }
    }
}
