/*
 * Lets callers launch AddingActivity through the activity-result API. Params become the launch
 * intent, with no transport and no preload screen. The result is reduced to one boolean flag.
 */
package ru.syredex.android.profile.top.adding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.menu.DocumentType
import contract.BaseResultContract
import ru.syredex.android.R

class AddingResultContract : BaseResultContract<AddingResultContract.Params, Boolean>() {

    override fun createIntent(context: Context, input: Params): Intent {
        return createIntentFromParams(context, input)
    }

    /**
     * from is a string resource id and is resolved to text here, before it goes into the extras.
     */
    fun createIntentFromParams(context: Context, input: Params) = with(input) {
        AddingActivity.createIntent(
            context = context,
            type = type,
            additionalData = additionalData,
            isRegistration = isRegistration,
            isOpenPreloadScreen = false,
            transportId = null,
            from = context.getString(from)
        )
    }

    /**
     * Any result other than RESULT_OK, or a missing intent, gives false. An OK result without the
     * extra also gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getBooleanExtra("arg_show_add_transport_tooltip", false)
        } else {
            return false
        }
    }

    /**
     * When only type is given, the defaults make a non-registration launch with empty extra data
     * and the not-set screen-from text.
     */
    data class Params(
        val type: DocumentType,
        val additionalData: Bundle = bundleOf(),
        val isRegistration: Boolean = false,
        val from: Int = R.string.screen_from_not_set
    )
}
