/*
 * Binds a PolicyNameItem into the footer block of a row. The title text shows the status title,
 * and a tap anywhere on the row passes the statusItem to onPolicyStatusClick.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.ui.binding.FooterContainerBinding
import ru.syredex.android.R
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyNameHolder(
        parent: ViewGroup,
        private val onPolicyStatusClick: (PolicyStatusItem) -> Unit
) : LayoutViewHolder(parent) {

    private val layoutResId = R.layout.list_item_three
    private val binding = FooterContainerBinding.bind(itemView)

    override fun bind(anything: Any) {
        // The cast throws ClassCastException unless the adapter pairs this holder with
        // PolicyNameItem.
        bindPolicyName(anything as PolicyNameItem)
    }

    override val layoutId: Int get() = layoutResId

    fun bindPolicyName(item: PolicyNameItem) {
        binding.footerInclude.run {
            titleText.text = item.statusItem.title
            itemView.setOnClickListener {
                onPolicyStatusClick(item.statusItem)
            }
        }
    }
}
