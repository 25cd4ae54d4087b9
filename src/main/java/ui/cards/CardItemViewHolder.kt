/*
 * Recycler view holder that renders a CardItem into the i_card_item layout. bind casts the
 * adapter's item and passes it to bindItem. bindItem runs each private setter to fill texts,
 * toggle visibility and apply colors. It then loads the icon and photo through the app image
 * loader and paints the two-color rounded background. Finally it wires both the button and the
 * whole-card click to the analytics tracker, each with its own label parameter. Views are looked
 * up once and the holder is reused across items. Setters therefore set visibility in both
 * branches, while a null color keeps whatever color the view already has.
 */
package ui.cards

import adapters3.LayoutViewHolder
import analytics.AnalyticsTracker
import app.common.RoundedTransformation
import app.common.tintColor
import app.widget.applyBackground
import app.widget.bindButton
import app.widget.bindWidgetClick
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.syredex.android.R
import ru.syredex.android.common.app.App

@Suppress("LeakingThis")
class CardItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.i_card_item

    /**
     * Fetched once per holder and passed to both bindButton and bindWidgetClick, so button and
     * card taps report to the same tracker.
     */
    private val repository: AnalyticsTracker = App.component().analyticsTracker()

    /**
     * Looked up once when the holder is built and reused on every bind.
     */
    private val titleView: TextView = findViewById<TextView>(R.id.tv_title)
    private val uinTextView: TextView = findViewById<TextView>(R.id.tv_uin)
    private val iconView: ImageView = findViewById<ImageView>(R.id.item_icon_iv)
    private val photoView: ImageView = findViewById<ImageView>(R.id.item_photo_iv)
    private val dateView: TextView = findViewById<TextView>(R.id.tv_date)
    private val subtitleView: TextView = findViewById<TextView>(R.id.tv_subtitle)
    private val amountView: TextView = findViewById<TextView>(R.id.item_amount_vg)
    private val discountLabelView: TextView = findViewById<TextView>(R.id.tv_discount_label)
    private val discountView: TextView = findViewById<TextView>(R.id.tv_discount)
    private val discountContainer: View = findViewById(R.id.discount_vg)
    private val feeView: TextView = findViewById<TextView>(R.id.tv_fee)
    private val buttonView: Button = findViewById<Button>(R.id.item_button_btn)
    private val buttonBackgroundView: View = findViewById(R.id.tv_button_bg)

    /**
     * The text is always assigned, so a null amount clears it. The color changes only when one is
     * given.
     */
    private fun setAmount(amount: String?, amountColor: Int?) {
        amountView.text = amount
        if (amountColor != null) {
            amountView.setTextColor(amountColor)
        }
    }

    /**
     * With a null color the button background keeps its current tint.
     */
    private fun setButtonBackground(backgroundColor: Int?) {
        if (backgroundColor != null) {
            buttonBackgroundView.tintColor(backgroundColor)
        }
    }

    /**
     * The color is applied even when the date is hidden, because the two checks are independent.
     */
    private fun setDate(date: String?, dateColor: Int?) {
        if (date != null) {
            dateView.text = date
            dateView.visibility = View.VISIBLE
        } else {
            dateView.visibility = View.GONE
        }
        if (dateColor != null) {
            dateView.setTextColor(dateColor)
        }
    }

    /**
     * The label, value and container share one visibility flag. The text is assigned even when
     * null, which clears the old value.
     */
    private fun setDiscount(discountDate: String?) {
        val visible = discountDate != null
        discountLabelView.visibility = if (visible) View.VISIBLE else View.GONE
        discountView.visibility = if (visible) View.VISIBLE else View.GONE
        discountContainer.visibility = if (visible) View.VISIBLE else View.GONE
        discountView.text = discountDate
    }

    private fun setFee(fee: String?) {
        if (fee != null) {
            feeView.text = fee
            feeView.visibility = View.VISIBLE
        } else {
            feeView.visibility = View.GONE
        }
    }

    private fun setSubtitle(subtitle: String?, subtitleColor: Int?) {
        if (subtitle != null) {
            subtitleView.text = subtitle
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
        if (subtitleColor != null) {
            subtitleView.setTextColor(subtitleColor)
        }
    }

    /**
     * Unlike the other setters, a null background color here actively resets the background
     * instead of keeping the old one.
     */
    private fun setUinText(uinText: String?, uinTextColor: Int?, uinBackgroundColor: Int?) {
        if (uinText != null) {
            uinTextView.text = uinText
            uinTextView.visibility = View.VISIBLE
        } else {
            uinTextView.visibility = View.GONE
        }
        if (uinBackgroundColor != null) {
            uinTextView.tintColor(uinBackgroundColor)
        } else {
            // Replaces the background so that no tint from an earlier item stays on a reused view.
            uinTextView.setBackgroundResource(android.R.color.transparent)
        }
        if (uinTextColor != null) {
            uinTextView.setTextColor(uinTextColor)
        }
    }

    /**
     * Builds a single-entry map keyed "label" whose value is the resolved string. For example,
     * R.string.event_label_button gives {"label" to that string's text}.
     */
    private fun buildLabelParams(labelResId: Int): Map<String, String> {
        return mapOf("label" to context.getString(labelResId))
    }

    /**
     * There is no null check, so the url goes to the loader as-is and the icon view always stays
     * visible. fit().centerInside() scales the image inside the view bounds while keeping its
     * aspect ratio.
     */
    private fun loadIcon(url: String?) {
        App.component().imageLoader()
            .load(url)
            .fit().centerInside()
            .into(iconView)
    }

    /**
     * The photo is hidden when there is no url. Otherwise its corners are rounded with the
     * tile_corner_radius dimension in pixels, the same radius as the card background.
     */
    private fun loadPhoto(url: String?) {
        if (url != null) {
            photoView.visibility = View.VISIBLE
            App.component().imageLoader()
                .load(url)
                .fit().centerInside()
                .transform(RoundedTransformation(context.resources.getDimensionPixelSize(R.dimen.tile_corner_radius), 0))
                .into(photoView)
        } else {
            photoView.visibility = View.GONE
        }
    }

    /**
     * Any item that is not a CardItem fails the cast with ClassCastException.
     */
    override fun bind(item: Any) {
        bindItem(item as CardItem)
    }

    fun bindItem(item: CardItem) {
        titleView.text = item.title
        setUinText(item.uinText, item.uinTextColor, item.uinBackgroundColor)
        setDate(item.date, item.dateColor)
        setSubtitle(item.subtitle, item.subtitleColor)
        setAmount(item.amount, item.amountColor)
        setDiscount(item.discountDate)
        setFee(item.feeText)
        setButtonBackground(item.buttonBackgroundColor)
        loadIcon(item.iconImage)
        loadPhoto(item.photoImage)

        // Paints the card from the two background colors, rounded with the same tile_corner_radius
        // as the photo.
        itemView.applyBackground(item.background1, item.background2, R.dimen.tile_corner_radius)

        // The button gets its own text, colors and action, plus the card title and event. Its
        // label comes from event_label_button, which separates button taps from card taps in
        // analytics.
        bindButton(
            buttonView, this, repository, item, item.buttonText, item.buttonTextColor, item.buttonColor,
            item.buttonAction, item.title, item.event, buildLabelParams(R.string.event_label_button)
        )
        // The whole-card click uses item.action and the same event, but with the event_label_blank
        // label.
        bindWidgetClick(
            repository, item, item.title, item.action, eventName = item.event,
            params = buildLabelParams(R.string.event_label_blank)
        )
    }
}
