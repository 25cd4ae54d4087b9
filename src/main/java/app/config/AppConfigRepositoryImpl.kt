/*
 * Keeps the app's feature configuration: screen configs and links, stored in a database table of
 * named JSON rows and published through a replaying shared flow. clearConfig starts a background
 * load. When the network source is enabled, it fetches the config once and hands the response to
 * reloadAppConfig, which emits the parsed AppConfig and rewrites the table. Otherwise, or when the
 * request fails, fetchAndEmitConfig rebuilds the config from stored rows, falling back to the
 * built-in defaults of getAppConfig. saveConfig, fetchAndEmitConfig and the parsing branch of
 * reloadAppConfig share one mutex, so their table writes and emissions do not interleave.
 */
package app.config

import androidx.room.withTransaction
import api2.ApiService
import app.common.removeNullValues
import app.core.CrashlyticsLogger
import app.featureconfig.FeatureConfigEntity
import app.format.AmountFormatter
import app.navigation.ScreenId
import app.network.PreferencesSource
import com.squareup.moshi.Moshi
import either.Either
import either.onFailureSuspend
import either.sequenceFlatMapSuspend
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import org.json.JSONObject
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.featureconfigs.AppConfig
import ru.syredex.android.common.entities.featureconfigs.LinkConfig
import ru.syredex.android.common.entities.featureconfigs.ScreenConfig
import ru.syredex.android.common.entities.featureconfigs.TextConfig

/**
 * saveConfig and clearConfig launch GlobalScope coroutines and return before the table or the flow
 * has changed.
 */
