/*
 * Binds one PolicyVO into a policy row. It shows the company name, the expiration date, and the
 * series and number. Row taps go to the policy-info callback with the wrapped entity, while the
 * open button gets the whole item. Inactive policies are then dimmed.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import app.galmelor.db.GalmelorPolicyEntity
import app.ui.binding.FrameBinding
import ru.syredex.android.R
import ui.text.formatDate
import ui.text.setTextColorRes

class PolicyViewHolder(
    parent: ViewGroup,
    private val onPolicyInfoClick: (vo: GalmelorPolicyEntity) -> Unit,
    private val onOpenPolicyClick: (vo: PolicyVO) -> Unit
) : LayoutViewHolder(parent) {

    override val layoutId = R.layout.frame_firma

    private val binding = FrameBinding.bind(itemView)

    override fun bind(anything: Any) {
        // Unchecked cast: the adapter must pass only PolicyVO items here, otherwise a
        // ClassCastException is thrown.
        bindItem(anything as PolicyVO)
    }

    fun bindItem(item: PolicyVO) = with(binding) {
        // A null company name falls back to the generic policy label.
        header.tvTitle.text = item.policy.companyName ?: context.getText(R.string.policy)
        header.tvPolicyEndDate.text = resources.formatDate(item.policy.expirationDate)
        // Series and number are joined with a single space, for example series AB and number 123
        // give "AB 123".
        header.tvPolicyNumber.text = "${item.policy.series} ${item.policy.number}"

        itemView.setOnClickListener { onPolicyInfoClick(item.policy) }
        header.openView.setOnClickListener { onOpenPolicyClick(item) }

        // Both styles set the same four properties, so a recycled holder never keeps the alpha or
        // colours of a previous item.
        if (item.isActive) applyActiveStyle() else applyInactiveStyle()
    }

    private fun applyActiveStyle() = with(binding.header) {
        cardView.alpha = 1f
        tvTitle.setTextColorRes(R.color.black)
        tvPolicyEndDate.setTextColorRes(R.color.black)
        tvPolicyNumber.setTextColorRes(R.color.darkPink)
    }

    private fun applyInactiveStyle() = with(binding.header) {
        cardView.alpha = .5f
        tvTitle.setTextColorRes(R.color.grayBlue)
        tvPolicyEndDate.setTextColorRes(R.color.grayBlue)
        tvPolicyNumber.setTextColorRes(R.color.grayBlue)
    }
}
