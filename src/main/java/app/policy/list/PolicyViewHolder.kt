package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.ui.binding.FrameBinding
import ru.syredex.android.R
import ui.text.formatDate
import ui.text.setTextColorRes

class PolicyViewHolder(
    parent: ViewGroup,
    private val onPolicyInfoClick: (vo: Policy) -> Unit,
    private val onOpenPolicyClick: (vo: PolicyVo) -> Unit
) : LayoutViewHolder<PolicyVo>(parent) {

    override val layoutId = R.layout.frame_policy_item

    private val binding = FrameBinding.bind(itemView)

    override fun bindItem(item: PolicyVo) = with(binding) {
        // A null title falls back to the generic policy label.
        header.tvTitle.text = item.policy.title ?: context.getText(R.string.policy)
        header.tvPolicyEndDate.text = formatDate(resources, item.policy.endDate)
        header.tvPolicyNumber.text = "${item.policy.series} ${item.policy.number}"

        itemView.setOnClickListener { onPolicyInfoClick(item.policy) }
        // The row click receives only the policy, while the open button receives the whole item.
        header.openButton.setOnClickListener { onOpenPolicyClick(item) }

        // Each style sets the alpha and all three text colors, so a recycled holder never keeps
        // the previous item's active or inactive look.
        if (item.isActive) applyActiveStyle() else applyInactiveStyle()
    }

    private fun applyActiveStyle() = with(binding.header) {
        container.alpha = 1f
        tvTitle.setTextColorRes(R.color.black)
        tvPolicyEndDate.setTextColorRes(R.color.black)
        tvPolicyNumber.setTextColorRes(R.color.darkPink)
    }

    private fun applyInactiveStyle() = with(binding.header) {
        container.alpha = .5f
        tvTitle.setTextColorRes(R.color.grayBlue)
        tvPolicyEndDate.setTextColorRes(R.color.grayBlue)
        tvPolicyNumber.setTextColorRes(R.color.grayBlue)
    }
}
