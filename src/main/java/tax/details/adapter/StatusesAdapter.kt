package tax.details.adapter

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder
import app.ui.factory.pairOf
import app.ui.payment.StatusItem
import app.ui.payment.TaxItemViewHolder

/**
 * The horizontal strip of a tax's statuses on the details screen, padded with spaces.
 */
class StatusesAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates += StatusItem::class pairOf ::TaxItemViewHolder
        delegates += HorizontalSpaceVO::class pairOf ::HorizontalSpaceViewHolder
    }
}
