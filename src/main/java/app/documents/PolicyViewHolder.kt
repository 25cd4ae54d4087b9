/*
 * Renders a transport row with an optional policy status panel. bindItem fills the icon, title,
 * dot, error text and subtitle from TransportVO. updateBlocks and bindStatus then map the status
 * item's status value through GalmelorDocumentType.fromValue. The first shows at most one of six
 * bottom blocks, and the second fills that same block's text and buttons. The buttons report the
 * status item's action and eventClick through the constructor callbacks, while the row click goes
 * to the holder's callback.
 */
package app.documents

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapters3.LayoutViewHolder
import app.menu.loadCenteredImage
import app.menu.loadImage
import app.policy.status.GalmelorDocumentType
import app.policy.status.GalmelorDocumentType.BUY_POLICY
import app.policy.status.GalmelorDocumentType.CALCULATION_OFFERS
import app.policy.status.GalmelorDocumentType.OFFER_PAID
import app.policy.status.GalmelorDocumentType.OFFER_UNPAID
import app.policy.status.GalmelorDocumentType.POLICY_RECEIVED
import app.policy.status.GalmelorDocumentType.PROLONGATION
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/**
 * onActionClick serves most block buttons. onShowPayScreenClick serves only the unpaid offer's
 * text area, and onPolicyShowClick only the received policy button. Each receives action and
 * eventClick, either of which may be null.
 */
