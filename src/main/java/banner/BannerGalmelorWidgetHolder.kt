/*
 * Shows a BannerSlimItemVO in the stub layout. bind casts the data and calls bindWidget.
 * bindWidget fills the layout through the bindBanner extension, hides the retry view and wires the
 * click through bindWidgetClick with the app's analytics tracker.
 */
package banner

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TwoImageBinding
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import app.widget.bindBanner
import app.widget.bindWidgetClick

internal class BannerGalmelorWidgetHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    /**
     * Uses the same stub layout as BannerGalmelorStubHolder.
     */
    override val layoutRes: Int = R.layout.banner_galmelor_stub

    private val binding = TwoImageBinding.bind(itemView)
    private val analyticsTracker = App.instance.analyticsTracker()

    fun bindWidget(item: BannerSlimItemVO) {
        binding.bindBanner(context, item)
        // The stub layout's retry button belongs to the error stub; a banner has none.
        itemView.findViewById<View>(R.id.retry).visibility = View.GONE
        // item.label goes in as the event name and the ek_galmelor_widget string as the "label"
        // parameter, alongside the title text and the action.
        bindWidgetClick(analyticsTracker, item, item.title?.text, item.action, eventName = item.label,
                params = mapOf("label" to context.getString(R.string.ek_galmelor_widget)))
    }

    override fun bind(data: Any) {
        val item = data as BannerSlimItemVO
        bindWidget(item)
    }
}
