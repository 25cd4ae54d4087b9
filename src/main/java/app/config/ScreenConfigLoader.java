package app.config;

import app.navigation.ScreenId;

import kotlin.coroutines.Continuation;

import ru.syredex.android.common.entities.featureconfigs.ScreenConfig;

/**
 * Loads the ScreenConfig for one screen id, resuming the given continuation.
 */
public interface ScreenConfigLoader {

    Object loadConfig(ScreenId screenId, Continuation<ScreenConfig> continuation);
}
