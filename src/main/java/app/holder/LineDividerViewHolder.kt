/*
 * Binds a LineDividerVO by setting the divider's left and right padding from dimension resources,
 * keeping its top and bottom padding.
 */
package app.holder

import adapters3.LayoutViewHolder
import android.content.res.Resources
import android.view.ViewGroup
import ru.syredex.android.R

class LineDividerViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_holder_line_divider

    override fun bind(what: Any) {
        bindItem(what as LineDividerVO)
    }

    fun bindItem(vo: LineDividerVO) = with(itemView) {
        val resources: Resources = itemView.resources
        // A null paddingRight gives zero right padding, not the layout's own value.
        setPadding(resources.getDimensionPixelSize(vo.paddingLeft), paddingTop, vo.paddingRight?.let { resources.getDimensionPixelSize(it) } ?: 0, paddingBottom)
    }
}
