/*
 * Sets the height of a blank spacer row from a SpaceVO, converting its height value through
 * UiUtils.dpToPx with the view's resources.
 */
package app.popup.holder

import recycler.adapter.LayoutItemDelegate
import android.view.View
import android.view.ViewGroup
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.SpaceVO

class SpaceViewHolder(
  parent: ViewGroup
) : LayoutItemDelegate(parent) {

  override val layoutId: Int = R.layout.view_space

  override fun bind(item: Any) {
    val viewObject = item as SpaceVO
    val space = findViewById<View>(R.id.space)
    space.layoutParams.height = UiUtils.dpToPx(viewObject.height, resources)
  }
}
