/*
 * Returns a screen's config from the app config flow, or from a lazily read app config. When the
 * config's updateBeforeShow flag is true and the network state source is enabled, it first
 * refetches the config from the API. The response's "config" object is parsed with Moshi and saved
 * with its raw JSON through the config source. A set of in-progress screen ids makes a second
 * caller for the same screen wait for the flow's next emission instead of starting another
 * request.
 */
package app.config

import com.squareup.moshi.Moshi
import api2.ApiService
import app.core.CrashlyticsLogger
import app.network.PreferencesSource
import either.Either
import either.foldFailureSuspend
import either.sequenceFlatMapSuspend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import org.json.JSONObject
import ru.syredex.android.common.entities.featureconfigs.AppConfig
import ru.syredex.android.common.entities.featureconfigs.ScreenConfig
import app.navigation.ScreenId

class ScreenConfigRepository(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val apiService: ApiService,
    private val moshi: Moshi,
    private val crashlyticsManager: CrashlyticsLogger,
    private val networkStateManager: PreferencesSource,
    appConfigManager: ScreenConfigSource
) : ScreenConfigLoader {
    @Suppress("UNCHECKED_CAST")
    private val appConfigFactory = { appConfigManager.configFlow as Flow<AppConfig?> }
    private val setScreenConfigFunction = appConfigManager::saveConfig
    /**
     * Screen ids with a fetch in progress; an id is added before the request and removed in the
     * finally block.
     */
    private val screenIds = mutableSetOf<ScreenId>()
    private val appConfig: AppConfig by lazy { appConfigManager.getAppConfig() }

    override suspend fun getActualScreenConfig(screenId: ScreenId): Either<Exception, ScreenConfig?> {
        val flow = appConfigFactory()
        val appConfig = flow.first()
        // The lazily read app config is consulted only when the flow's first value has no entry
        // for the screen.
        var screenConfig = appConfig?.screens?.get(screenId.value)
            ?: this.appConfig.screens?.get(screenId.value)
        // A null config or a flag other than true returns what was found, possibly Success(null).
        if (screenConfig?.updateBeforeShow != true) return Either.Success(screenConfig)
        if (!networkStateManager.isEnabled()) return Either.Success(screenConfig)
        if (containsScreenId(screenId)) {
            // A request for this screen is already running: wait for the next config it stores
            val flowNew = observeScreenConfig(screenId)
            // drop(1) skips the first emission, so this suspends until the flow emits again; the
            // result is null if that update lacks the screen.
            screenConfig = flowNew.drop(1).first()
            return Either.Success(screenConfig)
        }
        addScreenId(screenId)
        try {
            val featureName = JsonConfigParser.getScreenKey(screenId.value)
            // screenConfig is non-null here, since the flag check above required true.
            val apiCall = apiService.getFeatureConfig(
                namespace = "config",
                section = "$featureName.",
                groupName = screenConfig.groupName
            )
            val result = apiCall.sequenceFlatMapSuspend { data ->
                withContext(coroutineDispatcherProvider.io()) {
                    JsonConfigParser.optJsonObject(JSONObject(data), "config").toString()
                }
            }.sequenceFlatMapSuspend { data ->
                withContext(coroutineDispatcherProvider.io()) {
                    val parsed = parseScreenConfig(
                        moshi = moshi,
                        json = data,
                        crashlyticsManager = crashlyticsManager
                    )
                    // The raw JSON is saved together with the parsed value, even when parsing
                    // returned null.
                    setScreenConfigFunction(screenId, data, parsed)
                    parsed
                }
            }.foldFailureSuspend { error ->
                crashlyticsManager.sendErrorToFirebase(error, true)
                // A failed request is reported and then answered with the cached config, so
                // callers still get a Success.
                Either.Success(screenConfig)
            }
            return result
        } finally {
            // The mark is cleared however the call ends (success, failure or a throw) so later calls fetch again.
            removeScreenId(screenId)
        }
    }

    /**
     * Метод для получения информации о конфиге через Flow.
     *
     * @return Flow с конфигом экрана из каждого обновления конфига приложения.
     */
    fun observeScreenConfig(screenID: ScreenId): Flow<ScreenConfig?> {
        return appConfigFactory().map { it?.screens?.get(screenID.value) }
    }

    private fun addScreenId(screenId: ScreenId) {
        screenIds.add(screenId)
    }

    private fun removeScreenId(screenId: ScreenId) {
        screenIds.remove(screenId)
    }

    private fun containsScreenId(screenId: ScreenId): Boolean = screenIds.contains(screenId)

    companion object {
        fun parseScreenConfig(
            moshi: Moshi,
            json: String?,
            crashlyticsManager: CrashlyticsLogger
        ): ScreenConfig? {
            // Null input or any adapter exception yields null, and the exception is reported
            // first.
            if (json != null) {
                try {
                    return moshi.adapter(ScreenConfig::class.java).fromJson(json)
                } catch (e: Exception) {
                    crashlyticsManager.sendErrorToFirebase(e, true)
                    return null
                }
            }
            return null
        }
    }
}
