/*
 * Binds a PolicyNumberItem into a content block. The title view shows the status title, and a tap
 * on the row hands the statusItem to onPolicyStatusClick.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.ui.binding.FrameContentBinding
import ru.syredex.android.R
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyNumberHolder(
        parent: ViewGroup,
        private val onPolicyStatusClick: (PolicyStatusItem) -> Unit
) : LayoutViewHolder(parent) {

    private val layoutResId = R.layout.list_item_two
    /**
     * The binding is built once per holder from itemView and reused on every rebind.
     */
    private val binding = FrameContentBinding.bind(itemView)

    override fun bind(anything: Any) {
        bindPolicyNumber(anything as PolicyNumberItem)
    }

    override val layoutId: Int get() = layoutResId

    fun bindPolicyNumber(item: PolicyNumberItem) {
        binding.run {
            content.titleView.text = item.statusItem.title
            itemView.setOnClickListener {
                onPolicyStatusClick(item.statusItem)
            }
        }
    }
}
