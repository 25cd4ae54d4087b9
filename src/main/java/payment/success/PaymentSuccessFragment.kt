/*
 * Hosts the payment-success screen on BaseConfigurableFragment, keyed by
 * SCREEN_ID_PAYMENT_SUCCESS, offering either the native success content fragment or an action web
 * view built from a WebViewConfig. Factory builds the content fragment's arguments and sets them
 * on this host, which declares isForwardingArguments as true.
 */
package payment.success

import success.PaymentSuccessFragment as PaymentSuccessContentFragment
import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import app.navigation.web.BaseConfigurableFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.webview.ActionWebViewFragment

class PaymentSuccessFragment : BaseConfigurableFragment() {

    private val screenId = ScreenId.SCREEN_ID_PAYMENT_SUCCESS
    /**
     * Never assigned in this class, so containerTag stays null here.
     */
    private var screenTag: String? = null

    override val config: ScreenId
        get() = screenId

    override val containerTag: String? get() = screenTag

    override val isForwardingArguments = true

    override fun createDefaultFragment(): Fragment = PaymentSuccessContentFragment()

    override fun createWebFragment(webViewConfig: WebViewConfig): Fragment =
        ActionWebViewFragment.create(webViewConfig)

    companion object Factory {
        fun newInstance(
            paymentData: PaymentData,
            transactionId: String,
            checkUinData: UinInfoNumberData?,
            flowType: PaymentType?
        ) =
            PaymentSuccessFragment().apply {
                // Arguments come from the content fragment's own createArguments, so host and
                // content share one argument format; checkUinData and flowType may be null.
                arguments = PaymentSuccessContentFragment.createArguments(
                    paymentData = paymentData,
                    transactionId = transactionId,
                    uinInfoNumberData = checkUinData,
                    paymentType = flowType
                )
            }
    }
}
