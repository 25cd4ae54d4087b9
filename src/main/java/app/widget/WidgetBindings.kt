/*
 * Binds server-driven widget data onto Android views: it loads images through Picasso, paints
 * solid, tinted or gradient backgrounds, and fills buttons and texts with text, colors and click
 * handling. Click handlers first report to an AnalyticsTracker or an onTrack lambda, then pass the
 * action on, mostly to a view holder's callback as a bundle under the key widget_action. Absent
 * data sets a view GONE. The button and text binders set visibility and clickability on each call,
 * so a reused view does not keep the last item's state. bindBanner combines these helpers for a
 * two-image banner binding.
 */
package app.widget

import adapters3.DelegateViewHolder
import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import app.common.BitmapUtils
import app.common.UiUtils
import app.ui.binding.TwoImageBinding
import banner.BannerSlimItemVO
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlin.math.abs
import recycler.adapter.ItemDelegate
import ru.syredex.android.R
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * Turns dimension resource ids into pixel sizes for loadImage; an id left null stays null, so the
 * image is resized only when both ids are given.
 */
internal fun ImageView.loadImageWithDimensionRes(
    url: String?,
    @DimenRes widthRes: Int? = null,
    @DimenRes heightRes: Int? = null,
    centerCrop: Boolean? = null
) {
    loadImage(
        url,
        widthRes?.let(resources::getDimensionPixelSize),
        heightRes?.let(resources::getDimensionPixelSize),
        centerCrop
    )
}

internal fun ImageView.loadImage(
    url: String?,
    width: Int?,
    height: Int?,
    centerCrop: Boolean?
) {
    // Drops any request still pending for this view, so on a reused view an older, slower load
    // cannot land after the new one.
    Picasso.get().cancelRequest(this)
    // A null or blank url hides the view and clears its image instead of starting a load.
    if (url.isNullOrBlank()) {
        visibility = View.GONE
        setImageDrawable(null)
        return
    }
    var requestCreator = Picasso.get().load(url)
    // Resizing needs both sizes; abs turns negative sizes positive, and centerCrop is applied only
    // together with a resize.
    if (width != null && height != null) {
        requestCreator = requestCreator.resize(abs(width), abs(height))
        if (centerCrop == true) {
            requestCreator = requestCreator.centerCrop()
        }
    }
    // Visibility follows the result: the view is shown once the image has loaded and hidden on
    // error, which is handed to UiUtils.ignoreError.
    requestCreator.into(this, object : Callback {
        override fun onSuccess() {
            visibility = View.VISIBLE
        }

        override fun onError(e: Exception) {
            visibility = View.GONE
            UiUtils.ignoreError(e)
        }
    })
}

/**
 * Paints the view's background: two colors replace it with a gradient bitmap of the view's own
 * size, rounded by cornerRadius; one color tints the current background with SRC_ATOP; no color
 * tints it with grey_bg. Because the bitmap takes the view's width and height, the work waits for
 * a layout when none has happened yet or one is pending.
 */
