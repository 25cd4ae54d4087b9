/*
 * Reports authorization, offline, enabled and loading flags, and emits Boolean settings.
 */
package app.network;

import io.reactivex.Observable;

public interface PreferencesSource {
    boolean isAuthorized();

    boolean isOffline();

    Observable<Boolean> getSettings();

    boolean isEnabled();
    
    boolean isLoading();
}
