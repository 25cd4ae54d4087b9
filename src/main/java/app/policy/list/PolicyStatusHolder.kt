/*
 * Fills a policy card from a PolicyWithStatusVO: a header with company, expiry date and
 * series-number, an active or dimmed look, and one of three status sections chosen from the status
 * code. bindPolicy is the entry point. It writes the header and its click targets, then hides
 * every section and lets bindStatus show exactly one, so a recycled card does not keep a section
 * from its previous item. Taps go to four callbacks: the header's info and open views, the content
 * frame, and, in the unpaid-offer section, the row and its divider.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.menu.loadCenteredImage
import app.menu.loadImage
import app.galmelor.db.GalmelorPolicyEntity
import app.policy.status.GalmelorDocumentType
import app.ui.binding.TabsBinding
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.status.entity.PolicyStatusItem
import ui.text.formatDate
import ui.text.setBackgroundTint
import ui.text.setTextColorRes

class PolicyStatusHolder(
        parent: ViewGroup,
        private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
        private val onPolicyInfoClick: (GalmelorPolicyEntity) -> Unit,
        private val onOpenPolicyClick: (PolicyWithStatusVO) -> Unit,
        private val onShowPayScreenClickListener: (String?, String?) -> Unit
) : LayoutViewHolder(parent) {

    private val layoutResId = R.layout.policy_status_card
    private val binding = TabsBinding.bind(itemView)
    private val imageLoader = App.appComponent().picasso()

    /**
     * Maps the raw status through GalmelorDocumentType.fromValue. OFFER_UNPAID uses titleRow,
     * PROLONGATION uses footerRow, and every other result goes to actionRow through bindDefault.
     */
    private fun bindStatus(item: PolicyStatusItem) {
        when (GalmelorDocumentType.fromValue(item.status)) {
            GalmelorDocumentType.OFFER_UNPAID -> {
                bindOfferUnpaid(item)
            }
            GalmelorDocumentType.PROLONGATION -> {
                bindProlongation(item)
            }
            else -> {
                bindDefault(item)
            }
        }
    }

    /**
     * Shows the unpaid-offer section with a white-on-red caption badge; a tap on the divider
     * passes action and eventClick to the pay-screen callback.
     */
    private fun bindOfferUnpaid(item: PolicyStatusItem) {

        binding.titleRow.run {
            contentLayout.isVisible = true

            titleView.text = item.title
            titleView.setTextColorRes(R.color.black900)

            valueView.text = item.subtitle
            with(captionView) {
                setTextColorRes(R.color.white)
                setBackgroundTint(R.color.red200)
            }

            itemView.setOnClickListener {
                onPolicyStatusClick(item)
            }
            divider.setOnClickListener {
                onShowPayScreenClickListener(item.action, item.eventClick)
            }

            // Cancels any load still pending for this recycled view before the new logo is
            // requested.
            imageLoader.cancelRequest(logoImage)
            logoImage.loadCenteredImage(imageLoader, item.image)
        }
    }

    private fun bindDefault(item: PolicyStatusItem) {
        binding.actionRow.run {
            containerLayout.isVisible = true
            labelText.setTextColorRes(R.color.black900)
            labelText.text = item.title

            imageLoader.cancelRequest(iconOne)
            iconOne.loadImage(imageLoader, item.image)
        }
    }

    /**
     * Shows footerRow with white subtitle text on a red200 tint; only the title text is written
     * here.
     */
    private fun bindProlongation(item: PolicyStatusItem) {
        binding.footerRow.run {
            root.isVisible = true

            titleView.setTextColorRes(R.color.black900)
            subtitleView.setTextColorRes(R.color.white)
            subtitleView.setBackgroundTint(R.color.red200)
            titleView.text = item.title
        }
    }

    /**
     * Each bind method only makes its own section visible, so this must run before bindStatus.
     */
    private fun hideAllSections() {
        binding.run {
            footerRow.root.isGone = true
            actionRow.containerLayout.isGone = true
            titleRow.contentLayout.isGone = true
        }
    }

    private fun highlightActive() {
        binding.headerRow.run {
            cardView.alpha = 1.0f
            tvTitle.setTextColorRes(R.color.black900)
            tvPolicyEndDate.setTextColorRes(R.color.black900)
            tvPolicyNumber.setTextColorRes(2131099688)
        }
    }

    private fun dimInactive() {
        binding.headerRow.run {
            cardView.alpha = 0.5f
            tvTitle.setTextColorRes(R.color.blue200)
            tvPolicyEndDate.setTextColorRes(R.color.blue200)
            tvPolicyNumber.setTextColorRes(R.color.blue200)
        }
    }

    fun bindPolicy(item: PolicyWithStatusVO) {

        binding.run {
            headerRow.run {
                // A null company name falls back to the generic policy title string.
                tvTitle.text = item.policyItem.companyName ?: context.getText(R.string.myosago_policy_title)
                tvPolicyEndDate.text = resources.formatDate(
                        item.policyItem.expirationDate
                )
                // Series and number are joined with one space; for example, series AB and number
                // 123 give "AB 123".
                tvPolicyNumber.text = item.policyItem.series + " " + item.policyItem.number

                infoView.setOnClickListener {
                    onPolicyInfoClick(item.policyItem)
                }
                openView.setOnClickListener {
                    onOpenPolicyClick(item)
                }
            }
            contentFrame.setOnClickListener {
                onPolicyStatusClick(item.statusItem)
            }

            // For example, isActive false sets the card alpha to 0.5 and turns the title, end date
            // and number blue200, while true restores alpha 1.0.
            if (item.isActive) {
                highlightActive()
            } else {
                dimInactive()
            }
        }

        hideAllSections()
        bindStatus(item.statusItem)
    }

    override fun bind(anything: Any) {
        bindPolicy(anything as PolicyWithStatusVO)
    }

    override val layoutId: Int get() = layoutResId
}
