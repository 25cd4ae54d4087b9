/*
 * Displays an AddressItem's title in a message row; a row click sends the adapter position and an
 * empty Bundle to the inherited callback when one is set.
 */
package gd.itemadapter

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import recycler.adapter.LayoutItemDelegate
import ru.syredex.android.R

class ItemViewHolder(parent: ViewGroup) : LayoutItemDelegate(parent) {

    private val layoutRes = R.layout.item_message
    private val titleView: TextView = findViewById(R.id.message)

    override val layoutId: Int
        get() = layoutRes

    override fun bind(any: Any) {
        // Any item that is not an AddressItem throws ClassCastException here.
        val item = any as AddressItem
        titleView.text = item.title

        itemView.setOnClickListener {
            callback?.invoke(holder.adapterPosition, Bundle.EMPTY)
        }
    }
}
