/*
 * Adapts the payment webview activity to the Activity Result API: the launch intent is built from
 * the card arguments, and on return a PaymentResult parcelable is read from the extra "args_key".
 * CANCEL is returned when there is no intent or no PaymentResult under that key.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

class MeldetroPaymentCardContract : ActivityResultContract<MeldetroPaymentCardArgs, PaymentResult>() {
    override fun createIntent(context: Context, input: MeldetroPaymentCardArgs): Intent {
        return MeldetroPaymentWebviewActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentResult {
        if (intent != null) {
            // API 33 and up use the typed getParcelableExtra; older versions use the untyped call
            // with a safe cast, so an extra of another type gives null.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("args_key", PaymentResult::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("args_key") as? PaymentResult
            }
            if (result != null) {
                return result
            }
        }
        // No result delivered: treat as cancelled
        return PaymentResult.CANCEL
    }
}
