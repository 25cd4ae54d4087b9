/*
 * Binds a PolicyLogoItem into a row with a label and an icon. The label shows the status title,
 * and a tap on the row reports the statusItem. The icon is loaded through the Picasso instance
 * taken from the app component.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.menu.loadImage
import app.ui.binding.HeaderContainerBinding
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyLogoHolder(
        parent: ViewGroup,
        private val onPolicyStatusClick: (PolicyStatusItem) -> Unit
) : LayoutViewHolder(parent) {

    private val layoutResId = R.layout.list_item_four
    private val binding = HeaderContainerBinding.bind(itemView)
    private val imageLoader = App.appComponent().picasso()

    override fun bind(anything: Any) {
        bindPolicyLogo(anything as PolicyLogoItem)
    }

    override val layoutId: Int get() = layoutResId

    fun bindPolicyLogo(item: PolicyLogoItem) {
        binding.headerInclude.run {
            labelText.text = item.statusItem.title
            itemView.setOnClickListener {
                onPolicyStatusClick(item.statusItem)
            }
            // Cancelling first stops a load still pending for this recycled row's previous item
            // from landing in the icon over the new image.
            imageLoader.cancelRequest(iconOne)
            iconOne.loadImage(imageLoader, item.statusItem.image)
        }
    }
}
