/*
 * Binds an InfoItemVO into list_item_info2 with no placeholders: a missing subtitle, amount or
 * image just hides its view. bindInfoItem sets the background, title, subtitle, amount and text
 * color. It then hands the button to the shared bindButton and the row click to bindWidgetClick,
 * both using the title as category, with the amount sent as the click value. Finally it loads both
 * images and sets or clears the fines tag. The analytics tracker is created once per holder.
 */
package info

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.common.UiUtils
import app.menu2.DeepLinkItem
import app.widget.applyBackground
import app.widget.bindButton
import app.widget.bindWidgetClick
import app.widget.formatCompactNumber
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class InfoItemViewHolder(parent: ViewGroup) :
    LayoutViewHolder(
        parent = parent
    ) {

    override val layoutRes: Int = R.layout.list_item_info2

    private val analytics = App.instance.analyticsTracker()
    private val image1 = findViewById<ImageView>(R.id.image_1)
    private val image2 = findViewById<ImageView>(R.id.image_2)
    private val titleView = findViewById<TextView>(R.id.title)
    private val subtitleView = findViewById<TextView>(R.id.subtitle)
    private val amountView = findViewById<TextView>(R.id.amount)
    private val buttonView = findViewById<Button>(R.id.button)

    override fun bind(item: Any) {
        // Any item that is not an InfoItemVO makes this cast throw.
        bindInfoItem(item as InfoItemVO)
    }

    /**
     * Shown only for a non-null amount, formatted by formatCompactNumber with this holder's
     * context. Zero is still shown.
     */
    private fun bindAmount(amount: Long?) {
        if (amount != null) {
            amountView.visibility = View.VISIBLE
            amountView.text = formatCompactNumber(context, amount)
        } else {
            amountView.visibility = View.GONE
        }
    }

    private fun bindSubtitle(subtitle: String?) {
        if (subtitle != null) {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitle
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    /**
     * A null color leaves the current colors of all three text views unchanged.
     */
    private fun bindTextColor(textColor: Int?) {
        if (textColor != null) {
            titleView.setTextColor(textColor)
            subtitleView.setTextColor(textColor)
            amountView.setTextColor(textColor)
        }
    }

    /**
     * The cancel runs before both branches, so a blank URL also stops an earlier request that
     * could otherwise make the view visible later. A failed load changes nothing, because
     * SimpleImageCallback acts only on success.
     */
    private fun bindImage(imageView: ImageView, image: String?) {
        Picasso.get().cancelRequest(imageView)
        if (!image.isNullOrBlank()) {
            Picasso.get()
                .load(image)
                .resizeDimen(2131165279, 2131165279)
                .into(imageView, SimpleImageCallback(imageView))
        } else {
            imageView.visibility = View.GONE
        }
    }

    fun bindInfoItem(item: InfoItemVO) {
        itemView.applyBackground(
            fromColor = item.getBackground1(),
            toColor = item.getBackground2(),
            cornerRadius = 2131166529
        )
        // The title is non-null in InfoItemVO, so it is set directly, with no placeholder.
        titleView.text = item.getTitle()
        bindSubtitle(item.getSubtitle())
        bindAmount(item.getAmount())
        bindTextColor(item.getTextColor())
        bindButton(
            button = buttonView,
            holder = this,
            analyticsTracker = analytics,
            item = item,
            text = item.getButtonText(),
            textColor = item.getButtonTextColor(),
            backgroundColor = item.getButtonColor(),
            action = item.getButtonAction(),
            category = item.getTitle()
        )
        bindWidgetClick(
            analyticsTracker = analytics,
            item = item,
            category = item.getTitle(),
            action = item.getAction(),
            value = item.getAmount()
        )
        bindImage(image1, item.getImage())
        bindImage(image2, item.getImageTopRight())
        // Tag the view when its action points to the fines section
        val fines = DeepLinkItem.FINES
        // The action is never null here, so the check always runs. Any action without fines.action
        // clears the tag, whatever tag was there before.
        if (item.getAction().contains(fines.action)) {
            itemView.tag = fines.viewTag
        } else {
            itemView.tag = null
        }
    }

    /**
     * Makes the image visible only after a successful load. Errors go to UiUtils.ignoreError.
     */
    class SimpleImageCallback(private val imageView: ImageView) : Callback {

        override fun onError(e: Exception) {
            UiUtils.ignoreError(e)
        }

        override fun onSuccess() {
            imageView.visibility = View.VISIBLE
        }
    }
}
