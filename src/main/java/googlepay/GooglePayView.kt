package googlepay

import android.os.Bundle
import moxy.MvpView

/** The Google Pay payment sheet: the loading dialog, the payment error and the cancel report to prepay. */
interface GooglePayView : MvpView {
    fun sendCancelPaymentResult(i: Int)
    fun hideLoadingDialog()
    fun showLoadingDialog()
    fun showPaymentError(payload: Bundle)
}
