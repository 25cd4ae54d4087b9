package barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Lets the user pick an image of the given MIME type (any image when null) and returns the
 * picked content URI as a string, or null when nothing was picked.
 */
class ImagePickerContract : ActivityResultContract<String?, String?>() {

    override fun createIntent(context: Context, input: String?): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType(input ?: "image/*").addCategory(Intent.CATEGORY_OPENABLE)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        intent?.data?.takeIf { resultCode == Activity.RESULT_OK }?.toString()
}
