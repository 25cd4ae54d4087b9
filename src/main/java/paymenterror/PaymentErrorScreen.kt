/*
 * Registers the payment error step under SCREEN_ID_PAYMENT_ERROR and gives
 * BaseConfigurableFragment two factories for its content: the native PaymentErrorFragment or an
 * ActionWebViewFragment built from a WebViewConfig. The companion can either build the wrapper or
 * build the native fragment directly, and both paths use the same argument bundle.
 */
package paymenterror

import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import app.navigation.web.BaseConfigurableFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.webview.ActionWebViewFragment

class PaymentErrorScreen : BaseConfigurableFragment() {

    override val config: ScreenId = ScreenId.SCREEN_ID_PAYMENT_ERROR
    override val containerTag: String? = null
    override val isForwardingArguments = true

    override fun createDefaultFragment(): Fragment = PaymentErrorFragment()

    override fun createWebFragment(webViewConfig: WebViewConfig): Fragment {
        return ActionWebViewFragment.create(webViewConfig)
    }

    companion object {

        /**
         * The screen itself, holding the content fragment's own arguments, which it forwards to
         * PaymentErrorFragment.
         */
        fun newInstance(
            paymentData: PaymentData,
            transactionId: String?,
            errorName: String?,
            errorMessage: String?,
            numberInfo: UinInfoNumberData? = null,
        ) = PaymentErrorScreen().apply {
            // The wrapper stores the fragment's own argument format, so the forwarded bundle works
            // unchanged in PaymentErrorFragment.
            arguments = PaymentErrorFragment.createArguments(paymentData, transactionId, errorName, errorMessage, numberInfo)
        }

        /**
         * This path skips the wrapper entirely, so it always yields the native fragment and never
         * the web variant. numberInfo defaults to null in the same way as in newInstance.
         */
        fun createFragment(
            paymentData: PaymentData,
            transactionId: String?,
            errorName: String?,
            errorMessage: String?,
            numberInfo: UinInfoNumberData? = null,
        ): PaymentErrorFragment {
            return PaymentErrorFragment().apply {
                arguments = PaymentErrorFragment.createArguments(
                    paymentData = paymentData,
                    transactionId = transactionId,
                    errorName = errorName,
                    errorMessage = errorMessage,
                    numberInfo = numberInfo,
                )
            }
        }
    }
}
