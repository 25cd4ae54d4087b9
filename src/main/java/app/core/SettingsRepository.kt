/*
 * Caches server settings as one JSON object string under pref_settings and reads it back as a map.
 * uploadSettings drops null values, serializes the rest with Moshi on the IO dispatcher and stores
 * the string; getCachedSettings parses that same string. Failures in either direction go to
 * ignoreError: reads then return an empty map, and writes leave the stored string unchanged.
 */
package app.core

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext
import ru.syredex.android.common.network.response.SettingsResponse
import app.common.ignoreError
class SettingsRepository(
    private val preferencesManager: PreferencesManager,
    private val moshi: Moshi,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    /**
     * Each constant carries in value the literal key string used in the settings map.
     */
    enum class SettingKey(val value: String) {
        FINES_PREPAY_COMMISSION("finesPrepayComission"),
        FINES_PREPAY_COMMISSION_FULL_AMOUNT("finesPrepayComissionFullAmount"),
        DEBTS_PREPAY_COMMISSION("debtsPrepayComission"),
        DEBTS_PREPAY_COMMISSION_FULL_AMOUNT("debtsPrepayComissionFullAmount"),
        COMMISSION_DESCRIPTION_TEXT("comissionDescriptionText"),
        TAXES_NOT_PAID_TOOLTIP("taxesNotPaidTooltip"),
        TAXES_DEFAULT_GROUP_NAME("taxesDefaultGroupName"),
        FINES_PREPAY_COMMISSION_SUBTITLE("finesPrepayComissionSubtitle"),
        DEBTS_PREPAY_COMMISSION_SUBTITLE("debtsPrepayComissionSubtitle")
    }

    fun getCachedSettings(): Map<String, Any?> {
        val cached = preferencesManager.getString("pref_settings")
        // An empty string is the getString default when nothing is stored, so it returns an empty
        // map without invoking Moshi.
        if (cached.isEmpty()) return emptyMap()
        return try {
            val adapter = moshi.adapter<Map<String, Any?>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            )
            // Untyped Moshi parsing turns JSON numbers into Double, so a stored 5 comes back as
            // 5.0.
            adapter.fromJson(cached) ?: emptyMap()
        } catch (e: Exception) {
            ignoreError(e)
            emptyMap()
        }
    }

    /**
     * Suspends the caller until the JSON is handed to preferences; the disk write itself still
     * happens asynchronously through apply().
     */
    suspend fun uploadSettings(settings: SettingsResponse) {
        withContext(coroutineDispatcherProvider.io) {
            try {
                // Entries with null values are not stored
                val safeSettings = settings.settings.filterValues { it != null }

                val adapter = moshi.adapter<Map<String, Any?>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                )
                val json = adapter.toJson(safeSettings)
                preferencesManager.putString("pref_settings", json)
            } catch (e: Exception) {
                ignoreError(e)
            }
        }
    }

    companion object
}
