/*
 * Fetches the feature list from the API, keeps only each feature's id, and saves the ids as one
 * preference string. Any failure in the chain is handed to ignoreError and is not rethrown.
 */
package app.geo

import api2.ApiService
import app.common.ignoreError
import app.core.PreferencesManager
import either.map
import either.onFailureSuspend
import either.sequenceFlatMapSuspend
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2

class FeatureSync(
    private val api: ApiService,
    private val preferencesManager: PreferencesManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) {

    suspend fun syncFeatures() = api.getFeatures()
        .map { response -> response.features.map { it.id } }
        .sequenceFlatMapSuspend { list ->
            // Stores the feature ids as one comma-separated preference on the provider's dispatcher
            withContext(coroutineDispatcherProvider.io()) {
                // The separator includes a space, so ids a and b are stored as "a, b". An empty
                // list stores an empty string rather than skipping the write.
                preferencesManager.putString("pref_features", list.joinToString(", "))
            }
        }
        .onFailureSuspend { throwable ->
            ignoreError(throwable)
        }
}
