/*
 * Moves the contents of the cache directory into the external cache directory once, on the IO
 * dispatcher, and records completion in a preference flag.
 */
package app.custompopup

import app.core.CrashlyticsLogger
import app.core.PreferencesManager
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import kotlinx.coroutines.withContext
import app.storage.CacheDirectories
import java.io.File

class PolicyPhotosMigrator(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val crashlyticsManager: CrashlyticsLogger,
    private val preferencesManager: PreferencesManager,
    private val filesProvider: CacheDirectories
) {
    suspend fun migratePhotos() = withContext(coroutineDispatcherProvider.io) {
        try {
            val cacheDir: File = filesProvider.cacheDir
            // A null external cache directory throws here. The catch logs it and the flag is not
            // written, so the move is tried again on the next call.
            val externalCacheDir: File = filesProvider.externalCacheDir!!
            val isPhotosMoved: Boolean =
                preferencesManager.getBoolean("pref_policy_photos_moved")

            if(!isPhotosMoved && cacheDir.exists()) {
                cacheDir.copyRecursively(externalCacheDir, true)
                cacheDir.deleteRecursively()
            }

            // The flag is set even when cacheDir did not exist, so later calls skip the copy.
            preferencesManager.putBoolean("pref_policy_photos_moved", true)
        }
        catch (e: Exception) {
            logError(e)
        }
    }

    private fun logError(e: Exception) {
        crashlyticsManager.sendErrorToFirebase(e, false)
    }
}
