/*
 * Routes payment flows. The two web methods go back to the root and replace it with a screen built
 * from the caller's bundle. openSbpPayment rebuilds the whole stack with newRootChain. The other
 * two push a summary screen or an info screen for the given payment data.
 */
package app.navigation

import navigation.Navigator
import android.os.Bundle
import app.navigation3.NavScreens
import navigation.Router
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

class RouterPrepayNavigator(private val router: Router) : Navigator.PrepayNavigator {

    override fun openPaymentWeb(args: Bundle) {
        router.backToRootAndReplace(NavScreens.prepayFragmentScreen(args))
    }

    override fun openPaymentWebHistory(args: Bundle) {
        router.backToRootAndReplace(NavScreens.profileScreen(args))
    }

    override fun openSbpPayment(paymentData: SbpPaymentData, packageName: String, scheme: String) {
        // The payment link screen is only chained when the payment has a link
        val screens = listOfNotNull(
            NavScreens.paymentScreen(
                paymentData.paymentData,
                paymentData.number,
                paymentData.paymentId,
                paymentData.transactionId
            ),
            paymentData.paymentLink?.let { link ->
                NavScreens.paymentLinkScreen(
                    link,
                    packageName,
                    scheme
                )
            }
        )
        // The list is spread as varargs with the payment screen first, so when a link exists the
        // link screen is last in the new chain. When the link is null, the chain holds only the
        // payment screen.
        router.newRootChain(*screens.toTypedArray())
    }

    override fun openPaymentWebFragment(paymentData: PaymentData, uinId: UinInfoNumberData?) {
        router.navigateTo(NavScreens.paymentSummaryScreen(paymentData, uinId))
    }

    override fun openPaymentWebByUin(paymentData: PaymentData, uinId: UinInfoNumberData?) {
        router.navigateTo(NavScreens.paymentInfoScreen(paymentData, uinId))
    }
}
