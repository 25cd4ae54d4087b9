/*
 * A one-shot layout listener. After the next layout change it center-crops the loaded bitmap to
 * the view's new size and sets it as the background, using the holder's resources.
 */
package app.offers.holders

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.common.BitmapUtils

class ImageLayoutListener(
		private val sourceBitmap: Bitmap,
		private val holder: ContextOfferHolder
) : View.OnLayoutChangeListener {

	override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
		// It removes itself first, so later layout passes do not crop again.
		view.removeOnLayoutChangeListener(this)
		val background = with(BitmapUtils) { sourceBitmap.centerCrop(view.width, view.height) }
		view.background = BitmapDrawable(holder.resources, background)
	}
}
