/*
 * Binds a BannerImageItemVO into an image card. bindItem wires the click through bindWidgetClick,
 * using an event and params chosen by the clicked flag, shows or hides the erid caption, and loads
 * the rounded image with Picasso. The tracker and Picasso come from the app component when the
 * holder is built.
 */
package banner

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import app.common.RoundedTransformation
import app.ui.binding.ItemBannerImageBinding
import app.ui.factory.pairOf
import app.widget.bindWidgetClick
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class BannerImageViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes: Int = R.layout.item_banner_image
    private val binding: ItemBannerImageBinding = ItemBannerImageBinding.bind(itemView)
    private val analyticsTracker = App.appComponent().analyticsTracker()
    private val picasso = App.appComponent().picasso()

    /**
     * With no eridText the caption is hidden and cleared, so a recycled holder shows no stale
     * text. The colour is set only when given; otherwise the previous item's colour stays.
     */
    private fun bindErid(item: BannerImageItemVO) {
        item.eridText?.let {
            binding.tvErid.visibility = View.VISIBLE
            binding.tvErid.text = it
            item.eridTextColor?.let { color -> binding.tvErid.setTextColor(color) }
        } ?: run {
            binding.tvErid.visibility = View.GONE
            binding.tvErid.text = null
        }
    }

    /**
     * Gives null when event is null; otherwise the event with the erid string resource appended.
     */
    private fun formatErid(item: BannerImageItemVO): String? {
        return item.event?.let { it + resources.getString(R.string.erid) }
    }

    private fun getLabels(): Map<String, String> {
        return mapOf(
            pairOf("label", context.getString(R.string.not_erid))
        )
    }

    private fun loadImage(item: BannerImageItemVO) {
        // Cancel any pending load into this view first, so a slower request for the previously
        // bound item cannot overwrite this image.
        picasso.cancelRequest(binding.image)
        picasso.load(item.imageUrl)
            .transform(
                RoundedTransformation(
                    radius = context.resources.getDimensionPixelSize(R.dimen.div_2_0),
                    margin = 0
                )
            )
            .into(binding.image)
    }

    override fun bind(value: Any) {
        bindItem(value as BannerImageItemVO)
    }

    fun bindItem(item: BannerImageItemVO) {
        bindWidgetClick(
            analyticsTracker,
            item,
            null,
            item.action,
            eventName = if (item.clicked) formatErid(item) else item.event,
            params = if (item.clicked) emptyMap<String, String>() else getLabels()
        )
        bindErid(item)
        loadImage(item)
    }
}
