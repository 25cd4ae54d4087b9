/*
 * Fetches settings from the API and passes the result to the settings repository. On failure it
 * reports the connection state and then sends the throwable to Crashlytics.
 */
package app.geo

import api2.ApiService
import app.analytics.ConnectionStateReporter
import app.core.CrashlyticsLogger
import app.core.SettingsRepository
import either.onFailureSuspend
import either.sequenceFlatMapSuspend

class SettingsSync(
    private val api: ApiService,
    private val settingsManager: SettingsRepository,
    private val crashlyticsManager: CrashlyticsLogger,
    private val networkErrorLogger: ConnectionStateReporter,
) {

    suspend fun syncSettings() = api.getSettings()
        .sequenceFlatMapSuspend { result ->
            settingsManager.uploadSettings(result)
        }
        .onFailureSuspend { throwable ->
            networkErrorLogger.report()
            // report() takes no arguments, so only this call receives the throwable.
            crashlyticsManager.sendErrorToFirebase(throwable, false)
        }
}
