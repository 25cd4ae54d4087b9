/*
 * Declares a suspending lookup that yields either an Exception or the current ScreenConfig for a
 * given ScreenId.
 */
package app.config;

import app.navigation.ScreenId;

import either.Either;

import kotlin.coroutines.Continuation;

import ru.syredex.android.common.entities.featureconfigs.ScreenConfig;

public interface ScreenConfigLoader {

    Object getActualScreenConfig(ScreenId screenId, Continuation<? super Either<Exception, ScreenConfig>> continuation);
}