class AppConfigRepositoryImpl(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val apiService: ApiService,
    private val crashlyticsManager: CrashlyticsLogger,
    private val networkStateManager: PreferencesSource,
    private val moshi: Moshi,
    private val database: Database,
    private val stringProvider: AmountFormatter
) : ScreenConfigSource {

    /**
     * Built-in defaults, created on the first getAppConfig call and then returned unchanged on
     * every later call; server data never replaces this field.
     */
    private var appConfig: AppConfig? = null

    // Сбрасывается после первого запроса конфига с сервера
    private var initialized = true

    /**
     * Replay of 1 lets isConfigLoaded and late collectors see the latest config, and the extra
     * buffer of 2 lets emit return without waiting for slow collectors. Null is a valid emitted
     * value: reloadAppConfig emits it when parsing fails, and saveConfig re-emits it when the
     * current value is null.
     */
    private val _appConfig = MutableSharedFlow<AppConfig?>(
        replay = 1,
        extraBufferCapacity = 2,
    )
    /**
     * Rows are keyed by feature name and hold raw JSON. Screen rows use
     * JsonConfigParser.getScreenKey, and the app row uses getAppPrefix.
     */
    private val appConfigDao = this.database.featureConfigDao();

    private val configMutex = Mutex()

    /**
     * Stores one screen's JSON row and patches the same screen in the current flow value, under
     * the mutex.
     */
    override fun saveConfig(
        screenId: ScreenId,
        data: String?,
        screenConfig: ScreenConfig?
    ) {
        GlobalScope.launch { configMutex.withLock {
            // Null data still inserts a row with no JSON; fetchAndEmitConfig later turns that row
            // into a null screen and drops it.
            appConfigDao.insertFeaturesArray(
                arrayOf(
                    FeatureConfigEntity(
                        featureName = JsonConfigParser.getScreenKey(screenId.value),
                        data = data
                    )
                )
            )

            // first() suspends until the flow holds a value, so this waits for the first load. If
            // that value is null, no copy is made and null is emitted again.
            val config = _appConfig.first()?.let { current ->
                current.copy(
                    screens =
                        _appConfig.first()?.screens?.toMutableMap()?.apply {
                            // A non-null screenConfig adds or replaces the entry under the
                            // screen's value, for example overwriting the SCREEN_ID_CALENDAR
                            // entry. Null removes the entry, so collectors no longer see that
                            // screen.
                            if (screenConfig != null) {
                                set(screenId.value, screenConfig)
                            } else {
                                remove(screenId.value)
                            }
                        }
                )
            }
            // Emits even when the map did not change, so collectors get an update for every save.
            _appConfig.emit(config)
        } }
    }

    /**
     * Returns the fallback config of four screens and eight links. Text values are resolved
     * through stringProvider once, when the config is first built, and are not resolved again.
     */
    override fun getAppConfig(): AppConfig {
        if (appConfig != null) {
            return appConfig!!
        }
        // Keys are ScreenId values, the same keys that saveConfig and fetchAndEmitConfig use in
        // the screens map.
        val screens =
            mapOf(
                ScreenId.SCREEN_ID_FINES_REGISTRATION.value to
                    ScreenConfig(
                        null,
                        null,
                        null,
                        listOf(
                            TextConfig(
                                HelpTexts
                                    .finesRegistrationTexts
                                    .descriptionForNext,
                                stringProvider.getString(R.string.help_main_text),
                            ),
                        ),
                    ),
                ScreenId.SCREEN_ID_OTHER_HELPS.value to
                    ScreenConfig(
                        null,
                        null,
                        null,
                        listOf(
                            TextConfig(
                                HelpTexts
                                    .otherHelpsTexts
                                    .textForClearData,
                                stringProvider.getString(R.string.other_helps_screen_text),
                            ),
                        ),
                    ),
                ScreenId.SCREEN_ID_PROFILE_MENU.value to
                    ScreenConfig(
                        null,
                        null,
                        null,
                        HelpTexts.profileMenuTexts.let {
                            // The profile menu gets two text entries, each pairing a HelpTexts key
                            // with a resource string.
                            listOf(
                                TextConfig(
                                    it.supportFaqItem,
                                    stringProvider.getString(R.string.profile_faq),
                                ),
                                TextConfig(
                                    it.supportItem,
                                    stringProvider.getString(R.string.profile_support_chat),
                                ),
                            )
                        },
                    ),
                ScreenId.SCREEN_ID_CALENDAR.value to
                    ScreenConfig(
                        "https://promo.service.example/calendar-permission",
                        null,
                        null,
                        emptyList(),
                    ),
            )
        // Each LinkConfig pairs a value from AppLinks with a fixed address; the third argument is
        // null for all eight.
        val links = AppLinks.getLinks()
        appConfig =
            AppConfig(
                screens = screens,
                links = listOf(
                    LinkConfig(
                        links.getLicenseAgreementUrl(),
                        "https://service.example/licenses/license-agreement",
                        null
                    ),
                    LinkConfig(
                        links.getPersonalDataAgreementUrl(),
                        "https://service.example/licenses/pdn",
                        null
                    ),
                    LinkConfig(
                        links.getPersonalDataPolicyUrl(),
                        "https://service.example/licenses/personal-data",
                        null
                    ),
                    LinkConfig(
                        links.getGalmelorUrl(),
                        "https://galmelor.service.example/notifications",
                        null
                    ),
                    LinkConfig(
                        links.getFeedbackUrl(),
                        "https://communications.service.example/notifications",
                        null
                    ),
                    LinkConfig(
                        links.getContactInfoUrl(),
                        "https://communications.service.example/support",
                        null
                    ),
                    LinkConfig(
                        links.getAppealUrl(),
                        "https://communications.service.example/notifications/support/new-request",
                        null
                    ),
                    LinkConfig(
                        links.getSupportFaqUrl(),
                        "https://support-faq.service.example",
                        null
                    )
                )
            )
        return appConfig!!
    }

    /**
     * Loads the config in the background. With the network source enabled, the flag is cleared
     * before the request, so every later call returns at once, even if that request failed. While
     * the source is disabled the flag stays set, so each call reloads from stored rows.
     */
    override fun clearConfig() {
        if (!initialized) {
            return
        }
        GlobalScope.launch {
           val result = if (networkStateManager.isEnabled()) {
               initialized = false
               // The response goes through reloadAppConfig; a failed request leaves result as a
               // failure.
               apiService.getFeatureConfig("config", "app.")
                   .sequenceFlatMapSuspend {
                       reloadAppConfig(it)
                   }
            } else {
                // Offline, stored rows are used and the result is forced to success so the
                // fallback below does not load them a second time.
                fetchAndEmitConfig()
                Either.Success<Exception, Unit>(Unit)
            }

            // A failed request falls back to stored rows, or to the built-in defaults when no app
            // row is stored.
            result.onFailureSuspend {
                fetchAndEmitConfig()
            }
        }
    }

    /**
     * True once any value, null included, has been emitted, because replay keeps the latest one.
     */
    override fun isConfigLoaded() = _appConfig.replayCache.isNotEmpty()

    override fun getConfigFlow() = _appConfig.asSharedFlow()

    /**
     * Rebuilds the config from stored rows and emits it, doing the database work on the io
     * dispatcher under the mutex.
     */
    private suspend fun fetchAndEmitConfig() {
        configMutex.withLock { withContext(coroutineDispatcherProvider.io()) {
            // Maps each screen's storage key back to its ScreenId value, so rows read by key can
            // be placed under the screen value.
            val screenKeys = ScreenId.entries.associate {
                JsonConfigParser.getScreenKey(it.value) to it.value
            }

            val screenConfigs = appConfigDao.getFeaturesByNames(screenKeys.keys.toList())
            // The app row's JSON gives the base config. Unreadable JSON is reported and treated as
            // if no row were stored.
            val appConfigFromDb = appConfigDao.getFeature(JsonConfigParser.getAppPrefix())?.data
                ?.let {
                    try {
                        moshi.adapter(AppConfig::class.java).fromJson(it)
                    } catch (e: Exception) {
                        crashlyticsManager.sendErrorToFirebase(e, true)
                        null
                    }
                }

            val appConfig = appConfigFromDb ?: getAppConfig()

            // Each row's name is looked up to recover the screen value. A row whose JSON is null
            // or fails to parse gives a null entry.
            val screenJsonMap = screenConfigs.associate {
                screenKeys[it.featureName]!! to it.data?.let { json ->
                    try { moshi.adapter(ScreenConfig::class.java).fromJson(json) }
                    catch (e: Exception) {
                        crashlyticsManager.sendErrorToFirebase(e, true)
                        null
                    }
                }
            }

            // The base config's screens are replaced entirely by stored screen rows. For example,
            // if the table holds only the calendar row, the emitted config has that one screen,
            // and the built-in help screens are absent.
            _appConfig.emit(appConfig.copy(screens = screenJsonMap.removeNullValues()))
        } }
    }

    /**
     * Extracts each ScreenId's sub-object from the screen JSON and keys it by its storage key. A
     * missing screen maps to null, which reloadAppConfig drops before saving. Null input gives an
     * empty map.
     */
    private suspend fun parseScreenJsons(json: JSONObject?): Map<String, String?> {
        if (json == null) return emptyMap();

        return  withContext(coroutineDispatcherProvider.io()) {
            ScreenId.entries
                .map { it.value }
                .associateWith { key ->
                    JsonConfigParser.optJsonObject(json, key)
                        ?.toString()
                }.mapKeys { JsonConfigParser.getScreenKey(it.key) }
        }
    }

    /**
     * Null data clears the table without emitting anything and without taking the mutex.
     */
    private suspend fun reloadAppConfig(data: String?) {
        if (data == null) {
            appConfigDao.deleteAll()
            return
        }
        try {
            // Any exception inside, including database errors, is reported and swallowed; the flow
            // may already hold the new value by then.
            configMutex.withLock { withContext(coroutineDispatcherProvider.io()) {
                // Парсим и кэшируем все конфиги
                val allConfigs = mutableMapOf<String, String?>()

                // Парсим основной config
                val config = JsonConfigParser.parseConfig(data)

                // A parse failure emits null, yet the full JSON is still stored below. If
                // parseConfig itself returns null, null is emitted and the table is emptied.
                val appConfig =
                    config?.toString()?.let {
                        try {
                            moshi.adapter(AppConfig::class.java).fromJson(it)
                        } catch (e: Exception) {
                            crashlyticsManager.sendErrorToFirebase(e, true)
                            null
                        }
                    }
                // Emits the screens as the adapter parsed them from the full config, unlike
                // fetchAndEmitConfig, which builds screens from per-screen rows.
                _appConfig.emit(appConfig)

                // Извлекаем screen из уже распарсенного config
                val screenJson = config?.let {
                    // The whole config JSON is stored under the app key, which fetchAndEmitConfig
                    // reads as its base.
                    allConfigs[JsonConfigParser.getAppPrefix()] = it.toString()
                    JsonConfigParser.optJsonObject(it, "screen")
                }
                allConfigs.putAll(parseScreenJsons(screenJson))

                // Сохраняем все конфигурации в Dao

                database.withTransaction {
                    // Delete and insert run in one transaction, so the table is replaced as a
                    // unit. Entries with null JSON are left out.
                    appConfigDao.deleteAll()
                    appConfigDao.insertFeatures(
                        allConfigs.filter { it.value != null }
                            .map { FeatureConfigEntity(it.key, it.value!!) }
                    )
                }
            } }
        } catch (e: Exception) {
            // Errors are only reported, so clearConfig sees no failure from here.
            crashlyticsManager.sendErrorToFirebase(e, true)
        }
    }
}
