/*
 * Binds a ContextOfferVO into an offer card with a title, a subtitle, an optional button, an
 * optional image and an optional bitmap background on the whole item view. bindItem runs the four
 * binders in order. Each binder hides its view when its field is null and uses a resource color
 * when its color is null. The background is requested after the image request settles, on success
 * or error, or at once when there is no image URL. The backgroundTarget field keeps the current
 * Picasso target referenced so a later bind can cancel it.
 */
package app.offers.holders

import adapters3.LayoutViewHolder
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.BitmapUtils
import app.common.ignore
import app.common.setTextColorRes
import app.common.tintRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.syredex.android.R

class ContextOfferHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

	override val layoutRes = R.layout.context_offer

	private val imageView = findViewById<ImageView>(R.id.offer_image)
	private val titleView = findViewById<TextView>(R.id.offer_title)
	private val subtitleView = findViewById<TextView>(R.id.offer_subtitle)
	private val button = findViewById<Button>(R.id.offer_button)

	/**
	 * Assigned only when a non-blank background URL is requested, so any use must first check
	 * isInitialized.
	 */
	private lateinit var backgroundTarget: Target

	private fun bindButton(item: ContextOfferVO) = with(item) {
		if (buttonCaption != null) {
			button.text = buttonCaption
			button.visibility = View.VISIBLE
			if (buttonCaptionColor != null) {
				button.setTextColor(buttonCaptionColor)
			} else {
				button.setTextColorRes(R.color.white)
			}
			if (buttonColor != null) {
				// mutate() keeps this tint from reaching other buttons whose drawables share the
				// same constant state.
				button.background.mutate().setTint(buttonColor)
			} else {
				button.background.tintRes(button.context, R.color.colorAccent)
			}
			// The position is read when the button is clicked, not when it is bound, so it
			// reflects any moves since then.
			button.setOnClickListener {
				callback?.invoke(item, bundleOf(
						"position" to holder.adapterPosition,
						"offer_id" to item.id,
						"offer_link" to item.link
				))
			}
		} else {
			button.visibility = View.GONE
		}
	}

	private fun bindTitle(title: String?, titleColor: Int?) {
		if (title != null) {
			titleView.visibility = View.VISIBLE
			titleView.text = title
			if (titleColor != null) {
				titleView.setTextColor(titleColor)
			} else {
				titleView.setTextColorRes(R.color.colorText1)
			}
		} else {
			titleView.visibility = View.GONE
		}
	}

	private fun bindSubtitle(subtitle: String?, subtitleColor: Int?) {
		if (subtitle != null) {
			subtitleView.visibility = View.VISIBLE
			subtitleView.text = subtitle
			if (subtitleColor != null) {
				subtitleView.setTextColor(subtitleColor)
			} else {
				subtitleView.setTextColorRes(R.color.colorText2)
			}
		} else {
			subtitleView.visibility = View.GONE
		}
	}

	private fun bindImage(imageUrl: String?, backgroundUrl: String?) {
		if (imageUrl != null) {
			loadImage(imageUrl, backgroundUrl)
		} else {
			// Cancels a pending image load from the item this view showed before, so it cannot
			// reappear in the recycled view.
			Picasso.get().cancelRequest(imageView)
			imageView.visibility = View.GONE
			loadBackground(backgroundUrl)
		}
	}

	private fun loadBackground(url: String?) {
		// The previous item's background is cleared; with no background URL nothing is requested.
		if (::backgroundTarget.isInitialized) Picasso.get().cancelRequest(backgroundTarget)
		itemView.background = null
		// The background is already cleared at this point, so a null or blank URL leaves the item
		// with no background.
		if (url == null || url.isBlank()) return
		backgroundTarget = object : Target {
			override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
				drawBackground(bitmap)
			}

			override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
				e.ignore()
			}

			override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
			}
		}
		Picasso.get()
				.load(url)
				.into(backgroundTarget)
	}

	private fun loadImage(imageUrl: String, backgroundUrl: String?) {
		Picasso.get().cancelRequest(imageView)
		// The image is scaled to fit within the two dimen bounds. onlyScaleDown leaves smaller
		// images at their own size.
		Picasso.get()
				.load(imageUrl)
				.resizeDimen(R.dimen.context_offer_image_width, R.dimen.context_offer_image_height)
				.centerInside()
				.onlyScaleDown()
				.into(imageView, object : Callback {
					// On failure the image is hidden, but the background is still requested.
					override fun onError(e: Exception) {
						imageView.visibility = View.GONE
						loadBackground(backgroundUrl)
						e.ignore()
					}

					override fun onSuccess() {
						imageView.visibility = View.VISIBLE
						loadBackground(backgroundUrl)
					}
				})
	}

	// Crops the bitmap to the item size, waiting for a layout pass if the size is not known yet
	private fun drawBackground(bitmap: Bitmap) {
		try {
			val view = itemView
			// The width and height are valid only once layout has run and no new layout is
			// pending. Otherwise they may be stale or 0.
			if (view.isLaidOut && !view.isLayoutRequested) {
				val background = with(BitmapUtils) { bitmap.centerCrop(view.width, view.height) }
				view.background = BitmapDrawable(resources, background)
			} else {
				// The listener crops on the next layout change and then removes itself.
				view.addOnLayoutChangeListener(ImageLayoutListener(bitmap, this))
			}
		} catch (e: Exception) {
			// If cropping throws, the item keeps the null background set in loadBackground.
			e.ignore()
		}
	}

	override fun bind(item: Any) {
		bindItem(item as ContextOfferVO)
	}

	fun bindItem(item: ContextOfferVO) {
		bindTitle(item.title, item.titleColor)
		// The subtitle takes its color from messageColor.
		bindSubtitle(item.subtitle, item.messageColor)
		bindButton(item)
		bindImage(item.image, item.backgroundImage)
	}
}
