package galmelor.policy.item

import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget

/** One policy offer card in the galmelor policy widget's horizontal list. */
data class PolicyOfferItem(val data: GalmelorPolicyItemWidget.PolicyOffer)
