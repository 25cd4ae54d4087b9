/*
 * Binds a PolicyDetailsItem into the header block of a FrameBinding row. The title, end-date and
 * number texts come from its statusItem. A tap on the row passes the whole statusItem to one
 * callback, and a tap on openView passes its action and eventClick to the other.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.ui.binding.FrameBinding
import ru.syredex.android.R
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyDetailsHolder(
        parent: ViewGroup,
        private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
        private val onOpenPolicyClick: (String?, String?) -> Unit
) : LayoutViewHolder(parent) {

    private val layoutResId = R.layout.frame_firma
    private val binding = FrameBinding.bind(itemView)

    override fun bind(anything: Any) {
        bindDetails(anything as PolicyDetailsItem)
    }

    override val layoutId: Int get() = layoutResId

    fun bindDetails(item: PolicyDetailsItem) {
        binding.run {
            header.run {
                // A null title falls back to the generic policy title string resource.
                tvTitle.text = item.statusItem.title ?: context.getText(R.string.myosago_policy_title)
                tvPolicyEndDate.text = item.statusItem.title
                tvPolicyNumber.text = item.statusItem.subtitle

                itemView.setOnClickListener {
                    onPolicyStatusClick(item.statusItem)
                }
                openView.setOnClickListener {
                    // Both strings are passed on unchanged, and either may be null.
                    onOpenPolicyClick(item.statusItem.action, item.statusItem.eventClick)
                }
            }

        }
    }
}
