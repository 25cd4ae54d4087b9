/*
 * Loads an IconVO's image through Picasso, scaled to fit inside the view, and tints it when a
 * color string is given.
 */
package app.popup.holder

import recycler.adapter.LayoutItemDelegate
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.popup.adapter.IconVO

class IconViewHolder(
  parent: ViewGroup
) : LayoutItemDelegate(parent) {

  override val layoutId: Int = R.layout.view_icon_picture
  private val iconView = findViewById<ImageView>(R.id.icon)

  override fun bind(item: Any) {
    val viewObject = item as IconVO
    val tint = if (viewObject.color != null) Color.parseColor(viewObject.color) else null
    App.appComponent.picasso()
      .load(viewObject.url)
      .fit()
      .centerInside()
      .into(iconView)

    if (tint != null) {
      UiUtils.setImageTint(iconView, tint)
    } else {
      // When this icon has no color, clears any tint that an earlier bind of this reused view may
      // have left.
      iconView.imageTintList = null
    }
  }
}
