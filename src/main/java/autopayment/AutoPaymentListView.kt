package autopayment

import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.loading.LceView

/** The autopayment list of the settings: rows, details, the add dialog and an exit message. */
interface AutoPaymentListView : LceView {
    fun showItems(items: List<Any>)
    fun openDetails(payment: AutoPayment?)
    fun showMessageAndExit(message: String?)
    fun showAddDialog()
}
