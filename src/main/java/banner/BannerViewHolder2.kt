/*
 * Binds a BannerItem into the banner layout. It sets texts, colors and visibility, wires both
 * buttons and the whole-widget click to analytics-reported actions, and tags the view for certain
 * deep links. The background is built in steps: Picasso loads the image into a Target held in a
 * field, the code waits until the view has a size, then an Rx Single draws a color or gradient
 * overlay, rounds the result and sets it on the main thread. imageTarget and disposable carry
 * state across rebinds, so a new bind cancels the previous image request and a new bitmap disposes
 * the previous composition.
 */
package banner

import adapters3.LayoutViewHolder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.common.BitmapUtils
import app.common.ignoreError
import app.common.UiUtils.observeOnMainThread
import app.common.replaceTransparent
import app.common.setImageTint
import app.menu2.DeepLinkItem
import app.ui.binding.BannerBinding
import app.widget.bindButton
import app.widget.bindWidgetClick
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Single
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class BannerViewHolder2(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId: Int = R.layout.banner

    private val binding = BannerBinding.bind(itemView)
    /**
     * The tracker is handed to bindButton and bindWidgetClick, which report the clicks.
     */
    private val service = App.instance.analyticsTracker()

    /**
     * Starts out already disposed, so the first dispose() in onBitmapReady has no effect.
     */
    private var disposable: Disposable = Disposables.disposed()
    /**
     * Picasso holds targets only weakly, so this field keeps the anonymous Target alive during the
     * load and lets the next bind cancel it.
     */
    private var imageTarget: Target? = null

    /**
     * The cast is unchecked, so any other item type throws ClassCastException.
     */
    override fun bind(item: Any) = bindItem(item as BannerItem)

    fun bindItem(item: BannerItem) {
        binding.tvTitle.text = item.title
        updateSubtitle(item.subtitle)
        updateTextColors(item.textColor)
        updateCloseButton(item.closeColor)
        updateErid(item)

        // Once the item is rendered, the event gets a suffix string appended and params are empty.
        // Before that, the plain event is sent with a label map.
        bindButton(
            binding.btnMainAction,
            this,
            service,
            item,
            item.mainButtonText,
            item.mainButtonTextColor,
            item.mainButtonColor,
            item.mainButtonAction,
            item.title,
            if (item.rendered) appendResourceText(
                item.event,
                R.string.event_suffix_banner2
            ) else item.event,
            if (item.rendered) emptyMap() else createLabelMap(R.string.label_main_button)
        )

        // The secondary button follows the same event rule as the main button, with its own suffix
        // resource.
        bindButton(
            binding.btnSecondaryAction,
            this,
            service,
            item,
            item.secondaryButtonText,
            item.secondaryButtonTextColor,
            item.secondaryButtonColor,
            item.secondaryButtonAction,
            item.title,
            if (item.rendered) appendResourceText(
                item.event,
                R.string.event_suffix_banner3
            ) else item.event,
            if (item.rendered) emptyMap() else createLabelMap(R.string.label_main_button)
        )

        // The whole-widget click uses the same suffix rule for its event name but always sends the
        // label map, rendered or not.
        bindWidgetClick(
            service,
            item,
            item.title,
            item.action,
            eventName = if (item.rendered) appendResourceText(
                item.event,
                R.string.event_suffix_banner1
            ) else item.event,
            params = createLabelMap(R.string.label_banner1)
        )

        loadBackground(
            item.backgroundImage,
            item.background1,
            item.background2,
            item.backgroundMultiply
        )
        // Only the first matching deep link sets the tag; with no match the tag is cleared.
        when {
            // The check is a substring match on the action. If an action contains both deep links,
            // the first branch wins.
            item.action.contains(DeepLinkItem.REGISTRATION_GALMELOR.action) -> itemView.tag =
                DeepLinkItem.REGISTRATION_GALMELOR.viewTag
            item.action.contains(DeepLinkItem.ADD_DL.action) -> itemView.tag =
                DeepLinkItem.ADD_DL.viewTag
            else -> itemView.tag = null
        }
    }

    /**
     * Returns null when text is null. Otherwise the resource string is appended directly, with no
     * separator.
     */
    private fun appendResourceText(
        text: String?,
        resId: Int
    ): String? = text?.plus(resources.getString(resId))

    private fun updateCloseButton(closeColor: Int?) {
        // A null closeColor hides the close icon. Any color tints it and shows it.
        closeColor?.let { color ->
            setImageTint(binding.ivClose, color)
            binding.ivClose.visibility = View.VISIBLE
        } ?: run {
            binding.ivClose.visibility = View.GONE
        }
    }

    /**
     * The erid line is hidden when there is no text; its color is optional.
     */
    private fun updateErid(item: BannerItem) {
        item.eridText?.let {
            binding.tvErid.visibility = View.VISIBLE
            binding.tvErid.text = it
            // With no color given, the view keeps whatever text color it had before.
            item.eridTextColor?.let { color ->
                binding.tvErid.setTextColor(color)
            }
        } ?: run {
            binding.tvErid.visibility = View.GONE
        }
    }

    private fun updateSubtitle(s: String?) {
        s?.let {
            binding.tvSubtitle.text = it
            binding.tvSubtitle.visibility = View.VISIBLE
        } ?: run {
            binding.tvSubtitle.visibility = View.GONE
        }
    }

    private fun updateTextColors(color: Int?) {
        // With no color given, the title and subtitle keep their current colors.
        color?.let {
            binding.tvTitle.setTextColor(it)
            binding.tvSubtitle.setTextColor(it)
        }
    }

    private fun loadBackground(
        source: String?,
        color1: Int?,
        color2: Int?,
        multiply: Boolean?
    ) {
        // Cancels the previous bind's request so a late image cannot land on a recycled view.
        imageTarget?.let { Picasso.get().cancelRequest(it) }

        // With a null or blank source, the method returns right after cancelling and starts no
        // load.
        if (source.isNullOrBlank()) return

        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) =
                onBitmapReady(bitmap, color1, color2, multiply)
            // Load failures go only to ignoreError, and no overlay is drawn.
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) = ignoreError(e)
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }.also {
            imageTarget = it
        }

        // The image is resized to the banner_image_width by banner_image_height dimension
        // resources before it is delivered to the target.
        Picasso.get()
            .load(source)
            .resizeDimen(R.dimen.banner_image_width, R.dimen.banner_image_height)
            .into(target)
    }

    private fun onBitmapReady(
        bitmap: Bitmap,
        color1: Int?,
        color2: Int?,
        multiply: Boolean?
    ) {
        // Drops any composition still pending from an earlier bitmap, so only the newest one sets
        // the background.
        disposable.dispose()

        if (itemView.height == 0 || itemView.width == 0) {
            // The overlay needs the view size, so wait for a layout pass
            if (itemView.isLaidOut && !itemView.isLayoutRequested && itemView.width > 0 && itemView.height > 0) {
                applyBackground(itemView, bitmap, color1, color2, multiply)
            } else {
                // The overlay is sized from the view, so the code waits for a layout pass. The
                // listener removes itself first, so it runs only once.
                itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        applyBackground(v, bitmap, color1, color2, multiply)
                    }
                })
            }
        } else {
            applyBackground(itemView, bitmap, color1, color2, multiply)
        }
    }

    private fun applyBackground(
        target: View,
        bitmap: Bitmap,
        color1: Int?,
        color2: Int?,
        multiply: Boolean?
    ) {
        val composed = Single
            .just(bitmap)
            .map {
                // Both colors set gives a gradient, falling back to solid color1 if the gradient
                // helper returns null. Only color1 set gives solid color1. If color1 is null, a
                // resource color is used and color2 is ignored.
                val overlay = when {
                    color1 != null -> when {
                        color2 != null -> BitmapUtils.createGradientBitmap(target.width, target.height, color1, color2)
                        else -> null
                    } ?: createColorBitmap(target.width, target.height, color1)
                    else -> createColorBitmap(target.width, target.height, replaceTransparent(context, R.color.common_banner2_background_image))
                }

                // Only an explicit true multiplies the image onto the overlay. False or null draws
                // it at the bottom right instead.
                if (multiply == true) {
                    with(BitmapUtils) { it.multiplyOnto(overlay) }
                } else {
                    with(BitmapUtils) { it.drawBottomRight(resources, overlay, null) }
                }
            }
            .map {
                // The composed bitmap becomes a drawable rounded by the round_radius dimension.
                with(BitmapUtils) { it.toRoundedDrawable(resources, R.dimen.round_radius) }
            }

        // Errors are passed to ignoreError and also logged to Crashlytics. On success the drawable
        // replaces the view's background.
        disposable = observeOnMainThread(composed)
            .subscribe({
                target.background = it
            }, {
                ignoreError(it)
                App.instance.crashlyticsLogger().logError(it)
            })
    }

    private fun createColorBitmap(width: Int, height: Int, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            // Drawing with DST_ATOP onto the freshly created, fully transparent bitmap fills every
            // pixel with the paint color.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            this.color = color
        }
        canvas.drawPaint(paint)
        return bitmap
    }

    /**
     * Builds a single-entry params map whose "label" key holds the resolved string resource.
     */
    private fun createLabelMap(@StringRes resId: Int) = mapOf(
        "label" to context.getString(resId)
    )
}
