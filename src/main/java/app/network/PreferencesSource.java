package app.network;

import app.callback2.BasePresenter2;

/**
 * Declares four boolean state checks plus getSettings, and no setters.
 */
public interface PreferencesSource {
    boolean isAuthorized();

    boolean isOffline();

    BasePresenter2<Boolean> getSettings();

    boolean isEnabled();
    
    boolean isLoading();
}
