/*
 * Binds one carousel card: title, optional subtitle, text colors, a tracked action button, a
 * tracked card click and a background. The background is first set from the item's colors. If a
 * background image URL is present, Picasso loads a resized copy into a held Target. The Target
 * then builds a mask bitmap the size of the card, blends the image onto it, rounds the corners and
 * sets the result as the item view's background on the main thread. The `target` and
 * `subscription` fields carry state from one bind to the next, so a new bind can cancel the
 * earlier image request.
 */
package app.carousel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import analytics.AnalyticsTracker
import app.common.BitmapUtils
import app.common.UiUtils
import app.widget.applyBackground
import app.widget.bindButton
import app.widget.bindWidgetClick
import adapters3.LayoutViewHolder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class CarouselHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_carousel

    private val analytics: AnalyticsTracker = App.appComponent().analyticsTracker()

    private val titleView: TextView
    private val subtitleView: TextView
    private val actionButton: Button

    /**
     * Holds the current Picasso target so the next bind can cancel its request, and keeps the
     * anonymous target referenced while the load runs.
     */
    private lateinit var target: Target
    /**
     * Starts already disposed, so the first `dispose()` in `setProcessedBackground` does nothing.
     */
    private var subscription: Disposable = Disposables.disposed()

    init {
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        actionButton = findViewById(R.id.action_button)
    }

    /**
     * A null subtitle uses GONE, so the subtitle takes no space in the layout.
     */
    private fun setSubtitle(subtitle: String?) {
        if (subtitle != null) {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitle
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    /**
     * A null color leaves whatever colors the two text views already have.
     */
    private fun setTextColors(textColor: Int?) {
        if (textColor != null) {
            titleView.setTextColor(textColor)
            subtitleView.setTextColor(textColor)
        }
    }

    /**
     * On a freshly created, fully transparent bitmap, DST_ATOP drawing leaves the paint's color,
     * so every pixel is filled with `color`.
     */
    private fun createPlaceholderBitmap(width: Int, height: Int, @ColorInt color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
        paint.color = color
        canvas.drawPaint(paint)
        return bitmap
    }

    private fun loadBackgroundImage(url: String?, @ColorInt background1: Int?, @ColorInt background2: Int?, multiply: Boolean?) {
        // `isInitialized` is needed because reading a lateinit property before its first
        // assignment throws.
        if (this::target.isInitialized) Picasso.get().cancelRequest(target)
        if (!url.isNullOrBlank()) {
            target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    setProcessedBackground(bitmap, background1, background2, multiply)
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    UiUtils.ignoreError(e)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    // No-ops.
                }
            }

            Picasso.get().cancelRequest(target)
            // The image is resized to the carousel dimension resources before it reaches the
            // target.
            Picasso.get().load(url).resizeDimen(R.dimen.carousel_image_width, R.dimen.carousel_image_height).into(target)
        }
    }

    /**
     * The mask must match the item view's pixel size, so this runs only once the view has a valid
     * size.
     */
    private fun setProcessedBackground(bitmap: Bitmap, @ColorInt background1: Int?, @ColorInt background2: Int?, multiply: Boolean?) {
        // Drops any blend still pending from an earlier image, so its result cannot overwrite this
        // one.
        subscription.dispose()
        val view = itemView
        // A view that is laid out with no pending layout request has a width and height that are
        // current.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val disposable = UiUtils.observeOnMainThread(Single.just(bitmap)
                    .map { image ->
                        var mask: Bitmap? = null
                        // With both colors set, the mask is their gradient. If
                        // `createGradientBitmap` returns null, or only `background1` is set, it is
                        // a solid `background1`. Without `background1`, the default blue is used,
                        // even when `background2` is set.
                        if (background1 != null) {
                            if (background2 != null)
                                mask = BitmapUtils.createGradientBitmap(view.width, view.height, background1, background2)
                            if (mask == null)
                                mask = createPlaceholderBitmap(view.width, view.height, background1)
                        }
                        if (mask == null)
                            mask = createPlaceholderBitmap(view.width, view.height, UiUtils.getColorCompat(context, R.color.background_blue_1))
                        // Only an explicit true multiplies. Null and false both draw the image at
                        // the bottom right of the mask.
                        if (multiply == true)
                            with(BitmapUtils) { image.multiplyOnto(mask) }
                        else
                            with(BitmapUtils) { image.drawBottomRight(resources, mask, null) }
                    }
                    .map { b ->
                        with(BitmapUtils) { b.toRoundedDrawable(resources, R.dimen.cardBorderRadius) }
                    })
                    .subscribe(
                            Consumer<Drawable?> { view.background = it },
                            { UiUtils.ignoreError(it) }
                    )
            // Stored so that the next call to this method can dispose it.
            subscription = disposable
        } else
            // The mask needs the view's size, so wait for the next layout pass.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first, so the blend runs only once, on the first layout change after
                    // this call.
                    view.removeOnLayoutChangeListener(this)
                    val disposable = UiUtils.observeOnMainThread(Single.just(bitmap)
                            .map { image ->
                                var mask: Bitmap? = null
                                if (background1 != null) {
                                    if (background2 != null)
                                        mask = BitmapUtils.createGradientBitmap(view.width, view.height, background1, background2)
                                    if (mask == null)
                                        mask = createPlaceholderBitmap(view.width, view.height, background1)
                                }
                                if (mask == null)
                                    mask = createPlaceholderBitmap(view.width, view.height, UiUtils.getColorCompat(context, R.color.background_blue_1))
                                if (multiply == true)
                                    with(BitmapUtils) { image.multiplyOnto(mask) }
                                else
                                    with(BitmapUtils) { image.drawBottomRight(resources, mask, null) }
                            }
                            .map { b ->
                                with(BitmapUtils) { b.toRoundedDrawable(resources, R.dimen.cardBorderRadius) }
                            })
                            .subscribe(
                                    Consumer<Drawable?> { view.background = it },
                                    { UiUtils.ignoreError(it) }
                            )
                    subscription = disposable
                }
            })
    }

    /**
     * Any item that is not a `CarouselItemVO` makes the cast throw a ClassCastException.
     */
    override fun bind(item: Any) = bind(item as CarouselItemVO)

    fun bind(item: CarouselItemVO) {
        // Sets a color background right away. When an image loads, the processed drawable replaces
        // it.
        itemView.applyBackground(item.background1, item.background2, R.dimen.cardBorderRadius)

        titleView.text = item.title
        setSubtitle(item.subtitle)
        setTextColors(item.textColor)

        bindButton(actionButton, this, analytics, item,
                text = item.buttonText,
                textColor = item.buttonTextColor,
                backgroundColor = item.buttonColor,
                action = item.buttonAction,
                category = item.title)

        bindWidgetClick(analytics, item,
                category = item.title,
                action = item.action)

        // A null or blank URL still cancels the previous request, and the color background stays.
        loadBackgroundImage(item.backgroundImage, item.background1, item.background2, item.isBackgroundMultiply)
    }

    private companion object
}
