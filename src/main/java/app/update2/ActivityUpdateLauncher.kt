/*
 * Starts a Google Play in-app update flow from the main activity and passes the flow's result code
 * back through resultCallback. The update manager, update info and update type all come from the
 * UpdateData given to startUpdateFlow, and the launcher registered at construction carries the
 * request.
 */
package app.update2

import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.common.ignoreError
import app.updateflow.UpdateFlowLauncher
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.syredex.android.main.MainActivity

internal class ActivityUpdateLauncher(
    mainActivity: MainActivity,
    resultCallback: (Int) -> Unit,
) : UpdateFlowLauncher {

    /**
     * AndroidX requires registration before the activity is started, so this launcher must be
     * created during activity setup. Only the result code is passed on.
     */
    private val launcher: ActivityResultLauncher<IntentSenderRequest> =
        mainActivity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            resultCallback.invoke(result.resultCode)
        }

    override fun startUpdateFlow(updateData: AppUpdateState.UpdateData) {
        try {
            // defaultOptions takes the type carried in UpdateData, so IMMEDIATE or FLEXIBLE
            // decides which Play update screen is shown.
            updateData.appUpdateManager.startUpdateFlowForResult(
                updateData.appUpdateInfo,
                launcher,
                AppUpdateOptions.defaultOptions(updateData.type)
            )
        } catch (e: IntentSender.SendIntentException) {
            // A failed send is swallowed and reported to Crashlytics, so in that case nothing
            // reaches resultCallback.
            ignoreError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
