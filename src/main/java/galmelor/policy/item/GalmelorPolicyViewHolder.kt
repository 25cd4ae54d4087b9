/*
 * Binds one policy offer row: a logo, a subtitle, an action button, a top-right image, a click on
 * the whole item and a background tint. The button and item clicks are wired through shared widget
 * helpers. Those helpers also receive the analytics tracker, with the offer's titleImage passed as
 * the category.
 */
package galmelor.policy.item

import adapters3.LayoutViewHolder
import analytics.AnalyticsTracker
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.common.UiUtils
import app.common.setTintColor
import app.widget.bindButtonFromWidget
import app.widget.bindTextAction
import app.widget.loadImageWithDimensionRes
import app.widget.bindWidgetClick
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget

class GalmelorPolicyViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    @LayoutRes
    override val layoutRes: Int = R.layout.item_galmelor_policy

    /**
     * Fetched once per holder from the app instance and handed to both click helpers.
     */
    private val dependency: AnalyticsTracker = App.instance.analyticsTracker()

    /**
     * The views are looked up once at construction, so the layout must contain each of these ids.
     */
    private val contentView: View = findViewById(R.id.item_galmelor_policy_content)
    private val logoView: ImageView = findViewById(R.id.iv_image)
    private val titleView: TextView = findViewById(R.id.tv_title)
    private val actionButton: Button = findViewById(R.id.btn_action)
    private val imageView: ImageView = findViewById(R.id.iv_photo)

    /**
     * The generic bind casts without a check, so any item other than a PolicyOfferItem throws a
     * ClassCastException.
     */
    override fun bind(item: Any) = bind(item as PolicyOfferItem)

    fun bind(item: PolicyOfferItem) {
        val offer: GalmelorPolicyItemWidget.PolicyOffer = item.data

        logoView.loadImageWithDimensionRes(offer.titleImage)
        bindTextAction(titleView, offer.subtitle)

        bindButtonFromWidget(
            button = actionButton,
            holder = this,
            analyticsTracker = dependency,
            item = item,
            widgetButton = offer.button,
            category = offer.titleImage
        )

        imageView.loadImageWithDimensionRes(offer.imageTopRight)

        bindWidgetClick(
            analyticsTracker = dependency,
            item = item,
            category = offer.titleImage,
            action = offer.action
        )

        bindColor(color = offer.backgroundColor)
    }

    /**
     * A string that does not parse clears the tint left by a previous bind. No default color is applied.
     */
    private fun bindColor(color: String?) {
        val red = UiUtils.parseColorOrNull(value = color)
        if (red != null) {
            contentView.setTintColor(color = red)
        } else {
            contentView.backgroundTintList = null
        }
    }
}
