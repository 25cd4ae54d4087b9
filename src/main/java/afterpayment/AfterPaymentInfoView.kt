package afterpayment

import moxy.MvpView
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs

interface AfterPaymentInfoView : MvpView {

    fun showInfo(args: PaymentArgs)

    fun navigateNext()

    fun closeScreen()
}
