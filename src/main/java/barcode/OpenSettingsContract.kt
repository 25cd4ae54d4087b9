package barcode

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens this app's system settings page, where a permission denied for good can be granted again.
 * The page hands nothing back, so the result is the returned data string, usually empty.
 */
class OpenSettingsContract : ActivityResultContract<Unit?, String>() {

    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    override fun parseResult(resultCode: Int, intent: Intent?): String = intent?.dataString.orEmpty()
}
