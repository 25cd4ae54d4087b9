/*
 * Layout-based delegate that shows a HeaderViewHolderAlt's number in a TextView. On tap it reports
 * the adapter position, not the item, with the number under key number.
 */
package app.details.items

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import recycler.adapter.LayoutItemDelegate
import ru.syredex.android.R

class NumberViewHolder(parent: ViewGroup) : LayoutItemDelegate(parent) {

    override val layoutId: Int = R.layout.item_number_layout

    /**
     * Looked up once at construction, so the layout must contain number_textview.
     */
    private val textView: TextView = findView(R.id.number_textview) as TextView

    override fun bind(any: Any) {
        // Unchecked cast; any other item type throws ClassCastException.
        val item = any as HeaderViewHolderAlt
        textView.text = item.number

        itemView.setOnClickListener { onClick(item) }
    }

    private fun onClick(item: HeaderViewHolderAlt) {
        val args = bundleOf("number" to item.number)
        callback?.invoke(holder.adapterPosition, args)
    }

}
