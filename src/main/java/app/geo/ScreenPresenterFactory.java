/*
 * Dagger factory that builds a SettingsSync from an ApiService, a SettingsRepository, a
 * CrashlyticsLogger and a ConnectionStateReporter. get() reads each provider once per call and
 * forwards the four values to create. create calls the SettingsSync constructor directly, so every
 * get() returns a new SettingsSync.
 */
package app.geo;

import api2.ApiService;
import app.analytics.ConnectionStateReporter;
import app.core.CrashlyticsLogger;
import app.core.SettingsRepository;

public final class ScreenPresenterFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ApiService> apiProvider;

    private final javax.inject.Provider<SettingsRepository> storeProvider;

    /**
     * The field names do not follow the types: mapperProvider supplies the CrashlyticsLogger and
     * routerProvider supplies the ConnectionStateReporter.
     */
    private final javax.inject.Provider<CrashlyticsLogger> mapperProvider;

    private final javax.inject.Provider<ConnectionStateReporter> routerProvider;

    public ScreenPresenterFactory(javax.inject.Provider<ApiService> apiProvider,
            javax.inject.Provider<SettingsRepository> storeProvider, javax.inject.Provider<CrashlyticsLogger> mapperProvider,
            javax.inject.Provider<ConnectionStateReporter> routerProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.routerProvider = routerProvider;
    }

    public static app.geo.ScreenPresenterFactory of(javax.inject.Provider<ApiService> apiProvider,
            javax.inject.Provider<SettingsRepository> storeProvider, javax.inject.Provider<CrashlyticsLogger> mapperProvider,
            javax.inject.Provider<ConnectionStateReporter> routerProvider) {
        return new app.geo.ScreenPresenterFactory(apiProvider, storeProvider, mapperProvider, routerProvider);
    }

    @Override
    public SettingsSync get() {
        // Dependencies are resolved only when get() is called, not when the factory is built, and
        // are passed in the order api, repository, logger, reporter.
        return create(apiProvider.get(), storeProvider.get(), mapperProvider.get(), routerProvider.get());
    }

    public static SettingsSync create(ApiService api, SettingsRepository store,
            CrashlyticsLogger mapper, ConnectionStateReporter router) {
        return new SettingsSync(api, store, mapper, router);
    }
}