internal fun View.applyBackground(
    @ColorInt fromColor: Int?,
    @ColorInt toColor: Int? = null,
    @DimenRes cornerRadius: Int? = null
) {
    if (!isLaidOut || isLayoutRequested) {
        //Not laid out yet: apply after the next layout pass
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself first makes the listener run once, on the first layout change
                // after it was added, rather than on every later one.
                v?.removeOnLayoutChangeListener(this)
                if (fromColor != null) {
                    if (toColor != null) {
                        background = (with(BitmapUtils) {
                            BitmapUtils.createGradientBitmap(
                                width,
                                height,
                                fromColor,
                                toColor
                            ).toRoundedDrawable(
                            resources,
                            cornerRadius
                        ) })

                    } else {
                        background.setColorFilter(
                            PorterDuffColorFilter(fromColor, PorterDuff.Mode.SRC_ATOP)
                        )
                    }
                } else {
                    background.setColorFilter(
                        PorterDuffColorFilter(
                            UiUtils.getColorCompat(context, R.color.grey_bg),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    )
                }
            }
        })
        return
    }
    // Same three cases as in the listener above, run at once because the size is already known.
    if (fromColor != null) {
        if (toColor != null) {
            background = with(BitmapUtils) {
                BitmapUtils.createGradientBitmap(width, height, fromColor, toColor).toRoundedDrawable(
                resources,
                cornerRadius
            ) }
        } else {
            background.setColorFilter(PorterDuffColorFilter(fromColor, PorterDuff.Mode.SRC_ATOP))
        }
    } else {
        background.setColorFilter(
            PorterDuffColorFilter(
                UiUtils.getColorCompat(context, R.color.grey_bg),
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }
}

/**
 * Shows the button only when text is given; null colors leave its current text color and tint in
 * place. A non-null action makes it clickable: a tap reports eventName with params if given,
 * otherwise a fine search with category, action and the text as label, then calls the holder's
 * callback with the item and the action under widget_action.
 */
internal fun bindButton(
    button: Button,
    holder: DelegateViewHolder,
    analyticsTracker: AnalyticsTracker,
    item: Any,
    text: String?,
    @ColorInt textColor: Int?,
    @ColorInt backgroundColor: Int?,
    action: String?,
    category: String?,
    eventName: String? = null,
    params: Map<String, Any> = emptyMap()
) {
    if (text != null) {
        button.text = text
        textColor?.let(button::setTextColor)
        backgroundColor?.let { UiUtils.setTintColor(button, it) }
        button.visibility = View.VISIBLE
    } else {
        button.visibility = View.GONE
    }
    if (action != null) {
        button.isClickable = true
        button.setOnClickListener {
            if (eventName != null) {
                analyticsTracker.emitNamed(eventName, params)
            } else {
                analyticsTracker.trackFineSearch(category = category, action = action, label = text)
            }
            holder.callback?.invoke(item, bundleOf("widget_action" to action))
        }
    } else {
        button.isClickable = false
    }
}

/**
 * Binds a WidgetButton through lambdas instead of a holder: null hides the button; otherwise
 * caption and colors are applied, colors that do not parse leave the current ones, and with an
 * action a tap passes eventButtonClicked to onTrack when present, then the action to onClick.
 */
internal fun bindWidgetButton(
    button: Button,
    widgetButton: WidgetButton?,
    onTrack: (String) -> Unit,
    onClick: (String) -> Unit
) {
    if (widgetButton != null) {
        button.text = widgetButton.caption.text
        BitmapUtils.parseColorOrNull(widgetButton.caption.color)?.let(button::setTextColor)
        BitmapUtils.parseColorOrNull(widgetButton.color)?.let { UiUtils.setTintColor(button, it) }
        widgetButton.action?.let { action ->
            button.isClickable = true
            button.setOnClickListener {
                widgetButton.eventButtonClicked?.let(onTrack)
                onClick(action)
            }
        } ?: run { button.isClickable = false }
        button.visibility = View.VISIBLE
    } else {
        button.visibility = View.GONE
    }
}

/**
 * Unpacks a WidgetButton into bindButton: a null button gives null text and action, so it is
 * hidden and not clickable, and eventButtonClicked, when set, replaces the fine search tracking.
 */
internal fun bindButtonFromWidget(
    button: Button,
    holder: DelegateViewHolder,
    analyticsTracker: AnalyticsTracker,
    item: Any,
    widgetButton: WidgetButton?,
    category: String?
) {
    return bindButton(
        button,
        holder,
        analyticsTracker,
        item,
        widgetButton?.caption?.text,
        BitmapUtils.parseColorOrNull(widgetButton?.caption?.color),
        BitmapUtils.parseColorOrNull(widgetButton?.color),
        widgetButton?.action,
        category,
        widgetButton?.eventButtonClicked,
    )
}

/**
 * Makes the whole item view clickable: a tap reports eventName with params, or without one tracks
 * category, action and value, then hands the item and action to the holder's callback; action may
 * be null and is still put in the bundle.
 */
internal fun DelegateViewHolder.bindWidgetClick(
    analyticsTracker: AnalyticsTracker,
    item: Any,
    category: String?,
    action: String?,
    value: Long? = null,
    eventName: String? = null,
    params: Map<String, Any> = emptyMap()
) {
    itemView.setOnClickListener {
        if (eventName != null) {
            analyticsTracker.emitNamed(eventName, params)
        } else {
            analyticsTracker.trackZenneRo(category = category, action = action, value = value)
        }
        callback?.invoke(item, bundleOf("widget_action" to action))
    }
}

/**
 * Shows widgetText in its color, or black40 when the color is missing or does not parse, and turns
 * underlining on or off on each call so a reused view loses an earlier style. With an action, a
 * tap passes eventTextClicked to onTrack when present and then the action to onClick; null
 * widgetText hides the view.
 */
internal fun bindTextView(
    textView: TextView,
    widgetText: WidgetText?,
    onTrack: (String) -> Unit,
    onClick: (String) -> Unit
) {
    val defaultTextColor = UiUtils.getColorCompat(textView.context, R.color.black40)
    if (widgetText != null) {
        textView.visibility = View.VISIBLE
        textView.text = widgetText.text
        textView.setTextColor(
            BitmapUtils.parseColorOrNull(widgetText.color)
                ?: defaultTextColor
        )
        textView.paint.isUnderlineText =
            widgetText.fontStyle == WidgetText.FontStyle.UNDERLINE
        // Without an action the text takes no tap, so none from an earlier bind fires.
        widgetText.action?.let { action ->
            textView.setOnClickListener {
                widgetText.eventTextClicked?.let(onTrack)
                onClick(action)
            }
        } ?: textView.run { setOnClickListener(null); isClickable = false }
    } else {
        textView.visibility = View.GONE
    }
}

/**
 * Like bindTextView, but the text stays clickable without an action of its own (a close text,
 * say): a click tracks the text's event, then calls onClick.
 */
internal fun bindClickableTextView(
    textView: TextView,
    widgetText: WidgetText,
    onTrack: (String?) -> Unit,
    onClick: () -> Unit
) {
    // The no-op onClick is overwritten next: setting the listener afterwards replaces the one
    // bindTextView set and makes the view clickable again even when bindTextView turned clicks
    // off.
    bindTextView(textView, widgetText, onTrack) { }
    textView.setOnClickListener {
        onTrack(widgetText.eventTextClicked)
        onClick()
    }
}

/**
 * Two colors give a gradient, one a plain fill; with neither the view keeps its background.
 */
internal fun bindBackground(view: View, @ColorInt fromColor: Int?, @ColorInt toColor: Int?) {
    // The gradient runs from fromColor at the top left to toColor at the bottom right; toColor
    // alone is ignored.
    if (fromColor != null && toColor != null) {
        view.background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR, intArrayOf(fromColor, toColor)
        )
    } else if (fromColor != null) {
        view.setBackgroundColor(fromColor)
    }
}

