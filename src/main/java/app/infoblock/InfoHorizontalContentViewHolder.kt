/*
 * Binds an InfoHorizontalItemVO into a content card with a gradient background, title, optional
 * subtitle and amount, a shared text color, an action button, a root click handler and two remote
 * images. bindItem calls each helper in a fixed order. Both images go through bindImage, which
 * loads them with Picasso, and ContentImageCallback reveals the image view only once the load
 * succeeds.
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
import app.widget.bindButton
import app.widget.bindWidgetClick
import app.widget.formatCompactNumber
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class InfoHorizontalContentViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutId: Int = R.layout.info_widget_horizontal_content

    private val analytics = App.instance.analyticsTracker()

    private val imageView = findViewById<ImageView>(R.id.imageView)
    private val imageTopRightView = findViewById<ImageView>(R.id.imageTopRightView)
    private val titleView = findViewById<TextView>(R.id.titleView)
    private val subtitleView = findViewById<TextView>(R.id.subtitleView)
    private val durationView = findViewById<TextView>(R.id.durationView)
    private val buttonView = findViewById<Button>(R.id.actionButton)

    override fun bind(item: Any) {
        bindItem(item as InfoHorizontalItemVO)
    }

    /**
     * A null amount hides the view; any other value, zero included, is shown through
     * formatCompactNumber.
     */
    private fun bindDuration(duration: Long?) {
        if (duration != null) {
            durationView.visibility = View.VISIBLE
            durationView.text = formatCompactNumber(context, duration)
        } else {
            durationView.visibility = View.GONE
        }
    }

    /**
     * Only null hides the subtitle; an empty string still makes the view visible.
     */
    private fun bindSubtitle(subtitle: String?) {
        if (subtitle != null) {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitle
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    /**
     * A null color keeps whatever colors the three views already have.
     */
    private fun bindTextColor(textColor: Int?) {
        if (textColor != null) {
            titleView.setTextColor(textColor)
            subtitleView.setTextColor(textColor)
            durationView.setTextColor(textColor)
        }
    }

    private fun bindImage(imageView: ImageView, image: String?) {
        // Any earlier request on this view is cancelled first, so a slow load started for a
        // previous item cannot land after the rebind; a null or blank URL hides the view.
        if (image != null && image.isNotBlank()) {
            Picasso.get().cancelRequest(imageView)
            Picasso.get().load(image)
                    .resizeDimen(R.dimen.info_widget_horizontal_image_size, R.dimen.info_widget_horizontal_image_size)
                    .into(imageView, ContentImageCallback(imageView))
        } else {
            Picasso.get().cancelRequest(imageView)
            imageView.visibility = View.GONE
        }
    }

    fun bindItem(item: InfoHorizontalItemVO) {
        itemView.applyBackground(item.background1, item.background2, R.dimen.widget_corner_radius)
        titleView.text = item.title
        bindSubtitle(item.subtitle)
        bindDuration(item.amount)
        bindTextColor(item.textColor)
        bindButton(buttonView, this, analytics, item, item.buttonText, item.buttonTextColor, item.buttonColor, item.buttonAction, item.title)
        bindWidgetClick(analytics, item, item.title, item.action, item.amount)
        bindImage(imageView, item.image)
        bindImage(imageTopRightView, item.imageTopRight)
    }

    /**
     * Only success changes visibility; on error the exception goes to UiUtils.ignoreError and the
     * view keeps its current visibility.
     */
    private class ContentImageCallback(private val imageView: ImageView) : Callback {
        override fun onSuccess() {
            imageView.visibility = View.VISIBLE
        }

        override fun onError(e: Exception) {
            UiUtils.ignoreError(e)
        }
    }
}
