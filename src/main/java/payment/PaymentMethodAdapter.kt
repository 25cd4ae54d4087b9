/*
 * Shows PaymentMethod rows; clicks reach the listener with the item and the holder's args cast to
 * Bundle.
 */
package payment

import adapters3.BaseDelegateAdapter
import android.os.Bundle

class PaymentMethodAdapter(
    listener: (Any, Bundle) -> Unit
) : BaseDelegateAdapter({ item: Any, args: Any -> listener(item, args as Bundle); null }) {

    init {
        delegates.add(PaymentMethod::class to ::PaymentMethodViewHolder)
    }

    companion object
}
