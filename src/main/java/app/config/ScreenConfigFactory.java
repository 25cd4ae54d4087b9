package app.config;

import com.squareup.moshi.Moshi;

import api2.ApiService;

import app.core.CrashlyticsLogger;
import app.network.PreferencesSource;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

/**
 * Builds a new ScreenConfigRepository on every get() from six providers.
 */
public final class ScreenConfigFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider cacheProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider analyticsProvider2;
    private final javax.inject.Provider analyticsProvider3;
    private final javax.inject.Provider analyticsProvider4;

    /**
     * Field names do not match contents: cacheProvider supplies the dispatcher, mapperProvider the
     * API service, then Moshi, logger, preferences and config source in that order.
     */
    public ScreenConfigFactory(final javax.inject.Provider cacheProvider, final javax.inject.Provider provider,
                               final javax.inject.Provider cacheProvider2, final javax.inject.Provider provider2,
                               final javax.inject.Provider provider3, final javax.inject.Provider provider4) {
        this.cacheProvider = cacheProvider;
        this.mapperProvider = provider;
        this.analyticsProvider = cacheProvider2;
        this.analyticsProvider2 = provider2;
        this.analyticsProvider3 = provider3;
        this.analyticsProvider4 = provider4;
    }

    public static ScreenConfigFactory create(final javax.inject.Provider provider, final javax.inject.Provider provider2,
                                             final javax.inject.Provider provider3, final javax.inject.Provider provider4,
                                             final javax.inject.Provider provider5, final javax.inject.Provider provider6) {
        return new ScreenConfigFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds the repository directly, without going through the providers.
     */
    public static ScreenConfigRepository newInstance(final CoroutineDispatcherProvider2 provider,
                                                            final ApiService service, final Moshi moshi,
                                                            final CrashlyticsLogger analytics,
                                                            final PreferencesSource screen,
                                                            final ScreenConfigSource repository) {
        return new ScreenConfigRepository(provider, service, moshi, analytics, screen, repository);
    }

    @Override
    public ScreenConfigRepository get() {
        // Cast order must follow newInstance's parameters; a provider in the wrong slot throws
        // ClassCastException here.
        return newInstance((CoroutineDispatcherProvider2)this.cacheProvider.get(),
                (ApiService)this.mapperProvider.get(),
                (Moshi)this.analyticsProvider.get(), (CrashlyticsLogger)this.analyticsProvider2.get(),
                (PreferencesSource)this.analyticsProvider3.get(),
                (ScreenConfigSource)this.analyticsProvider4.get());
    }
}
