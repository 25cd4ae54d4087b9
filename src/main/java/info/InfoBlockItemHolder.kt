/*
 * Binds one InfoItemAddVO into a tile with a title, an optional subtitle and an icon. Clicks are
 * wired through bindWidgetClick with the app's analytics tracker. A null color leaves the view's
 * current color unchanged. An action containing the ADD_INN action marks the view with that item's
 * tag.
 */
package info

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.menu2.DeepLinkItem
import app.widget.loadImageWithDimensionRes
import app.widget.bindWidgetClick
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class InfoBlockItemHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes = R.layout.view_info_block_item

    /**
     * Fetched once per holder, when the holder is constructed.
     */
    private val reporter = App.instance.analyticsTracker()

    private val titleView = findViewById<TextView>(R.id.txtTitle)
    private val subtitleView = findViewById<TextView>(R.id.txtSubtitle)
    private val iconView = findViewById<ImageView>(R.id.imgIcon)

    private fun setTitle(title: String, @ColorInt textColor: Int?) {
        titleView.text = title

        textColor?.let { titleView.setTextColor(it) }
    }

    // A missing or blank subtitle hides the view
    private fun setSubtitle(subtitle: String?, @ColorInt textColor: Int?) {
        val shownSubtitle = subtitle?.takeIf { it.isNotBlank() }

        if (shownSubtitle != null) {
            subtitleView.text = shownSubtitle
            subtitleView.visibility = View.VISIBLE

            textColor?.let { subtitleView.setTextColor(it) }
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    /**
     * The cast throws for any other type; InfoBlockAdapter routes only InfoItemAddVO here.
     */
    override fun bind(item: Any) = bind(item as InfoItemAddVO)

    fun bind(item: InfoItemAddVO) {
        setTitle(item.title, item.textColor)
        setSubtitle(item.subtitle, item.subtitleTextColor)

        iconView.loadImageWithDimensionRes(item.icon)
        bindWidgetClick(reporter, item, item.title, item.action)

        val action = item.action
        // This is a substring match: any action containing the ADD_INN action gets the tag.
        if (DeepLinkItem.ADD_INN.action in action) {
            itemView.tag = DeepLinkItem.ADD_INN.viewTag
        } else {
            // The tag is cleared so a recycled holder does not keep a previous item's tag.
            itemView.tag = null
        }
    }
}
