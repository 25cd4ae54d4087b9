/*
 * Renders a horizontal info card during loading, where each part shows either its real view or a
 * stub view in its place. bindItem passes the item's fields to small helpers, and each helper
 * toggles a view and its stub as a pair. The title also drives the shimmer, which runs while the
 * title is null and stops once one arrives. Images load through Picasso, and LoaderImageCallback
 * swaps a stub for the image only after a successful load, so the stub stays up while loading or
 * after an error.
 */
package app.infoblock

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.common.UiUtils
import app.widget.applyBackground
import app.widget.bindWidgetClick
import androidx.core.os.bundleOf
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class InfoHorizontalLoaderViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutId: Int = R.layout.info_widget_horizontal_loader

    private val analytics = App.instance.analyticsTracker()

    private val shimmerView = findViewById<ShimmerFrameLayout>(R.id.shimmerView)
    private val imageView = findViewById<ImageView>(R.id.imageView)
    private val imageStub = findViewById<View>(R.id.imageStub)
    private val imageTopRightView = findViewById<ImageView>(R.id.imageTopRightView)
    private val titleView = findViewById<TextView>(R.id.titleView)
    private val titleStub = findViewById<View>(R.id.titleStub)
    private val subtitleView = findViewById<TextView>(R.id.subtitleView)
    private val subtitleStub = findViewById<View>(R.id.subtitleStub)
    private val actionStub = findViewById<View>(R.id.actionStub)
    private val actionButton = findViewById<Button>(R.id.actionButton)
    private val buttonStub = findViewById<View>(R.id.buttonStub)

    /**
     * Casting throws ClassCastException if the adapter passes any other item type.
     */
    override fun bind(item: Any) {
        bindItem(item as InfoHorizontalItemLoaderVO)
    }

    /**
     * actionStub appears only while the title is still missing, so it is shown together with
     * titleStub and the shimmer.
     */
    private fun setActionVisibility(title: String?) {
        actionStub.visibility = if (title == null) View.VISIBLE else View.GONE
    }

    private fun bindButton(item: InfoHorizontalItemLoaderVO, buttonText: String?, buttonTextColor: Int?, buttonColor: Int?, buttonAction: String?, title: String?) {
        if(buttonText != null) {
            actionButton.visibility = View.VISIBLE
            buttonStub.visibility = View.GONE

            actionButton.text = buttonText
            // Colors are applied only when both are present; if either is null the button keeps
            // its current text color and tint.
            if (buttonTextColor != null && buttonColor != null) {
                actionButton.setTextColor(buttonTextColor)
                UiUtils.setTintColor(actionButton, buttonColor)
            }
        } else {
            actionButton.visibility = View.GONE
            buttonStub.visibility = View.VISIBLE
        }
        // The listener is attached only when there is an action. A click records the event with
        // trackFineSearch, then hands the item and a bundle holding the action under widget_action
        // to the holder's callback, if one is set.
        if (buttonAction != null) {
            actionButton.isClickable = true
            actionButton.setOnClickListener {
                analytics.trackFineSearch(title, buttonAction, buttonText)
                callback?.invoke(item, bundleOf(Pair("widget_action", buttonAction)))
            }
        } else {
            actionButton.isClickable = false
        }
    }

    private fun bindSubtitle(subtitle: String?) {
        if (subtitle != null) {
            subtitleView.visibility = View.VISIBLE
            subtitleStub.visibility = View.GONE
            subtitleView.text = subtitle
        } else {
            subtitleView.visibility = View.GONE
            subtitleStub.visibility = View.VISIBLE
        }
    }

    private fun bindTextColor(textColor: Int?) {
        if (textColor != null) {
            titleView.setTextColor(textColor)
            subtitleView.setTextColor(textColor)
        }
    }

    /**
     * For example, an item whose title is null shows titleStub and a running shimmer; a later bind
     * with a title hides the stub and stops the shimmer.
     */
    private fun bindTitle(title: String?) {
        if (title != null) {
            titleView.visibility = View.VISIBLE
            titleStub.visibility = View.GONE
            titleView.text = title

            shimmerView.hideShimmer()
        } else {
            titleView.visibility = View.GONE
            titleStub.visibility = View.VISIBLE
            shimmerView.showShimmer(true)
        }
    }

    /**
     * imageStub is nullable because the top-right image has no stub; for that image, a missing URL
     * only hides the image view.
     */
    private fun bindImage(imageView: ImageView, imageStub: View?, image: String?) {
        if (image != null && image.isNotBlank()) {
            Picasso.get().cancelRequest(imageView)
            Picasso.get().load(image)
                    .resizeDimen(R.dimen.info_widget_horizontal_image_size, R.dimen.info_widget_horizontal_image_size)
                    .into(imageView, LoaderImageCallback(imageView, imageStub))
        } else {
            Picasso.get().cancelRequest(imageView)
            imageView.visibility = View.GONE
            imageStub?.visibility = View.VISIBLE
        }
    }

    fun bindItem(item: InfoHorizontalItemLoaderVO) {
        itemView.applyBackground(item.background1, item.background2, R.dimen.widget_corner_radius)
        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindTextColor(item.textColor)
        setActionVisibility(item.title)
        bindButton(item, item.buttonText, item.buttonTextColor, item.buttonColor, item.buttonAction, item.title)
        bindWidgetClick(analytics, item, item.title, item.action)
        bindImage(imageView, imageStub, item.image)
        bindImage(imageTopRightView, null, item.imageTopRight)
    }

    /**
     * On error the stub, if any, stays visible and the image keeps its earlier visibility, since
     * only onSuccess changes them.
     */
    private class LoaderImageCallback(private val imageView: ImageView, private val imageStub: View?) : Callback {
        override fun onSuccess() {
            imageView.visibility = View.VISIBLE
            imageStub?.visibility = View.GONE
        }

        override fun onError(e: Exception) {
            UiUtils.ignoreError(e)
        }
    }
}
