/*
 * Runs process-wide startup: outside the Metrica process, onCreate sets up the SDK, the Rx error
 * handler and the dependency component. It then uses that component for lifecycle callbacks,
 * preference resets, the open counter, cache clearing and Crashlytics keys, and finally starts
 * AppsFlyer, ads and maps. The companion object keeps the component in one lateinit field that
 * every accessor reads, so none of them may run before initAppComponent.
 */
package ru.syredex.android.common.app

import app.common.KeyDecoder
import app.common.isRobolectric
import app.common.logMessage
import app.core.CrashlyticsLogger
import app.core.PreferencesManager
import app.di.AppComponent
import P9.ApplicationComponent
import sdk.SdkInitializer
import io.reactivex.plugins.RxJavaPlugins
import startup.StartupInitializer
import ru.syredex.android.R
import ru.syredex.android.deeplink.DeepLinkActivity

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Process
import android.util.Log

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.yandex.mapkit.MapKitFactory
import com.yandex.mobile.ads.common.MobileAds

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Skip app initialization inside the Metrica process
        if (isMetricaProcess()) return

        trySdkInitialize()
        initRxErrorHandler()
        // Must come before every later step, since they all read appComponent, which throws until
        // it is assigned.
        initAppComponent()
        initActivityLifecycle()
        initPreferences()
        // Runs before the Crashlytics keys are set, so OPEN_COUNT includes this launch: a stored 4
        // is logged as 5.
        incrementOpenCount()
        initStartup()
        emptyHook()
        clearPackageData()

        appComponent.crashlyticsLogger().logInstallerInfo(this)

        initAppsFlyer()
        initAdFox()
        initMapKit()
    }

    private fun trySdkInitialize() {
        // Any exception from the SDK is printed and swallowed, so the rest of onCreate still runs.
        try {
            SdkInitializer.initialize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initRxErrorHandler() {
        // Sends every RxJava error that reaches the global hook to ExceptionHandler.
        RxJavaPlugins.setErrorHandler(ExceptionHandler::invoke)
    }

    private fun initAppComponent() {
        appComponent = ApplicationComponent.componentBuilder().context(this).build()
    }

    private fun initActivityLifecycle() {
        registerActivityLifecycleCallbacks(appComponent.activityLifecycleCallbacks())
    }

    private fun clearPackageData() {
        appComponent.widgetListRepository().clearCache()
    }

    private fun initStartup() {
        StartupInitializer.init(this)
    }

    private fun initPreferences(): PreferencesManager = appComponent.preferences().apply {
        // Both flags are written false on every launch that gets this far, whatever their earlier
        // values.
        putBoolean("pref_profile_add_inn_tooltip_shown", false)
        putBoolean("pref_fullscreen_stories_shown", false)

        appComponent.cyriDexPreferences().resetCyriDexSent()
    }

    private fun initMapKit() {
        MapKitFactory.setApiKey(KeyDecoder(getString(R.string.yandex_map_key)).getDecodedKey())
    }

    private fun initAdFox() {
        MobileAds.initialize(this) { logMessage(Log.DEBUG, "Yandex adfox ads initialized") }
    }

    private fun currentProcessName(): String {
        val pid = Process.myPid()
        // Returns an empty string when the service is unavailable or no running process has this
        // pid.
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return manager?.runningAppProcesses?.find { it.pid == pid }?.processName.orEmpty()
    }

    private fun isMetricaProcess(): Boolean {
        // This is a substring match, so any process name containing Metrica counts. An empty name
        // yields false, and full initialization proceeds.
        return currentProcessName().contains("Metrica")
    }

    private fun emptyHook() {}

    private fun initAppsFlyer() {
        val callback = object : AppsFlyerConversionListener {

            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {}

            override fun onConversionDataFail(error: String?) {}

            override fun onAppOpenAttribution(map: MutableMap<String, String>) {
                // Prefers a direct af_dp value. Otherwise it parses the link entry as a URI and
                // takes its af_dp query parameter, so a link whose query holds af_dp=abc gives
                // abc.
                val deepLink = map.get("af_dp")
                    ?: map.get("link")?.let { Uri.parse(it) }?.getQueryParameter("af_dp")

                if (deepLink != null) {
                    // Launched from the Application context rather than from an Activity, hence
                    // the newTask flag.
                    startActivity(DeepLinkActivity.createIntent(this@App, deepLink, newTask = true))
                }
            }

            override fun onAttributionFailure(s: String) {}
        }

        // AppsFlyer is skipped under Robolectric, so the callback never fires in those tests.
        if (!isRobolectric()) {
            AppsFlyerLib.getInstance().run {
                init(getString(R.string.appsflyer_key), callback, this@App)
                start(this@App)
                setDebugLog(false)
            }
        }
    }

    companion object {
        /**
         * Assigned once in initAppComponent. Every accessor below returns this same instance and
         * throws if it is read earlier.
         */
        lateinit var appComponent: AppComponent

        val component: AppComponent get() = appComponent

        fun appComponent(): AppComponent = appComponent

        fun component(): AppComponent = appComponent

        /**
         * The JvmName keeps this getter from clashing with getInstance() in JVM signatures.
         */
        @get:JvmName("instanceValue")
        val instance: AppComponent get() = appComponent

        fun instance(): AppComponent = appComponent

        fun getInstance(): AppComponent = appComponent

        fun get(): AppComponent = appComponent

        fun getOpenCount(): Long {
            return appComponent.preferences().getLong("pref_open_count")
        }

        fun incrementOpenCount() {
            val count = appComponent.preferences().getLong("pref_open_count")
            appComponent.preferences().putLong("pref_open_count", count + 1)
        }

        fun CrashlyticsLogger.logInstallerInfo(context: Context) {
            // Stays "error" only if the lookup throws. A null result is logged as the text null.
            var installer: String? = "error"

            try {
                // API 30 and up use getInstallSourceInfo, and older versions fall back to
                // getInstallerPackageName.
                installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val source =
                        context.packageManager.getInstallSourceInfo(context.packageName)
                    source.installingPackageName
                } else {
                    context.packageManager.getInstallerPackageName(context.packageName)
                }
            } catch (e: Exception) {
                // ignore
            }

            setCustomKey("INSTALLER", installer.toString())
            setCustomKey("OPEN_COUNT", getOpenCount().toString())
            setCustomKey("DISPLAY_DENSITY", context.resources.displayMetrics.densityDpi.toString())
        }
    }
}
