/*
 * Binds an InfoHorizontalItemAddVO into a card with a title, an optional subtitle, an icon and
 * click handling. bind casts the untyped adapter item, then bindItem fills each view in turn and
 * finally tags the root view by whether the action targets the ADD_INN deep link.
 */
package app.infoblock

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

class InfoHorizontalAddViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutId: Int = R.layout.info_widget_horizontal_add

    private val analytics = App.instance.analyticsTracker()

    private val titleView = findViewById<TextView>(R.id.titleView)
    private val subtitleView = findViewById<TextView>(R.id.subtitleView)

    private val iconView = findViewById<ImageView>(R.id.imageView)

    /**
     * Any item that is not an InfoHorizontalItemAddVO makes this cast throw ClassCastException.
     */
    override fun bind(item: Any) {
        bindItem(item as InfoHorizontalItemAddVO)
    }

    private fun setTitle(title: String, @ColorInt color: Int?) {
        titleView.text = title
        // A null color leaves the title's current text color unchanged.
        color?.let { titleView.setTextColor(it) }
    }

    private fun setSubtitle(subtitle: String?, @ColorInt color: Int?) {
        // Blank text counts as absent, so a subtitle of only spaces hides the view just as null
        // does; the color is applied only when the subtitle is shown.
        val text = subtitle?.takeUnless { it.isBlank() }
        if (text != null) {
            subtitleView.text = text
            subtitleView.visibility = View.VISIBLE
            color?.let {
                subtitleView.setTextColor(it)
            }
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    fun bindItem(item: InfoHorizontalItemAddVO) {
        setTitle(item.title, item.textColor)
        setSubtitle(item.subtitle, item.subtitleTextColor)
        iconView.loadImageWithDimensionRes(item.icon)
        bindWidgetClick(analytics, item, item.title, item.action)

        // The tag is set only when the action contains the ADD_INN action and is cleared
        // otherwise, so a reused view does not keep its earlier tag.
        val addInn = DeepLinkItem.ADD_INN
        if (item.action.contains(addInn.action)) {
            itemView.setTag(addInn.viewTag)
        } else {
            itemView.setTag(null)
        }
    }
}