/**
 * Same as bindTextView, but a tap reports eventTextClicked to the tracker, or without it the text
 * and action as a driver event, then calls the holder's callback with the item; a null tracker or
 * holder just skips that step.
 */
internal fun bindTextViewWithHolder(
    textView: TextView,
    widgetText: WidgetText?,
    holder: DelegateViewHolder?,
    item: Any,
    analyticsTracker: AnalyticsTracker?
) {
    val defaultTextColor = UiUtils.getColorCompat(textView.context, R.color.black40)
    if (widgetText != null) {
        textView.visibility = View.VISIBLE
        textView.text = widgetText.text
        textView.setTextColor(
            BitmapUtils.parseColorOrNull(widgetText.color)
                ?: defaultTextColor
        )
        textView.paint.isUnderlineText =
            widgetText.fontStyle == WidgetText.FontStyle.UNDERLINE
        widgetText.action?.let { action ->
            textView.setOnClickListener {
                if (widgetText.eventTextClicked != null) {
                    analyticsTracker?.trackEvent(widgetText.eventTextClicked)
                } else {
                    analyticsTracker?.trackDriverEvent(widgetText.text, action)
                }
                holder?.callback?.invoke(item, bundleOf("widget_action" to action))
            }
        } ?: textView.run { setOnClickListener(null); isClickable = false }
    } else {
        textView.visibility = View.GONE
    }
}

