/*
 * Binds a ContextOfferVO into an offer card. The title, subtitle and button each hide when their
 * text is null and use a default colour when their colour is null, and a button tap sends the item
 * with an id and link bundle to the callback. Images load through Picasso in a fixed order: first
 * the image URL into the backgroundImage view, then the background URL into a Target. The loaded
 * bitmap is centre-cropped to the item's size and set as the item's own background, at once if the
 * item is already laid out, otherwise after its next layout.
 */
package app.cards

import adapters3.LayoutViewHolder
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.common.BitmapUtils
import app.common.ignore
import app.common.setBackgroundColorRes
import app.common.setTextColorRes
import app.common.tintDrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.syredex.android.R

class OfferViewHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    @LayoutRes
    override val layoutRes = R.layout.item_context_offer

    private val mainImage: ImageView = findView(R.id.context_offer_image)
    private val backgroundImage: ImageView = findView(R.id.context_offer_image_background)

    private val titleView: TextView = findView(R.id.context_offer_title)
    private val subtitleView: TextView = findView(R.id.context_offer_subtitle)

    private val actionButton: Button = findView(R.id.context_offer_button)

    private val placeholderImage: ImageView = findView(R.id.context_offer_not_found_img)

    override fun bind(item: Any) {
        bindOffer(item as ContextOfferVO)
    }

    fun bindOffer(item: ContextOfferVO) {
        // The not-found placeholder shows only on an empty-list card; only a non-empty card gets
        // its background reset to white, so an empty card keeps whatever background it had.
        placeholderImage.isVisible = item.emptyList
        if (!item.emptyList) {
            itemView.setBackgroundColorRes(R.color.white)
        }
        bindTitle(item.title, item.titleColor)
        bindSubtitle(item.subtitle, item.messageColor)
        bindActionButton(item)
        bindImage(item.image, item.backgroundImage)
    }

    /**
     * A null title hides the view; a given colour is used as a colour int, otherwise a colour
     * resource given by its raw id applies.
     */
    private fun bindTitle(title: String?, color: Int?) {
        if (title != null) {
            titleView.isVisible = true
            titleView.text = title

            if (color != null) {
                titleView.setTextColor(color)
            } else {
                titleView.setTextColorRes(2131099681)
            }
        } else {
            titleView.isVisible = false
        }
    }

    /**
     * Follows the same rules as bindTitle, using messageColor and its own default resource.
     */
    private fun bindSubtitle(subtitle: String?, color: Int?) {
        if (subtitle != null) {
            subtitleView.isVisible = true
            subtitleView.text = subtitle
            if (color != null) {
                subtitleView.setTextColor(color)
            } else {
                subtitleView.setTextColorRes(2131099688)
            }
        } else {
            subtitleView.isVisible = false
        }
    }

    /**
     * A null caption hides the whole button; otherwise each colour falls back to a resource when
     * null.
     */
    private fun bindActionButton(item: ContextOfferVO) {
        if (item.buttonCaption != null) {
            actionButton.text = item.buttonCaption
            actionButton.isVisible = true

            val captionColor = item.buttonCaptionColor
            if (captionColor != null) {
                actionButton.setTextColor(captionColor)
            } else {
                actionButton.setTextColorRes(R.color.white)
            }
            val buttonColor = item.buttonColor
            if (buttonColor != null) {
                // The tint goes on the button's background drawable; a null buttonColor applies
                // colorPrimary instead.
                actionButton.background.setTint(buttonColor)
            } else {
                actionButton.background.tintDrawableRes(actionButton.context, R.color.colorPrimary)
            }
            // A tap sends the item and a bundle of offer_id and offer_link, where the link may be
            // null.
            actionButton.setOnClickListener { callback?.invoke(item, buildOfferBundle(item)) }
        } else {
            actionButton.isVisible = false
        }
    }

    /**
     * With an image, mainImage is hidden, the image goes into the backgroundImage view and the
     * background load follows. Without one, mainImage shows, the backgroundImage view hides and
     * only the background loads.
     */
    private fun bindImage(image: String?, backgroundImage: String?) {
        if (image != null) {
            mainImage.isVisible = false
            loadImage(image, backgroundImage)
        } else {
            mainImage.isVisible = true
            this.backgroundImage.isVisible = false

            loadBackground(backgroundImage)
        }
    }

    private fun buildOfferBundle(item: ContextOfferVO): Bundle {
        return bundleOf(

            "offer_id" to item.id,
            "offer_link" to item.link
        )
    }

    /**
     * Keeps a strong reference to the Target, which Picasso holds only weakly, and lets the next
     * background load cancel this request.
     */
    private lateinit var backgroundTarget: Target

    private fun loadImage(image: String, backgroundImage: String?) {
        // Cancels a pending load into this view left over from the item this recycled holder bound
        // before.
        Picasso.get()
            .cancelRequest(this.backgroundImage)

        // The image is only scaled down, centred inside the given dimension resources, and never
        // enlarged.
        Picasso.get()
            .load(image)
            .resizeDimen(2131166537, 2131165576)
            .centerInside()
            .onlyScaleDown()
            .into(
                this.backgroundImage,
                object : Callback {
                    // The background is requested only after this request finishes, so the two
                    // loads run one after the other.
                    override fun onSuccess() {
                        this@OfferViewHolder.backgroundImage.visibility = View.VISIBLE
                        loadBackground(backgroundImage)
                    }

                    // A failed image hides its view, but the background still loads.
                    override fun onError(e: Exception) {
                        this@OfferViewHolder.backgroundImage.visibility = View.GONE
                        loadBackground(backgroundImage)
                        e.ignore()
                    }
                })
    }

    private fun loadBackground(image: String?) {
        // The previous background request is cancelled even when the new URL turns out to be
        // blank.
        if (this::backgroundTarget.isInitialized) {
            Picasso.get()
                .cancelRequest(backgroundTarget)
        }

        // A null or blank URL stops here, so mainImage and the placeholder keep the visibility set
        // earlier in the bind.
        if (image.isNullOrBlank()) return

        // Once a background is requested, mainImage and the not-found placeholder are hidden, even
        // on an empty-list card.
        mainImage.isVisible = false
        placeholderImage.isVisible = false

        backgroundTarget = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                drawBackground(bitmap)
            }

            override fun onBitmapFailed(e: Exception, placeHolderDrawable: Drawable?) {
                e.ignore()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }

        Picasso.get()
            .load(image)
            .into(backgroundTarget)
    }

    private fun drawBackground(bitmap: Bitmap) {
        val itemView = itemView
        try {
            // Width and height are only reliable when the view has been laid out and no new layout
            // is pending.
            val isViewAlreadyLaidOut = itemView.isLaidOut && !itemView.isLayoutRequested
            if (isViewAlreadyLaidOut) {
                val croppedBG = BitmapUtils.run { bitmap.centerCrop(itemView.width, itemView.height) }
                itemView.background = BitmapDrawable(resources, croppedBG)
            } else {
                // Before layout, the bitmap is handed to BackgroundLayoutListener, which draws it
                // after the next layout change.
                itemView.addOnLayoutChangeListener(
                    BackgroundLayoutListener(
                        bitmap,
                        holder = this))
            }
        } catch (e: Exception) {
            // Any exception from cropping or setting the background is caught and passed to
            // ignore, so the item keeps its current background.
            e.ignore()
        }
    }

    // Draws the background once, after the next layout pass gives the view its size
    class BackgroundLayoutListener(
        private val bitmap: Bitmap,
        private val holder: OfferViewHolder
    ) : View.OnLayoutChangeListener {
        /**
         * The listener removes itself first, so it draws only once, using the size that the layout
         * just set.
         */
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            val croppedBG = BitmapUtils.run { bitmap.centerCrop(v.width, v.height) }
            v.background = BitmapDrawable(holder.resources, croppedBG)
        }
    }
}
