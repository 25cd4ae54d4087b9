/*
 * Resolves a screen id to a WebView config and logs the loader result at debug level. It returns
 * null when loading fails, when the config is null or when the config has no WebView URL.
 */
package app.navigation

import android.util.Log
import app.common.UiUtils
import app.config.ScreenConfigLoader
import either.Either

class ScreenConfigProvider(getScreenConfigUseCase: ScreenConfigLoader) : ScreenLauncher {
    private val actualScreenConfigFunction = getScreenConfigUseCase::getActualScreenConfig

    override suspend fun launch(screenId: ScreenId): WebViewConfig? {
        val result = actualScreenConfigFunction(screenId)
        UiUtils.logMessage(Log.DEBUG, "screenConfig for $screenId: $result")
        // A Failure returns null from launch straight away, without building a config.
        val screenConfig = when (result) {
            is Either.Success -> result.success
            is Either.Failure -> return null
        }
        return screenConfig?.urlForWebview?.let { url ->
            WebViewConfig(
                screenId.value,
                url,
            )
        }
    }
}
