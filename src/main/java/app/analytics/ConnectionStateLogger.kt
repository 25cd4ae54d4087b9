/*
 * Each report call reads three boolean flags from the injected PreferencesSource and records them
 * on the crash logger as "true" or "false" strings under fixed custom keys.
 */
package app.analytics

import app.core.CrashlyticsLogger
import app.network.PreferencesSource

class ConnectionStateLogger(
    private val crashlyticsManager: CrashlyticsLogger,
    private val networkStateManager: PreferencesSource
) : ConnectionStateReporter {

    override fun report() {
        crashlyticsManager.setCustomKey("IS_VPN_CONNECTED", networkStateManager.isAuthorized().toString())
        crashlyticsManager.setCustomKey("IS_WIFI_CONNECTED", networkStateManager.isOffline().toString())
        crashlyticsManager.setCustomKey("IS_MOBILE_CONNECTED", networkStateManager.isLoading().toString())
    }
}
