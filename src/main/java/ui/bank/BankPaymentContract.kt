package ui.bank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult

/**
 * Opens an SBP payment link in the chosen bank's app (url to package name). The bank app does not
 * say whether the payment went through, so coming back is never a cancel: the order status that is
 * polled meanwhile decides.
 */
class BankPaymentContract : ActivityResultContract<Pair<String, String>, PaymentResult>() {

    override fun createIntent(context: Context, input: Pair<String, String>): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(input.first)).apply {
            // An empty package name lets the system pick the app for the link.
            if (input.second.isNotEmpty()) setPackage(input.second)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentResult =
        if (resultCode == Activity.RESULT_OK) PaymentResult.SUCCESS else PaymentResult.FAIL
}
