package app.analytics;

import app.core.CrashlyticsLogger;
import app.network.PreferencesSource;

/**
 * Every get() builds a new ConnectionStateLogger; no instance is cached.
 */
public final class PresenterFactory implements o6.b_2 {
    private final S6.a_2 clientProvider;
    private final S6.a_2 configProvider;

    public PresenterFactory(S6.a_2 provider, S6.a_2 provider2) {
        this.clientProvider = provider;
        this.configProvider = provider2;
    }

    public static PresenterFactory create(S6.a_2 provider, S6.a_2 provider2) {
        return new PresenterFactory(provider, provider2);
    }

    public static ConnectionStateLogger provide(CrashlyticsLogger crashlyticsLogger, PreferencesSource preferencesSource) {
        return new ConnectionStateLogger(crashlyticsLogger, preferencesSource);
    }

    @Override
    public ConnectionStateLogger get() {
        // clientProvider must supply the CrashlyticsLogger and configProvider the
        // PreferencesSource, or these casts fail.
        return provide((CrashlyticsLogger) this.clientProvider.get(), (PreferencesSource) this.configProvider.get());
    }
}
