/*
 * Maps AutoPaymentItem rows to AutoPaymentViewHolder through the one delegate it registers at
 * construction.
 */
package autopayment

import adapters3.BaseDelegateAdapter
import android.os.Bundle

class AutoPaymentAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(AutoPaymentItem::class to ::AutoPaymentViewHolder)
    }

    companion object
}
