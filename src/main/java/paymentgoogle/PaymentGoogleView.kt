package paymentgoogle

import android.os.Bundle
import moxy.MvpView
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

/** Google Pay payment screen: progress, the result screens and the cancel report to prepay. */
interface PaymentGoogleView : MvpView {
    fun showPaymentError(paymentData: PaymentData, errorCode: String?, status: String?, transactionId: String?, info: UinInfoNumberData?)
    fun showPaymentSuccess(paymentData: PaymentData, transactionId: String, info: UinInfoNumberData?)
    fun showPreSuccess(paymentData: PaymentData, transactionId: String, info: UinInfoNumberData?)
    fun showPaymentCancelled(paymentId: Int)
    fun goBack()
    fun showLoading()
    fun showErrorDialog(payload: Bundle)
    fun hideLoading()
}
