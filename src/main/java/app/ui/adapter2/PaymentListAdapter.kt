/*
 * Registers four row kinds for this list: map points, action rows, horizontal spacers and loading
 * photo placeholders.
 */
package app.ui.adapter2

import adapters3.BaseDelegateAdapter
import app.details.items.ActionViewHolder
import app.details.items.LoadingPhotoHolder
import app.details.items.LoadingPhotoItem
import app.details.items.MapHolder
import app.details.items.MapPoint
import app.details.items.TitleViewHolder
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder

class PaymentListAdapter(listener: (Any, Any?) -> Unit) : BaseDelegateAdapter(listener) {

    /**
     * Each pair links a data class to the holder constructor that BaseDelegateAdapter is given for
     * it.
     */
    init {
        delegates.add(MapPoint::class to ::MapHolder)
        delegates.add(TitleViewHolder::class to ::ActionViewHolder)
        delegates.add(HorizontalSpaceVO::class to ::HorizontalSpaceViewHolder)
        delegates.add(LoadingPhotoItem::class to ::LoadingPhotoHolder)
    }

}
