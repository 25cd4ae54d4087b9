/*
 * Loads an ImageVO's picture through Picasso, fitted and centered inside the view. A
 * RoundedTransformation is added within apply, so the request chain stays one expression whether
 * or not rounding is used.
 */
package app.popup.holder

import recycler.adapter.LayoutItemDelegate
import android.view.ViewGroup
import android.widget.ImageView
import app.common.RoundedTransformation
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.popup.adapter.ImageVO

class ImageViewHolder(
  parent: ViewGroup
) : LayoutItemDelegate(parent) {

  override val layoutId: Int = R.layout.view_rounded_picture
  private val imageView = findViewById<ImageView>(R.id.image)
  /**
   * Read once when the holder is created and reused for every bind as the first argument of
   * RoundedTransformation.
   */
  private val imageMargin = context.resources.getDimensionPixelSize(R.dimen.size_view_image_padding)

  override fun bind(item: Any) {
    val viewObject = item as ImageVO
    // Only images flagged roundCorners get rounded corners.
    App.appComponent.picasso()
      .load(viewObject.url)
      .apply { if (viewObject.roundCorners) transform(RoundedTransformation(imageMargin, 0)) }
      .fit()
      .centerInside()
      .into(imageView)
  }
}
