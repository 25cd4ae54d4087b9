/*
 * Pairs each of the seven item classes with the constructor of the holder that draws it, and
 * passes holder taps on to the caller's callback.
 */
package payment.selection

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import app.ui.factory.pairOf

internal class PaymentAdapter(callback: (Any, Bundle) -> Unit) :
    BaseDelegateAdapter({ item: Any, args: Any -> callback(item, args as Bundle); null }) {

    init {
        delegates.add(pairOf(CardItem::class, ::CardHolder))
        delegates.add(pairOf(SbpItem::class, ::SbpHolder))
        delegates.add(pairOf(SavedCardItem::class, ::SavedCardHolder))
        delegates.add(pairOf(SavedSbpItem::class, ::SavedSbpHolder))
        delegates.add(pairOf(CardAndSbpItem::class, ::CardSelectionHolder))
        delegates.add(pairOf(DividerItem::class, ::DividerHolder))
        delegates.add(pairOf(SpaceItem::class, ::SpaceHolder))
    }

    // Replaces the whole list, then signals a full data change so every visible row is rebound.
    fun submitItems(items: List<Any>) {
        setItems(items)
        notifyDataSetChanged()
    }

    companion object
}
