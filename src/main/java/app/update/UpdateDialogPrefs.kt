/*
 * Limits the update dialog to once per 48 hours using a timestamp kept in preferences.
 * isUpdateDialogDue compares that timestamp with the current time, and pause() stores the current
 * time as the last show.
 */
package app.update

import app.core.FeatureFlags
import app.core.PreferencesManager
import app.update2.PrepayLifecycle

abstract class UpdateDialogPrefs(
    private val preferencesManager: PreferencesManager,
    private val featureManager: FeatureFlags
) : PrepayLifecycle {

    fun isFeatureEnabled(): Boolean =
        featureManager.hasFeature(103)

    fun isUpdateDialogDue(): Boolean {
        val now = System.currentTimeMillis()
        // This key must match the one written in markDialogShown.
        val prefsKey = "last_update_dialog_show"
        val lastUpdateDialogShownTime: Long =
            preferencesManager.getLong(prefsKey)
        val nextUpdateDialogTime: Long =
            lastUpdateDialogShownTime + UPDATE_DIALOG_SHOW_INTERVAL
        // The check uses strict less-than. If the dialog was shown at time T, it becomes due once
        // now exceeds T + 172,800,000 ms.
        return nextUpdateDialogTime < now
    }

    private fun markDialogShown() {
        val prefsKey = "last_update_dialog_show"
        preferencesManager.putLong(prefsKey, System.currentTimeMillis())
    }

    override fun pause() {
        // Each pause() call stamps the current time, so the 48-hour wait restarts from the most
        // recent pause.
        markDialogShown()
    }

    companion object {
        // 48 hours
        private const val UPDATE_DIALOG_SHOW_INTERVAL = 172_800_000L
    }
}
