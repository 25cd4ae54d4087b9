/*
 * Runs the app's startup sequence. It first makes sure a user session exists, then runs the
 * version, feature and settings updates in parallel, syncs the profile, and finally picks a
 * SyncResult from stored transports, documents and terms-of-use state. runStartup calls the other
 * methods in a fixed order, so the advertising id is set on the interceptor and any new user is
 * saved before later calls run. Failures from the profile sync or the transport check go through
 * the connectivity checker before they are returned, while session and version-send failures are
 * only logged or ignored.
 */
package app.startup

import api2.ApiService
import analytics.AnalyticsTracker
import app.common.FlavorProvider
import app.common.TermsOfUseChecker
import app.common.UiUtils
import app.core.AdvertisingIdProvider
import app.core.CrashlyticsLogger
import app.core.PreferencesManager
import app.core.UserInfoRepository
import app.geo.FeatureSync
import app.geo.SettingsSync
import either.Either
import either.flatMapSuspend
import either.foldFailureSuspend
import either.mapSuspend
import either.onFailureSuspend
import interceptors.HttpInterceptor
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import profile.repository.ProfileSyncRepository
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import user.UserProfile

class StartupController(
        private val api: ApiService,
        private val database: Database,
        private val advertisingIdManager: AdvertisingIdProvider,
        private val userController: UserInfoRepository,
        private val preferencesManager: PreferencesManager,
        private val termsOfUseManager: TermsOfUseChecker,
        private val flavorProvider: FlavorProvider,
        private val updateFeaturesUseCase: FeatureSync,
        private val updateSettingsUseCase: SettingsSync,
        private val checkInternetConnectionUseCase: ConnectivityChecker,
        private val syncProfile: ProfileSyncRepository,
        private val httpInterceptor: HttpInterceptor,
        private val analyticsManager: AnalyticsTracker,
        private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
        private val crashlyticsManager: CrashlyticsLogger
) {

    /**
     * loadTransports runs only when syncWithParams succeeds, and a failure from either step is
     * replaced by the result of handleError.
     */
    suspend fun runStartup(): Either<Exception, SyncResult> {
        syncUserSession()

        runUpdateTasks()

        val syncResult = syncProfile.syncWithParams(null)
                .flatMapSuspend { loadTransports() }
        return syncResult.foldFailureSuspend { exception ->
            Either.Failure(checkInternetConnectionUseCase.handleError(exception))
        }
    }

    private suspend fun syncUserSession() {
        // Errors here are logged rather than returned, so startup goes on even when registration
        // fails.
        withContext(coroutineDispatcherProvider.getDispatcher()) {
            val advertisingId = advertisingIdManager.getAdvertisingId()
            httpInterceptor.setAdvertisingId(advertisingId)

            val user = userController.loadCurrentUser()
            // A valid stored user skips registration, but the advertising id has already been set
            // on the interceptor by this point.
            if(user.isValid()){
                return@withContext
            }

            // The returned id and salt are saved only when registration succeeds.
            val registration = api.registerNewUser(advertisingId).mapSuspend {
                userController.saveUser(UserProfile(it.id, it.salt))
            }

            when(registration){
                is Either.Failure -> {
                    crashlyticsManager.logException(registration.failure)
                }
                is Either.Success -> {
                    analyticsManager.trackScreen(R.string.m_analytics_screen_registration)
                }
            }
        }
    }

    /**
     * The three tasks run at the same time inside coroutineScope, so if one throws, the others are
     * cancelled and the exception leaves runStartup.
     */
    private suspend fun runUpdateTasks() {
        coroutineScope {
            listOf(
                    async { checkAppVersion() },
                    async { updateFeaturesUseCase.syncFeatures() },
                    async { updateSettingsUseCase.syncSettings() }
            )
                    .forEach { it.await() }
        }
    }

    /**
     * If the stored version is 3.80.0, the previous version becomes 3.80.0, the current one
     * becomes 3.81.1, and 3.81.1 is sent once. Later starts return early.
     */
    private suspend fun checkAppVersion() {
        val oldVersion = withContext(coroutineDispatcherProvider.getDispatcher()) {
            preferencesManager.getString("pref_app_version", "")
        }
        if (oldVersion == "3.81.1") {
            return
        }

        // The preferences are written before the request, so a failed send is not retried on the
        // next start.
        withContext(coroutineDispatcherProvider.getDispatcher()) {
            preferencesManager.putString("pref_app_previous_version", oldVersion)
            preferencesManager.putString("pref_app_version", "3.81.1")
        }

        val result = api.sendAppVersion("3.81.1")
        // A send failure is handed to UiUtils.ignoreError and does not fail startup.
        result.onFailureSuspend {
            UiUtils.ignoreError(it)
        }
    }

    private suspend fun loadTransports(): Either<Exception, SyncResult> {
        // With this flavor flag set, the database is not read at all.
        if (flavorProvider.isSkipped) {
            return Either.Success(SyncResult.Skipped)
        }

        val fullTransports = database.transportDao().loadAllFull()
        val transports = fullTransports.map { it.toTransport() }

        val result = withContext(coroutineDispatcherProvider.getDispatcher()) {
            // Counts as having items when at least one remote driver license or any INN row
            // exists.
            val hasDriverLicenses = database.driverLicenseDao().fetchRemoteAll() > 0
            val hasInns = database.innDao().count() > 0
            val hasAnyItems = hasDriverLicenses || hasInns

            val isFinesSyncDisabled = flavorProvider.isFinesSyncDisabled
            // A transport with sts counts as the newer format, and one without sts as the older
            // format.
            val hasTransportWithNewVersion = transports.any { it.sts != null }
            val transportWithOldVersion = transports.firstOrNull { it.sts == null }

            val isTermsRequired = termsOfUseManager.isTermsRequired()
            // With terms required, a disabled sync or any stored item gives Skipped. Otherwise, if
            // every transport lacks sts, OnlyGrzData is built from the first one, and if any has
            // sts, the result is Skipped. For example, two transports without sts and no documents
            // give OnlyGrzData for the first. With no transports, or with terms not required, the
            // result is Completed.
            if (isTermsRequired) {
                if (isFinesSyncDisabled || hasAnyItems) {
                    return@withContext SyncResult.Skipped
                }

                if (transportWithOldVersion != null && !hasTransportWithNewVersion) {
                    return@withContext SyncResult.OnlyGrzData(
                            carId = transportWithOldVersion.id,
                            vehicleNumber = transportWithOldVersion.plateNumber,
                            vehicleRegion = transportWithOldVersion.plateRegion
                    )
                } else if (hasTransportWithNewVersion) {
                    return@withContext SyncResult.Skipped
                }
            }

            SyncResult.Completed
        }
        return Either.Success(result)
    }

    companion object {}

    /**
     * These are the outcomes runStartup can return on success. OnlyGrzData carries the id and
     * plate fields of one transport.
     */
    sealed class SyncResult {
        object Skipped : SyncResult()
        object Completed : SyncResult()
        data class OnlyGrzData(val carId: Long,
                               val vehicleNumber: String?,
                               val vehicleRegion: String?) : SyncResult()
    }
}
