/*
 * Builds a ConnectionStateLogger for the dependency graph. get resolves a CrashlyticsLogger and a
 * PreferencesSource from the two providers stored at construction and hands them to the static
 * provide, which calls the constructor, so each get returns a new logger.
 */
package app.analytics;

import app.core.CrashlyticsLogger;
import app.network.PreferencesSource;

public final class PresenterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider loggerProvider;
    private final dagger.internal.Provider preferencesProvider;

    public PresenterFactory(dagger.internal.Provider provider, dagger.internal.Provider provider2) {
        this.loggerProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static PresenterFactory create(dagger.internal.Provider provider, dagger.internal.Provider provider2) {
        return new PresenterFactory(provider, provider2);
    }

    /**
     * Can be called without providers when both dependencies are already at hand. get goes through
     * it too, so construction happens in one place.
     */
    public static ConnectionStateLogger provide(CrashlyticsLogger crashlyticsLogger, PreferencesSource preferencesSource) {
        return new ConnectionStateLogger(crashlyticsLogger, preferencesSource);
    }

    @Override
    public ConnectionStateLogger get() {
        // loggerProvider must supply the CrashlyticsLogger and preferencesProvider the
        // PreferencesSource, or these casts fail.
        return provide((CrashlyticsLogger) this.loggerProvider.get(), (PreferencesSource) this.preferencesProvider.get());
    }
}
