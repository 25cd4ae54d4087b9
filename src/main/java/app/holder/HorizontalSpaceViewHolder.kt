/*
 * Turns a HorizontalSpaceVO into a spacer: fills the background with the resolved colour and takes
 * the width from the dimension resource in pixels, keeping the current height.
 */
package app.holder

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.common.getColorCompat
import ru.syredex.android.R

class HorizontalSpaceViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_holder_horizontal_space

    override fun bind(what: Any) {
        bindItem(what as HorizontalSpaceVO)
    }

    fun bindItem(vo: HorizontalSpaceVO) = with(itemView) {
        setBackgroundColor(context.getColorCompat(vo.color))
        // The height is read from the existing params before they are replaced.
        layoutParams = ViewGroup.LayoutParams(resources.getDimensionPixelSize(vo.size), layoutParams.height)
    }
}
