/*
 * Binds a BannerGalmelorItemVO to a banner card. Each text, badge, button and the top-left image
 * is shown when its text or URL is non-null and hidden otherwise. Clicks pass the item and an
 * action string to the holder's callback. bind casts the data and calls bindItem, which runs each
 * part in a fixed order with the background first. The background is either a Picasso image
 * resized to the card width or a gradient bitmap built in an RxJava Single, and both wait for the
 * first layout when the size is not yet known. The target and subscription fields hold the pending
 * background work, so a rebind or a detach can cancel it.
 */
package banner

import adapters3.LayoutViewHolder
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.common.BitmapUtils
import app.common.UiUtils
import app.ui.binding.BannerOsagoBinding
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.menu.loadImage
import java.util.concurrent.Callable
import io.reactivex.Single
import ru.syredex.android.R
import ru.syredex.android.common.app.App

internal class BannerGalmelorHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.banner_galmelor_item

    private val binding = BannerOsagoBinding.bind(itemView)
    /**
     * Serves both the top-left image and the background; cancelRequest has to go to this same
     * instance to stop a load it started.
     */
    val picasso = App.instance.picasso()

    /**
     * Starts as an already disposed Disposable, so dispose() in bindBackground and the isDisposed
     * check in onViewDetached do nothing before the first gradient load.
     */
    private var subscription = Disposables.disposed()

    /**
     * Kept in a field because Picasso holds Targets only weakly and cancels them by identity.
     * lateinit, so bindBackground checks isInitialized before the first image load has created
     * one.
     */
    private lateinit var target: Target

    /**
     * A null titleText hides the title, while an empty string still shows it; the colour is set
     * only when titleTextColor is non-null.
     */
    private fun bindTitle(item: BannerGalmelorItemVO) {
        @Suppress("ComplexCondition")
        if (item.titleText != null) {
            val title = binding.title
            item.titleTextColor?.let { title.setTextColor(it) }
            title.text = item.titleText
            title.isVisible = true
        } else {
            binding.title.isVisible = false
        }
    }

    private fun bindSubtitle(item: BannerGalmelorItemVO)  {
        @Suppress("ComplexCondition")
        if (item.subtitleText != null) {
            val subtitle = binding.subtitle
            item.subtitleTextColor?.let { subtitle.setTextColor(it) }
            subtitle.text = item.subtitleText
            subtitle.isVisible = true
        } else {
            binding.subtitle.isVisible = false
        }
    }

    /**
     * Cancels any request still tied to this ImageView before starting the new one, so a slow load
     * for an earlier item cannot land over this item's image.
     */
    private fun bindImage(item: BannerGalmelorItemVO) {
        val image = binding.image
        if (item.imageTopLeft != null) {
            image.isVisible = true
            picasso.cancelRequest(image)
            image.loadImage(picasso, item.imageTopLeft!!)
        } else {
            image.isVisible = false
        }
    }

    /**
     * The background runs first because it cancels the previous item's pending background work
     * before the other views are filled.
     */
    fun bindItem(item: BannerGalmelorItemVO) {
        bindBackground(item)
        bindImage(item)
        bindBadgeFirst(item)
        bindBadgeSecond(item)
        bindTitle(item)
        bindSubtitle(item)
        bindFirstButton(item)
        bindSecondButton(item)
        bindClick(item)
    }

    private fun bindBackground(item: BannerGalmelorItemVO) {
        val backgroundUrl = item.backgroundImage
        val backgroundFirstColor = item.backgroundFirstColor
        val backgroundSecondColor = item.backgroundSecondColor
        // Drops the previous image load and the previous gradient job before a new source is
        // chosen; otherwise an earlier item's background could arrive late and replace this one.
        if (::target.isInitialized) {
            picasso.cancelRequest(target)
        }
        subscription.dispose()
        // Source priority: a non-blank backgroundImage wins even when colours are set; a blank "
        // " URL with both colours builds a gradient; only backgroundFirstColor tints the card;
        // only backgroundSecondColor matches no branch.
        if (backgroundUrl.isNullOrBlank().not()) {
            loadBackground(item)
        } else if (backgroundFirstColor != null && backgroundSecondColor != null) {
            loadBlurredBackground(backgroundFirstColor, backgroundSecondColor)
        } else if (backgroundFirstColor != null) {
            applyStyle(backgroundFirstColor)
        }
    }

    private fun loadBackground(item: BannerGalmelorItemVO) {
        target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                val drawable = with(BitmapUtils) { bitmap.toRoundedDrawable(resources, R.dimen.cardViewRadius) }
                itemView.background = drawable
            }

            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                // On a failed load the error goes to UiUtils.ignoreError and the background is
                // left unchanged.
                UiUtils.ignoreError(e)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                // do nothing
            }
        }

        val view = itemView
        // A laid-out view with no pending layout request has a real width. Before that the width
        // can be 0, and Picasso rejects resize(0, 0), so the load waits for the next layout pass.
        if (view.isLaidOut && view.isLayoutRequested.not()) {
            picasso.cancelRequest(target)
            // A height of 0 makes Picasso keep the aspect ratio: on a card 1080 px wide, a
            // 2160×1080 source is decoded at 1080×540.
            picasso.load(item.backgroundImage)
                .resize(view.width, 0)
                .into(target)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the load runs once on the first layout
                    // change and not on every later layout.
                    v.removeOnLayoutChangeListener(this)
                    picasso.cancelRequest(target)
                    picasso.load(item.backgroundImage)
                        .resize(v.width, 0)
                        .into(target)
                }
            })
        }
    }

    /**
     * Draws a two-colour gradient the size of the card, rounds it and sets it as the background.
     * The resulting Disposable replaces subscription, so the next bind or a detach can cancel it.
     */
    private fun loadBlurredBackground(first: Int, second: Int) {
        subscription.dispose()

        val view = itemView
        if (view.isLaidOut && view.isLayoutRequested.not()) {
            // BitmapCallable draws the bitmap, BitmapToDrawable rounds it, and the Single goes
            // through UiUtils.applyScheduler. BackgroundSetter then applies the result and
            // ErrorHandler takes any failure; nothing runs until subscribe.
            subscription =
                UiUtils.applyScheduler(
                    Single.fromCallable(BitmapCallable(view, first, second))
                        .map(BitmapToDrawable(this))
                )
                    .subscribe(BackgroundSetter(view), ErrorHandler.instance)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    // Uses this@BannerGalmelorHolder below because a bare this inside the listener
                    // object means the listener, not the holder.
                    subscription =
                        UiUtils.applyScheduler(
                            Single.fromCallable(BitmapCallable(v, first, second))
                                .map(BitmapToDrawable(this@BannerGalmelorHolder))
                        )
                            .subscribe(BackgroundSetter(v), ErrorHandler.instance)
                }
            })
        }
    }

    /**
     * Both badges share badgesTextColor and badgesBackgroundColor; the background colour goes on
     * as a tint through UiUtils.setTintColor.
     */
    private fun bindBadgeFirst(item: BannerGalmelorItemVO) {
        val badge = binding.badgeFirst
        @Suppress("ComplexCondition")
        if (item.badgeFirstText != null) {
            item.badgesTextColor?.let { badge.setTextColor(it) }
            item.badgesBackgroundColor?.let { UiUtils.setTintColor(badge, it) }
            badge.text = item.badgeFirstText
            badge.isVisible = true
        } else {
            badge.isVisible = false
        }
    }

    private fun bindBadgeSecond(item: BannerGalmelorItemVO) {
        val badge = binding.badgeSecond
        @Suppress("ComplexCondition")
        if (item.badgeSecondText != null) {
            item.badgesTextColor?.let { badge.setTextColor(it) }
            item.badgesBackgroundColor?.let { UiUtils.setTintColor(badge, it) }
            badge.text = item.badgeSecondText
            badge.isVisible = true
        } else {
            badge.isVisible = false
        }
    }

    /**
     * The listener reads buttonFirstAction from the same item when clicked; a null action reaches
     * onActionClick and is dropped there.
     */
    private fun bindFirstButton(item: BannerGalmelorItemVO) {
        val button = binding.firstButton
        @Suppress("ComplexCondition")
        if (item.buttonFirstText != null) {
            item.buttonsTextColor?.let { button.setTextColor(it) }
            item.buttonsBackgroundColor?.let { UiUtils.setTintColor(button, it) }
            button.setOnClickListener { onActionClick(item, item.buttonFirstAction) }
            button.text = item.buttonFirstText
            button.isVisible = true
        } else {
            button.isVisible = false
        }
    }

    private fun bindSecondButton(item: BannerGalmelorItemVO) {
        val button = binding.secondButton
        @Suppress("ComplexCondition")
        if (item.buttonSecondText != null) {
            item.buttonsTextColor?.let { button.setTextColor(it) }
            item.buttonsBackgroundColor?.let { UiUtils.setTintColor(button, it) }
            button.setOnClickListener { onActionClick(item, item.buttonSecondAction) }
            button.text = item.buttonSecondText
            button.isVisible = true
        } else {
            button.isVisible = false
        }
    }

    /**
     * Clearing the listener when bannerAction is null stops a recycled card from firing the
     * previous banner's action.
     */
    private fun bindClick(item: BannerGalmelorItemVO) {
        val clickUrl = item.bannerAction
        if (clickUrl != null) {
            itemView.setOnClickListener { onActionClick(item, item.bannerAction) }
        } else {
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Does nothing when action is null or no callback is set. Otherwise it passes the item and a
     * Bundle holding the action under "widget_action". The callback is copied to a local, so the
     * null check and the call see the same value.
     */
    private fun onActionClick(item: BannerGalmelorItemVO, action: String?) {
        if (action != null) {
            val callback = callback
            if (callback != null) {
                callback.invoke(
                    item,
                    bundleOf("widget_action" to action)
                )
            }
        }
    }

    /**
     * Reached only when backgroundFirstColor is the sole background value; it tints the whole card
     * view with that colour.
     */
    private fun applyStyle(color: Int) {
        UiUtils.setTintColor(itemView, color)
    }

    /**
     * The cast throws ClassCastException if this holder is given any other data type.
     */
    override fun bind(data: Any) {
        val item = data as BannerGalmelorItemVO
        bindItem(item)
    }

    /**
     * Disposes a pending gradient job, so BackgroundSetter cannot write to a card that has been
     * detached.
     */
    override fun onViewDetached(viewType: Int) {
        super.onViewDetached(viewType)
        if (subscription.isDisposed.not()) {
            subscription.dispose()
        }
    }

    /**
     * Stateless, so one shared instance serves every holder; the private constructor leaves
     * instance as the only way to get one.
     */
    private class ErrorHandler private constructor() : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            UiUtils.ignoreError(e)
        }

        companion object {
            @JvmStatic
            val instance = ErrorHandler()
        }
    }

    /**
     * Holds the exact view that was measured; inside the layout listener that is the listener's v.
     */
    private class BackgroundSetter(private val view: View) : Consumer<Drawable> {
        override fun accept(drawable: Drawable) {
            view.background = drawable
        }
    }

    /**
     * The width and height are read when the Single runs, not when it is built, so a card of
     * 1080×400 at that moment gets a 1080×400 gradient.
     */
    private class BitmapCallable(
        private val view: View,
        private val firstColor: Int,
        private val secondColor: Int
    ) : Callable<Bitmap> {
        override fun call(): Bitmap {
            return BitmapUtils.createGradientBitmap(view.width, view.height, firstColor, secondColor)
        }
    }

    /**
     * The !! turns a null from toRoundedDrawable into a NullPointerException. The Single delivers
     * that to ErrorHandler instead of BackgroundSetter.
     */
    private class BitmapToDrawable(private val holder: BannerGalmelorHolder) : Function<Bitmap, Drawable> {
        override fun apply(bitmap: Bitmap): Drawable {
            return with(BitmapUtils) { bitmap.toRoundedDrawable(holder.resources, R.dimen.cardViewRadius)!! }
        }
    }
}
