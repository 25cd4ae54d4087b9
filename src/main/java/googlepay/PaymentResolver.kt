package googlepay

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData

/**
 * Runs the wallet's payment-data task: the wallet answers through the activity's onActivityResult
 * with requestCode (RESULT_OK with the payment data, or 1 with a status).
 */
object PaymentResolver {

    fun resolve(task: Task<PaymentData>, activity: Activity, requestCode: Int) {
        AutoResolveHelper.resolveTask(task, activity, requestCode)
    }

    fun statusFromIntent(intent: Intent): Status? = AutoResolveHelper.getStatusFromIntent(intent)
}
