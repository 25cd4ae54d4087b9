package app.payment.sheet

import moxy.MvpView
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

/** Confirmation sheet for a large payment: sum, payer, card, number of debts. */
interface ConfirmBigSumPaymentView : MvpView {
    fun showQuantity(resId: Int, quantity: Int)
    fun showDetails(paymentData: PaymentData, data: UinInfoNumberData?)
    fun showPayer(payer: String)
    fun showCard(card: String, icon: Int)
    fun showSum(sum: String)
    fun close()
}
