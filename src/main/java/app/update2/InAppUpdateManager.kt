/*
 * Checks Google Play for a newer app version and reports through the init callback when an update
 * flow should start or a download is ready. init must run first; without Play services it returns
 * early, leaving the manager null so every other method does nothing. After registering for
 * install events it fetches update info once and picks an immediate or flexible flow, while resume
 * re-checks for a finished download or a flow already in progress.
 */
package app.update2

import android.content.Context
import app.common.ignoreError
import app.core.FeatureFlags
import app.core.PreferencesManager
import app.update.UpdateDialogPrefs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class InAppUpdateManager(
    private val context: Context,
    preferencesManager: PreferencesManager,
    featureManager: FeatureFlags,
) : UpdateDialogPrefs(preferencesManager, featureManager), PrepayLifecycle, InstallStateUpdatedListener {

    private var appUpdateManager: AppUpdateManager? = null
    private var updateCallback: ((AppUpdateState) -> Unit)? = null

    override fun init(
        context: Context,
        onStateUpdateChange: ((AppUpdateState) -> Unit),
    ) {
        // Returning here leaves appUpdateManager and updateCallback null, which every other method
        // treats as a reason to do nothing.
        if (!isPlayServicesAvailable()) return

        appUpdateManager = AppUpdateManagerFactory.create(context)
        updateCallback = onStateUpdateChange

        attachInstallListener()
        requestAppUpdateInfo()
    }

    override fun start() {
        // Asks Play to install a downloaded update; nothing here first checks that a download has
        // finished.
        appUpdateManager?.completeUpdate()
    }

    override fun stop() {
        // Also called when no update is offered or the chosen type is not allowed, so install
        // events stop arriving after that; init registers the listener only once.
        appUpdateManager?.unregisterListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        // Only the DOWNLOADED status is passed on; progress and other statuses are dropped.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            updateCallback?.invoke(AppUpdateState.Downloaded)
        }
    }

    override fun resume() {
        val appUpdateManager = appUpdateManager ?: return
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                updateCallback?.invoke(AppUpdateState.Downloaded)
            }
            // An update flow already started and still in progress is reported again as IMMEDIATE
            // UpdateData so the caller can bring its screen back.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                updateCallback?.invoke(
                    AppUpdateState.UpdateData(
                        appUpdateManager = appUpdateManager,
                        appUpdateInfo = appUpdateInfo,
                        type = IMMEDIATE
                    )
                )
            }
        }
    }

    private fun isPlayServicesAvailable(): Boolean {
        val provider = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS, such as missing or outdated services, counts as
        // unavailable.
        return provider.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private fun attachInstallListener() {
        appUpdateManager?.registerListener(this)
    }

    // The enabled feature or the highest update priority forces an immediate update.
    private fun determineUpdateType(appUpdateInfo: AppUpdateInfo): Int = when {
        // The flag wins over priority; e.g. priority 3 with the flag on gives IMMEDIATE, and
        // priority 5 with it off also gives IMMEDIATE.
        isFeatureEnabled() -> IMMEDIATE
        appUpdateInfo.updatePriority() == 5 -> IMMEDIATE
        else -> FLEXIBLE
    }

    private fun requestAppUpdateInfo() {
        val appUpdateManager = appUpdateManager ?: return
        // Runs once from init; a failed lookup is ignored, so no state is reported and the
        // listener stays registered.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // determineUpdateType returns only FLEXIBLE or IMMEDIATE, so this when covers
                // every result.
                when (determineUpdateType(appUpdateInfo)) {
                    FLEXIBLE -> startFlexibleUpdate(appUpdateInfo, appUpdateManager)
                    IMMEDIATE -> startImmediateUpdate(appUpdateInfo, appUpdateManager)
                }
            } else {
                stop()
            }
        }.addOnFailureListener { ignoreError(it) }
    }

    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo, appUpdateManager: AppUpdateManager) {
        when {
            // If Play does not allow this type, the flow stops without reporting anything to the
            // callback.
            appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE) -> {
                updateCallback?.invoke(
                    AppUpdateState.UpdateData(
                        appUpdateManager = appUpdateManager,
                        appUpdateInfo = appUpdateInfo,
                        type = IMMEDIATE
                    )
                )
            }
            else -> stop()
        }
    }

    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo, appUpdateManager: AppUpdateManager) {
        when {
            // isUpdateDialogDue from UpdateDialogPrefs gates flexible prompts; when it is false
            // the manager stops listening even though an update exists.
            isUpdateDialogDue() && appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE) -> {
                updateCallback?.invoke(
                    AppUpdateState.UpdateData(
                        appUpdateManager = appUpdateManager,
                        appUpdateInfo = appUpdateInfo,
                        type = FLEXIBLE
                    )
                )
            }
            else -> stop()
        }
    }
}
