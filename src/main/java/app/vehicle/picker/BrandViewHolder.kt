/*
 * Shows one car brand as a single-line row; a tap sends the row's adapter position and the brand,
 * under key id_brand, to the adapter callback.
 */
package app.vehicle.picker

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import recycler.adapter.LayoutItemDelegate
import ru.syredex.android.R

class BrandViewHolder(parent: ViewGroup) : LayoutItemDelegate(parent) {

    override val layoutId: Int = R.layout.item_one_line_arrow_black

    private val titleText: TextView = findView(R.id.tv_title) as TextView

    override fun bind(item: Any) {
        item as CarBrandItem

        titleText.text = item.brand.name
        // When callback is null a tap does nothing; each bind replaces the previous listener.
        itemView.setOnClickListener { callback?.invoke(holder.adapterPosition, bundleOf("id_brand" to item.brand)) }
    }
}
