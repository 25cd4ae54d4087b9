/*
 * Starts the screen for a ScreenId as a Kotlin suspend call.
 */
package app.navigation;

import kotlin.coroutines.Continuation;

public interface ScreenLauncher {
    Object launch(ScreenId screenId, Continuation continuation);
}
