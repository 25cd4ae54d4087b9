/*
 * Creates ScreenConfigRepository instances for Dagger. Six raw providers are stored at
 * construction. Each get resolves all of them, casts the results and passes them to newInstance in
 * the order dispatcher, API service, Moshi, logger, preferences, config source. This order differs
 * from ConfigRepositoryFactory, where the logger comes before preferences and Moshi sits later, so
 * provider lists cannot be copied between the two. A mismatched binding shows up only as a
 * ClassCastException when get runs.
 */
package app.config;

import com.squareup.moshi.Moshi;

import api2.ApiService;

import app.core.CrashlyticsLogger;
import app.network.PreferencesSource;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

public final class ScreenConfigFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider apiServiceProvider;
    private final javax.inject.Provider moshiProvider;
    private final javax.inject.Provider loggerProvider;
    private final javax.inject.Provider preferencesProvider;
    /**
     * Supplies the ScreenConfigSource passed as the last repository argument.
     */
    private final javax.inject.Provider configSourceProvider;

    /**
     * Provider order must match newInstance: dispatcher, API service, Moshi, logger, preferences,
     * config source.
     */
    public ScreenConfigFactory(final javax.inject.Provider dispatcherProvider, final javax.inject.Provider apiServiceProvider,
                               final javax.inject.Provider moshiProvider, final javax.inject.Provider loggerProvider,
                               final javax.inject.Provider preferencesProvider, final javax.inject.Provider configSourceProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.moshiProvider = moshiProvider;
        this.loggerProvider = loggerProvider;
        this.preferencesProvider = preferencesProvider;
        this.configSourceProvider = configSourceProvider;
    }

    /**
     * Arguments are taken by position in the constructor's order; a swapped pair compiles and
     * fails only at get time.
     */
    public static ScreenConfigFactory create(final javax.inject.Provider provider, final javax.inject.Provider provider2,
                                             final javax.inject.Provider provider3, final javax.inject.Provider provider4,
                                             final javax.inject.Provider provider5, final javax.inject.Provider provider6) {
        return new ScreenConfigFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The parameter named screen receives the PreferencesSource and the one named repository
     * receives the ScreenConfigSource, so go by the types when calling.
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
        // Resolves each provider anew on every call, so every repository is freshly built.
        return newInstance((CoroutineDispatcherProvider2)this.dispatcherProvider.get(),
                (ApiService)this.apiServiceProvider.get(),
                (Moshi)this.moshiProvider.get(), (CrashlyticsLogger)this.loggerProvider.get(),
                (PreferencesSource)this.preferencesProvider.get(),
                (ScreenConfigSource)this.configSourceProvider.get());
    }
}
