package app.common

import android.content.Context
import app.binding.NotificationCompatHelper

/**
 * Stateless, so one instance can be shared. Both checks go to NotificationCompatHelper.
 */
class PlayServicesChecker {

    fun isUserRecoverableError(context: Context, statusCode: Int) =
        NotificationCompatHelper.isUserRecoverableError(context, statusCode)

    fun isPlayServicesAvailable(context: Context) =
        NotificationCompatHelper.isPlayServicesAvailable(context)
}