/**
 * Like bindTextViewWithHolder, but the callback comes from delegate and receives the delegate
 * holder's adapter position at tap time instead of an item. Delegate and tracker default to null,
 * in which case a tap on a text with an action is taken but reports and calls nothing.
 */
internal fun bindTextAction(
    textView: TextView,
    widgetText: WidgetText?,
    delegate: ItemDelegate? = null,
    analyticsTracker: AnalyticsTracker? = null
) {
    val defaultTextColor = UiUtils.getColorCompat(textView.context, R.color.black40)
    if (widgetText != null) {
        textView.visibility = View.VISIBLE
        textView.text = widgetText.text
        textView.setTextColor(
            BitmapUtils.parseColorOrNull(widgetText.color)
                ?: defaultTextColor
        )
        textView.paint.isUnderlineText =
            widgetText.fontStyle == WidgetText.FontStyle.UNDERLINE
        widgetText.action?.let { action ->
            textView.setOnClickListener {
                if (widgetText.eventTextClicked != null) {
                    analyticsTracker?.trackEvent(widgetText.eventTextClicked)
                } else {
                    analyticsTracker?.trackDriverEvent(widgetText.text, action)
                }
                delegate?.callback?.invoke(
                    delegate.holder.adapterPosition,
                    bundleOf("widget_action" to action)
                )
            }
        } ?: textView.run { setOnClickListener(null); isClickable = false }
    } else {
        textView.visibility = View.GONE
    }
}

/**
 * Fills the two-image banner: both texts through bindTextAction with no delegate or tracker, the
 * right icon unresized, the left image scaled to the banner's height, then background and
 * elevation.
 */
fun TwoImageBinding.bindBanner(context: Context, banner: BannerSlimItemVO) {
    bindTextAction(firstText, banner.title)
    bindTextAction(secondText, banner.subtitle)
    // No dimension ids are passed, so the icon is loaded without a resize.
    secondImage.loadImageWithDimensionRes(banner.iconRight)

    fun loadImageAfterLayout(url: String?) {
        // The banner's height is known only after measuring, so the load waits for the next
        // pre-draw, runs once, and is skipped while the measured height is still 0.
        OneShotPreDrawListener.add(root, Runnable {
            root.measuredHeight.takeIf { it != 0 }?.let { height ->
                firstImage.loadImage(url, 0, height, centerCrop = true)
            }
        })
    }
    loadImageAfterLayout(banner.imageLeft)
    // This local function shadows the View.applyBackground extension inside bindBanner, so the
    // call below uses it.
    fun applyBackground(
        @ColorInt fromColor: Int?,
        @ColorInt toColor: Int?
    ) {
        // As in bindBackground, toColor alone changes nothing; fromColor alone gives a tinted
        // rounded ripple drawable, and if that drawable comes back null the background is cleared.
        if (fromColor == null && toColor == null) return
        if (fromColor != null && toColor != null) {
            //Apply gradient background
            root.background = GradientDrawable(
                GradientDrawable.Orientation.TL_BR, intArrayOf(fromColor, toColor)
            ).apply {
                cornerRadius = context.resources.getDimensionPixelSize(R.dimen.radius_10).toFloat()
            }
        } else if (fromColor != null) {
            //Apply tinted rounded background
            root.background = UiUtils.getDrawableCompat(context, R.drawable.white_rounded_ripple)
                ?.also { UiUtils.tintDrawable(it, fromColor) }
        }
    }
    applyBackground(banner.background1, banner.background2)
    // shadowSize is converted from dp to pixels for the elevation; null leaves the current
    // elevation.
    banner.shadowSize?.let {
        val elevation = UiUtils.dpToPx(it, context)
        root.elevation = elevation
    }
}

/**
 * Values below 100, negatives included, are formatted as they are; 100 and above go through
 * roundToHundred first, so 57 is shown as 57 while 1234 is rounded before formatting.
 */
internal fun formatCompactNumber(context: Context, value: Long): String {
    return UiUtils.formatAmount(
        value.takeIf { it < 100 } ?: UiUtils.roundToHundred(value),
        context
    )
}
