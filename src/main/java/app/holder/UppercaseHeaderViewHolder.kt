/*
 * Binds an UppercaseHeaderVO: it sets the title text and colour from the model, then applies the
 * background colour resource.
 */
package app.holder

import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.TextView
import app.common.getColorCompat
import app.common.setBackgroundColorRes

class UppercaseHeaderViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_holder_uppercase_header

    private val titleView: TextView = findViewById(R.id.title_view) as TextView

    override fun bind(item: Any) {
        bindItem(item as UppercaseHeaderVO)
    }

    fun bindItem(vo: UppercaseHeaderVO) {
        titleView.text = vo.title
        titleView.setTextColor(context.getColorCompat(vo.textColor))
        // The background goes on itemView, so it covers the whole row, not just the title.
        itemView.setBackgroundColorRes(vo.backgroundColor)
    }
}