class PolicyViewHolder(
    parent: ViewGroup,
    private val onActionClick: (String?, String?) -> Unit,
    private val onShowPayScreenClick: (String?, String?) -> Unit,
    private val onPolicyShowClick: (String?, String?) -> Unit
) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.galmelor_status_item

    private val titleView: TextView = findView(R.id.name)
    private val iconView: ImageView = findView(R.id.icon)
    private val firstStatusView: TextView = findView(R.id.first_status)
    private val secondStatusView: TextView = findView(R.id.second_status)
    private val descriptionView: TextView = findView(R.id.description)

    private val groupView: View = findView(R.id.divider)
    private val extraView: View = findView(R.id.extra)

    private val buyBlock: View = findView(R.id.bottom_block_1)
    private val buyText: TextView = findView(R.id.bottom_text_1)
    private val buyButton: TextView = findView(R.id.bottom_button_1)

    private val prolongBlock: View = findView(R.id.bottom_block_2)
    private val prolongText: TextView = findView(R.id.bottom_text_2)
    private val prolongButton: TextView = findView(R.id.bottom_button_2)

    private val calcBlock: View = findView(R.id.bottom_block_3)
    private val calcText: TextView = findView(R.id.bottom_text_3)
    private val calcDetailButton: ImageView = findView(R.id.bottom_detail_button_3)
    private val calcHelpButton: ImageView = findView(R.id.bottom_help_button_3)

    private val offerUnpaidBlock: View = findView(R.id.bottom_block_4)
    private val offerUnpaidButton: View = findView(R.id.bottom_text_layout_4)
    private val offerUnpaidIcon: ImageView = findView(R.id.bottom_icon_4)
    private val offerUnpaidTitle: TextView = findView(R.id.bottom_text_4)
    private val offerUnpaidSubtitle: TextView = findView(R.id.bottom_second_text_4)
    private val offerUnpaidPayButton: TextView = findView(R.id.bottom_button_4)

    private val offerPaidBlock: View = findView(R.id.bottom_block_5)
    private val offerPaidText: TextView = findView(R.id.bottom_text_5)
    private val offerPaidButton: TextView = findView(R.id.bottom_button_5)

    private val receivedBlock: View = findView(R.id.bottom_block_6)
    private val receivedText: TextView = findView(R.id.bottom_text_6)
    private val receivedButton: TextView = findView(R.id.bottom_button_6)

    /**
     * Picasso instance from the app component, used by the image loads in the unpaid-offer and
     * calculation blocks.
     */
    private val imageLoader = App.component().picasso()

    override fun bind(any: Any) {
        bindItem(any as TransportVO)
    }

    fun bindItem(item: TransportVO) {
        iconView.setImageResource(item.icon)
        titleView.text = item.title

        groupView.visibility = if (item.isShowDot) View.VISIBLE else View.GONE

        val errorMessage = item.errorMessage
        // A non-null errorMessage reveals the extra area with the message as its description. A
        // null one hides the area, leaving the previous text unseen.
        if (errorMessage != null) {
            extraView.visibility = View.VISIBLE
            descriptionView.text = errorMessage
        } else {
            extraView.visibility = View.GONE
        }

        // Exactly one of the two status views is visible and receives the subtitle: hasGrz true
        // uses firstStatusView, false uses secondStatusView.
        firstStatusView.visibility = if (item.hasGrz) View.VISIBLE else View.GONE
        secondStatusView.visibility = if (item.hasGrz.not()) View.VISIBLE else View.GONE
        (if (item.hasGrz) firstStatusView else secondStatusView).text = item.subtitle

        itemView.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }

        // Both calls run on every bind. updateBlocks resets the visibility of all six blocks, then
        // bindStatus refills the matching one, while hidden blocks keep text and listeners from
        // earlier binds.
        updateBlocks(item.policyStatus)
        bindStatus(item.policyStatus)
    }

    private fun updateBlocks(status: PolicyStatus?) {
        // A null status passes null to fromValue, so the visibility in that case rests on what
        // fromValue returns for null.
        val documentType = GalmelorDocumentType.fromValue(status?.item?.status)

        buyBlock.visibility = if (documentType == BUY_POLICY) View.VISIBLE else View.GONE
        prolongBlock.visibility = if (documentType == PROLONGATION) View.VISIBLE else View.GONE
        calcBlock.visibility = if (documentType == CALCULATION_OFFERS) View.VISIBLE else View.GONE
        offerUnpaidBlock.visibility = if (documentType == OFFER_UNPAID) View.VISIBLE else View.GONE
        offerPaidBlock.visibility = if (documentType == OFFER_PAID) View.VISIBLE else View.GONE
        receivedBlock.visibility = if (documentType == POLICY_RECEIVED) View.VISIBLE else View.GONE
    }

    private fun bindStatus(status: PolicyStatus?) {
        // Unlike updateBlocks, a null status skips all content binding here. Values outside the
        // six handled ones fall to else and bind nothing, while updateBlocks hides every block for
        // them.
        if (status == null) return
        val galmelorDocumentType: GalmelorDocumentType = GalmelorDocumentType.fromValue(status.item.status)

        when (galmelorDocumentType) {
            BUY_POLICY -> bindBuyPolicy(status)
            PROLONGATION -> bindProlongation(status)
            CALCULATION_OFFERS -> bindCalculation(status)
            OFFER_UNPAID -> bindOfferUnpaid(status)
            OFFER_PAID -> bindOfferPaid(status)
            POLICY_RECEIVED -> bindReceived(status)
            else -> {}
        }
    }

    private fun bindReceived(status: PolicyStatus) {
        receivedText.text = status.item.title

        // Only the received block uses onPolicyShowClick.
        receivedButton.setOnClickListener { onPolicyShowClick(status.item.action, status.item.eventClick) }
    }

    private fun bindOfferPaid(status: PolicyStatus) {
        offerPaidText.text = status.item.title
        offerPaidButton.setOnClickListener { onActionClick(status.item.action, status.item.eventClick) }
    }

    private fun bindOfferUnpaid(status: PolicyStatus) {
        offerUnpaidTitle.text = status.item.title
        offerUnpaidSubtitle.text = status.item.subtitle

        offerUnpaidIcon.loadCenteredImage(imageLoader, status.item.image)

        // Tapping the text layout goes to onShowPayScreenClick. The separate pay button sends the
        // same pair through onActionClick.
        offerUnpaidButton.setOnClickListener { onShowPayScreenClick(status.item.action, status.item.eventClick) }
        offerUnpaidPayButton.setOnClickListener { onActionClick(status.item.action, status.item.eventClick) }
    }

    private fun bindCalculation(status: PolicyStatus) {
        calcText.text = status.item.title

        // The detail and help buttons fire the identical onActionClick call, and the status image
        // loads into the detail button itself.
        calcDetailButton.setOnClickListener { onActionClick(status.item.action, status.item.eventClick) }
        calcHelpButton.setOnClickListener { onActionClick(status.item.action, status.item.eventClick) }

        calcDetailButton.loadImage(imageLoader, status.item.image)
    }

    private fun bindBuyPolicy(status: PolicyStatus) {
        buyText.text = status.item.title
        buyButton.setOnClickListener { onActionClick(status.item.action, status.item.eventClick) }
    }

    private fun bindProlongation(status: PolicyStatus) {
        prolongText.text = status.item.title
        prolongButton.setOnClickListener { onActionClick(status.item.action, status.item.eventClick) }
    }
}
