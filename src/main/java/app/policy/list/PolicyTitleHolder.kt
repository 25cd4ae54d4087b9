/*
 * Binds a PolicyTitleItem into a single-text row that shows the status title; a tap on the row
 * hands the statusItem to onPolicyStatusClick.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.ui.binding.ListItemBinding2
import ru.syredex.android.R
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyTitleHolder(
    parent: ViewGroup,
    private val onPolicyStatusClick: (PolicyStatusItem) -> Unit
) : LayoutViewHolder(parent) {

    private val layoutResId = R.layout.list_item_five
    private val binding = ListItemBinding2.bind(itemView)

    override fun bind(anything: Any) {
        // The cast throws ClassCastException unless the adapter pairs this holder with
        // PolicyTitleItem.
        bindPolicyTitle(anything as PolicyTitleItem)
    }

    override val layoutId: Int get() = layoutResId

    fun bindPolicyTitle(item: PolicyTitleItem) {
        binding.textView.text = item.statusItem.title
        itemView.setOnClickListener {
            onPolicyStatusClick(item.statusItem)
        }
    }
}
