package app.common

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Stateless, so one instance can be shared. Both checks go to ShortcutBadger.
 */
class PlayServicesChecker {

    fun isUserRecoverableError(context: Context, statusCode: Int) =
        ShortcutBadger.applyCount(context, statusCode)

    fun isPlayServicesAvailable(context: Context) =
        ShortcutBadger.isBadgeCounterSupported(context)
}
