/*
 * Binds an InfoItemLoaderVO into list_item_info, showing each real view when its value is present
 * and a placeholder otherwise. While the title is missing, a shimmer effect runs. bind casts the
 * item, then bindLoaderItem sets the background, text, colors, stub, button, widget click, both
 * images and the fines tag, in that order. The analytics tracker is shared by the widget click and
 * the button click, and the holder's callback receives button presses. Because holders are reused,
 * most branches set both the real view and its placeholder.
 */
package info

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.UiUtils
import app.menu2.DeepLinkItem
import app.widget.applyBackground
import app.widget.bindWidgetClick
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class InfoItemLoaderViewHolder(parent: ViewGroup) :
    LayoutViewHolder(
        parent = parent
    ) {

    override val layoutRes: Int = R.layout.list_item_info

    /**
     * Taken once when the holder is built and reused for every item it binds.
     */
    private val analytics = App.instance.analyticsTracker()
    private val shimmerLayout = findViewById<ShimmerFrameLayout>(R.id.shimmer)
    private val image1 = findViewById<ImageView>(R.id.image_1)
    private val imageWrapper: View = findViewById(R.id.imageWrapper)
    private val imageTopRight = findViewById<ImageView>(R.id.image_2)
    private val titleView = findViewById<TextView>(R.id.title)
    private val titlePlaceholder: View = findViewById(R.id.titlePlaceholder)
    private val subtitleView = findViewById<TextView>(R.id.subtitle)
    private val subtitlePlaceholder: View = findViewById(R.id.subtitlePlaceholder)
    /**
     * Shown only when the title is null, the same condition that shows the title placeholder.
     */
    private val stubView: View = findViewById(R.id.stub)
    private val button = findViewById<Button>(R.id.button)
    private val buttonPlaceholder: View = findViewById(R.id.buttonPlaceholder)

    override fun bind(item: Any) {
        // Any item that is not an InfoItemLoaderVO makes this cast throw.
        bindLoaderItem(item as InfoItemLoaderVO)
    }

    fun bindLoaderItem(item: InfoItemLoaderVO) {
        itemView.applyBackground(
            fromColor = item.getBackground1(),
            toColor = item.getBackground2(),
            cornerRadius = 2131166529
        )
        bindTitle(item.getTitle())
        bindSubtitle(item.getSubtitle())
        bindTextColor(item.getTextColor())
        updateStub(item.getTitle())
        // The title is passed as the widget name, so analytics for the button use the title.
        bindButtonState(item, item.getButtonText(), item.getButtonTextColor(), item.getButtonColor(), item.getButtonAction(), item.getTitle())
        bindWidgetClick(
            analyticsTracker = analytics,
            item = item,
            category = item.getTitle(),
            action = item.getAction()
        )
        bindImage(image1, imageWrapper, item.getImage())
        // The top-right image has no wrapper, so only its own visibility changes.
        bindImage(imageTopRight, null, item.getImageTopRight())
        // Tag the view when its action points to the fines section
        val fines = DeepLinkItem.FINES
        // A null action never gets the fines tag, and a fines tag left from an earlier bind is
        // cleared.
        val action = item.getAction()
        // contains is a substring match, so any action that includes fines.action gets the tag.
        // A fines tag left from an earlier item is cleared.
        if (action != null && action.contains(fines.action)) {
            itemView.tag = fines.viewTag
        } else if (itemView.tag == fines.viewTag) {
            // Only a fines tag is removed, so any other tag already on itemView is left in place.
            itemView.tag = null
        }
    }

    private fun updateStub(title: String?) {
        stubView.visibility = if (title == null) View.VISIBLE else View.GONE
    }

    /**
     * Text decides visibility and colors, and buttonAction alone decides clickability. So a button
     * can show text without reacting, and a hidden button can still hold a listener.
     */
    private fun bindButtonState(item: InfoItemLoaderVO, text: String?, textColor: Int?, buttonColor: Int?, buttonAction: String?, widgetName: String?) {
        if (text != null) {
            button.visibility = View.VISIBLE
            buttonPlaceholder.visibility = View.GONE
            button.text = text
            // Both colors must be present. If only one is given, neither is applied.
            if (textColor != null && buttonColor != null) {
                button.setTextColor(textColor)
                UiUtils.setTintColor(button, buttonColor)
            }
        } else {
            button.visibility = View.GONE
            buttonPlaceholder.visibility = View.VISIBLE
        }
        if (buttonAction != null) {
            button.isClickable = true
            // The lambda captures this bind's values, and each rebind with an action replaces the
            // listener.
            button.setOnClickListener { onButtonClick(this, widgetName, buttonAction, text, item, it) }
        } else {
            button.isClickable = false
        }
    }

    /**
     * Analytics is recorded before the callback, and a missing callback is skipped. The action
     * goes to the callback in a bundle under "widget_action".
     */
    private fun onButtonClick(holder: InfoItemLoaderViewHolder, widgetName: String?, widgetAction: String?, text: String?, item: InfoItemLoaderVO, view: View) {
        holder.analytics.trackFineSearch(widgetName, widgetAction, text)
        holder.callback?.invoke(item, bundleOf("widget_action" to widgetAction))
    }

    private fun bindSubtitle(subtitle: String?) {
        if (subtitle != null) {
            subtitleView.visibility = View.VISIBLE
            subtitlePlaceholder.visibility = View.GONE
            subtitleView.text = subtitle
        } else {
            subtitleView.visibility = View.GONE
            subtitlePlaceholder.visibility = View.VISIBLE
        }
    }

    private fun bindTextColor(textColor: Int?) {
        if (textColor != null) {
            titleView.setTextColor(textColor)
            subtitleView.setTextColor(textColor)
        }
    }

    /**
     * Title presence also drives the shimmer: it is hidden once a title exists and shown while the
     * title is null.
     */
    private fun bindTitle(title: String?) {
        if (title != null) {
            titleView.visibility = View.VISIBLE
            titlePlaceholder.visibility = View.GONE
            titleView.text = title
            shimmerLayout.hideShimmer()
        } else {
            titleView.visibility = View.GONE
            titlePlaceholder.visibility = View.VISIBLE
            shimmerLayout.showShimmer(true)
        }
    }

    /**
     * Whitespace-only URLs count as blank. For a non-blank URL, any pending request on the view is
     * cancelled first. Visibility then changes only in ImageLoadCallback.onSuccess, so a failed
     * load leaves the views as they were. With no URL, the image is hidden and the wrapper, if
     * there is one, is shown.
     */
    private fun bindImage(imageView: ImageView, imageWrapper: View?, image: String?) {
        if (!image.isNullOrBlank()) {
            Picasso.get().cancelRequest(imageView)
            Picasso.get()
                .load(image)
                .resizeDimen(2131165279, 2131165279)
                .into(imageView, ImageLoadCallback(imageView, imageWrapper))
        } else {
            Picasso.get().cancelRequest(imageView)
            imageView.visibility = View.GONE
            imageWrapper?.visibility = View.VISIBLE
        }
    }

    /**
     * On success, the image is shown and the placeholder, if any, is hidden. Errors go to
     * UiUtils.ignoreError and change no visibility.
     */
    class ImageLoadCallback(
        private val imageView: ImageView,
        private val placeholder: View?
    ) : Callback {

        override fun onError(e: Exception) {
            UiUtils.ignoreError(e)
        }

        override fun onSuccess() {
            imageView.visibility = View.VISIBLE
            placeholder?.visibility = View.GONE
        }
    }
}
