/*
 * Launches the notifications screen for a URL string and reports true only when it finishes with
 * RESULT_OK, so any other result code, including cancel, gives false.
 */
package ru.syredex.android.feed.notifications.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import contract.BaseResultContract

class UserNotificationsContract : BaseResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        return UserNotificationsActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
