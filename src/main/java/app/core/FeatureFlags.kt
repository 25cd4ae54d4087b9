/*
 * Answers whether a numeric feature code is enabled by re-reading and parsing the saved feature
 * string on every check, either on the caller's thread or on the IO dispatcher.
 */
package app.core

import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2

class FeatureFlags(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val preferencesManager: PreferencesManager
) {

    fun getFeaturesPref(): String {
        return preferencesManager.getString(PREF_FEATURES)
    }

    // Коды включённых функций, сохранённые через ", "
    private val features
        get() = getFeaturesPref().split(", ".toRegex()).filter { it.isNotEmpty() }.map { it.toInt() }

    /**
     * A non-numeric entry makes toInt throw here.
     */
    fun hasFeature(feature: Int): Boolean {
        return feature in features
    }

    suspend fun hasFeatureSuspend(feature: Int): Boolean {
        return withContext(coroutineDispatcherProvider.io()) { feature in features }
    }

    companion object {
        private const val PREF_FEATURES = "pref_features"
    }
}
