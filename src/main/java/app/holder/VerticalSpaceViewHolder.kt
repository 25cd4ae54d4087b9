/*
 * Renders a SpaceVO as a vertical spacer: colours the background and sets the height in pixels
 * from the dimension resource, keeping the current width.
 */
package app.holder

import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.common.getColorCompat

class VerticalSpaceViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_holder_vertical_space

    override fun bind(item: Any) {
        bindItem(item as SpaceVO)
    }

    fun bindItem(vo: SpaceVO) = with(itemView) {
        setBackgroundColor(context.getColorCompat(vo.color))
        layoutParams = ViewGroup.LayoutParams(layoutParams.width, resources.getDimensionPixelSize(vo.size))
    }
}
