/*
 * Declares storage for per-screen configs: saving one under a screen and tag, checking whether
 * configs are loaded, clearing them, observing them as a Flow and reading the whole AppConfig.
 */
package app.config;

import app.navigation.ScreenId;

import kotlinx.coroutines.flow.Flow;

import ru.syredex.android.common.entities.featureconfigs.AppConfig;
import ru.syredex.android.common.entities.featureconfigs.ScreenConfig;

public interface ScreenConfigSource {

    void saveConfig(ScreenId screenId, String tag, ScreenConfig config);

    boolean isConfigLoaded();

    void clearConfig();

    Flow getConfigFlow();

    AppConfig getAppConfig();
}
