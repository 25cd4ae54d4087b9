package ru.syredex.android.prepay

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import mapping.toPrepayMethod
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.webview.ActionWebViewFragment
import app.navigation.web.BaseConfigurableFragment

class PrepayFragment : BaseConfigurableFragment<Void>() {
    private fun buildUrl(url: String): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        // With no arguments the URL gets no query parameters.
        val arguments = arguments ?: return uriBuilder.build().toString()

        val fineIds = arguments.getLongArray("extra_payment_ids")?.toList().orEmpty()
        val orderIds = arguments.getLongArray("extra_order_ids")?.toList().orEmpty()
        val taxIds = arguments.getLongArray("extra_tax_ids")?.toList().orEmpty()
        val from = arguments.getString("extra_from").orEmpty()
        val clickEvent = arguments.getString("extra_click_event").orEmpty()
        // The default applies only when no value is stored; valueOf throws on a name outside
        // PaymentType.
        val paymentType = arguments.getString("extra_payment", "CARD")
        val paymentMethod = paymentType.let(PaymentType::valueOf).toPrepayMethod()
        val debtType = arguments.debtType ?: DebtType.FINE
        val isTaxIpFssp = arguments.getBoolean("extra_tax_ip_fssp")
        // A zero, negative or absent amount leaves tax_partial_pay_amount out of the URL.
        val partialPayAmount = arguments.getLong("extra_partial_amount")
            .takeIf { it > 0 }
        // Id lists are sent only when non-empty, joined by commas, so [3, 7] becomes "3,7".
        if (fineIds.isNotEmpty()) {
            uriBuilder.appendQueryParameter("fine_ids", fineIds.joinToString(","))
        }
        if (orderIds.isNotEmpty()) {
            uriBuilder.appendQueryParameter("order_ids", orderIds.joinToString(","))
        }
        if (taxIds.isNotEmpty()) {
            uriBuilder.appendQueryParameter("tax_ids", taxIds.joinToString(","))
        }
        uriBuilder.appendQueryParameter("type", debtType.value)
        // These parameters are always appended, even when the argument was absent.
        uriBuilder.appendQueryParameter("click_event", clickEvent)
        uriBuilder.appendQueryParameter("from", from)
        uriBuilder.appendQueryParameter("payment_type", paymentMethod.value)
        uriBuilder.appendQueryParameter("is_tax_ip_fssp", isTaxIpFssp.toString())
        partialPayAmount?.let { uriBuilder.appendQueryParameter("tax_partial_pay_amount", it.toString()) }
        return uriBuilder.build().toString()
    }

    private val Bundle.debtType: DebtType?
        get() = if (Build.VERSION.SDK_INT >= 33) {
            getParcelable("extra_type", DebtType::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>("extra_type") as? DebtType
        }

    override fun getConfig(): ScreenId {
        // Missing or unreadable types fall back to FINE, matching buildUrl.
        val debtType = arguments?.debtType ?: DebtType.FINE
        return when(debtType) {
            DebtType.FINE -> ScreenId.SCREEN_ID_PREPAY
            DebtType.TAX -> ScreenId.SCREEN_ID_PREPAY_FOR_TAXES
        }
    }

    override fun getContainerTag(): Void? = null

    override fun forwardingArguments(): Boolean = false

    override fun createDefaultFragment(): Fragment {
        return PrepayNativeFragment().also {
            // The native screen reads the same extras that buildUrl turns into query parameters.
            it.arguments = arguments
        }
    }

    override fun createWebFragment(config: WebViewConfig): Fragment {
        return ActionWebViewFragment.newInstance(config.copy(
            url = buildUrl(config.url)
        ))
    }

    companion object {
        fun newInstance(args: Bundle): PrepayFragment {
            val fragment = PrepayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
