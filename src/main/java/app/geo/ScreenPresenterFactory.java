package app.geo;

import api2.ApiService;
import app.analytics.ConnectionStateReporter;
import app.core.CrashlyticsLogger;
import app.core.SettingsRepository;

public final class ScreenPresenterFactory implements o6.b_2 {

    private final S6.a_2<ApiService> apiProvider;

    private final S6.a_2<SettingsRepository> storeProvider;

    private final S6.a_2<CrashlyticsLogger> mapperProvider;

    private final S6.a_2<ConnectionStateReporter> routerProvider;

    public ScreenPresenterFactory(S6.a_2<ApiService> apiProvider,
            S6.a_2<SettingsRepository> storeProvider, S6.a_2<CrashlyticsLogger> mapperProvider,
            S6.a_2<ConnectionStateReporter> routerProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.routerProvider = routerProvider;
    }

    public static app.geo.ScreenPresenterFactory of(S6.a_2<ApiService> apiProvider,
            S6.a_2<SettingsRepository> storeProvider, S6.a_2<CrashlyticsLogger> mapperProvider,
            S6.a_2<ConnectionStateReporter> routerProvider) {
        return new app.geo.ScreenPresenterFactory(apiProvider, storeProvider, mapperProvider, routerProvider);
    }

    @Override
    public SettingsSync get() {
        // Providers are queried in field order on each call, and every get builds a new
        // SettingsSync.
        return create(apiProvider.get(), storeProvider.get(), mapperProvider.get(), routerProvider.get());
    }

    /**
     * Parameter names do not follow the types: mapper is a CrashlyticsLogger and router a
     * ConnectionStateReporter.
     */
    public static SettingsSync create(ApiService api, SettingsRepository store,
            CrashlyticsLogger mapper, ConnectionStateReporter router) {
        return new SettingsSync(api, store, mapper, router);
    }
}
