/*
 * Binds a HeaderVO to a title row, resolving its color resource ids into the title's text color
 * and the row background on each bind.
 */
package app.cards

import android.view.ViewGroup
import android.widget.TextView
import adapters3.LayoutViewHolder
import app.common.getColorCompat
import app.common.setBackgroundColorRes
import ru.syredex.android.R

class HeaderHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.card_header

    private val titleView: TextView = findView(R.id.text_title)

    override fun bind(item: Any) {
        // Any item that is not a HeaderVO throws ClassCastException.
        bindHeader(item as HeaderVO)
    }

    fun bindHeader(item: HeaderVO) {
        titleView.text = item.title
        titleView.setTextColor(context.getColorCompat(item.textColor))

        itemView.setBackgroundColorRes(item.backgroundColor)
    }
}
