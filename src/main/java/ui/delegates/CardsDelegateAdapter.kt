/*
 * Registers view holders for policy offer items and horizontal spacers by pairing each item class
 * with its holder constructor; the listener is passed to BaseDelegateAdapter.
 */
package ui.delegates

import adapters3.BaseDelegateAdapter
import app.holder.HorizontalSpaceViewHolder
import app.holder.HorizontalSpaceVO
import galmelor.policy.item.GalmelorPolicyViewHolder
import galmelor.policy.item.PolicyOfferItem

class CardsDelegateAdapter(listener: (Any?, Any?) -> Unit) : BaseDelegateAdapter(listener) {
	init {
		delegates.add(PolicyOfferItem::class to ::GalmelorPolicyViewHolder)
		delegates.add(HorizontalSpaceVO::class to ::HorizontalSpaceViewHolder)
	}
}
