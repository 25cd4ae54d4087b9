/*
 * Binds an offer row whose two images report clicks through the inherited callback. Each click
 * passes the item and a Bundle whose ACTION key holds the action string, so the listener can tell
 * an offer tap from a promo-rules tap.
 */
package ui.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.ImageTextPanelBinding
import adapters3.BindingViewHolder

internal class OfferHolder(parent: ViewGroup) : BindingViewHolder<ImageTextPanelBinding>(parent) {

    /**
     * Any item that is not an OfferItem throws ClassCastException here.
     */
    override fun bind( item: Any) = bind(item as OfferItem)

    override fun createBinding( parent: ViewGroup): ImageTextPanelBinding {
        return ImageTextPanelBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * The listeners are replaced on every bind, so a recycled holder reports the item it currently
     * shows.
     */
    fun bind( item: OfferItem) {
        binding.image1.setOnClickListener { v -> onOfferClick(item, v) }
        binding.image2.setOnClickListener { v -> onPromoRulesClick(item, v) }
    }

    private fun onOfferClick( item: OfferItem,  v: View) {
        callback?.invoke(item, bundleOf(
            ACTION to ACTION_OFFER_CLICK
        ))
    }

    private fun onPromoRulesClick( item: OfferItem,  v: View) {
        callback?.invoke(item, bundleOf(
            ACTION to ACTION_PROMO_RULES_CLICK
        ))
    }

    companion object {
        const val ACTION_OFFER_CLICK = "action_offer_click"
        const val ACTION_PROMO_RULES_CLICK = "action_promo_rules_click"

        const val ACTION = "action_key"
    }
}
