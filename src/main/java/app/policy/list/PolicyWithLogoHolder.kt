/*
 * Binds a PolicyWithLogoItem into a row with a title, a value and a centred logo. The statusItem's
 * title and subtitle fill the two texts. A tap on the row reports the statusItem, and a tap on the
 * divider passes its action and eventClick to the pay-screen callback.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.menu.loadCenteredImage
import app.ui.binding.IncludeFrameBinding
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyWithLogoHolder(
        parent: ViewGroup,
        private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
        private val onShowPayScreenClickListener: (String?, String?) -> Unit
) : LayoutViewHolder(parent) {

    private val layoutResId = R.layout.list_item_one
    private val binding = IncludeFrameBinding.bind(itemView)
    private val imageLoader = App.appComponent().picasso()

    override fun bind(anything: Any) {
        bindWithLogo(anything as PolicyWithLogoItem)
    }

    override val layoutId: Int get() = layoutResId

    fun bindWithLogo(item: PolicyWithLogoItem) {

        binding.run {
            content.run {
                titleView.text = item.statusItem.title
                valueView.text = item.statusItem.subtitle
                itemView.setOnClickListener {
                    onPolicyStatusClick(item.statusItem)
                }
                divider.setOnClickListener {
                    onShowPayScreenClickListener(item.statusItem.action, item.statusItem.eventClick)
                }
                // The row may be recycled, so any Picasso load still pending for logoImage is
                // cancelled before the new centred image is requested.
                imageLoader.cancelRequest(logoImage)
                logoImage.loadCenteredImage(imageLoader, item.statusItem.image)
            }
        }
    }
}
