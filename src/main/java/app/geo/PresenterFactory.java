package app.geo;

import api2.ApiService;
import app.core.PreferencesManager;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

public final class PresenterFactory implements o6.b_2 {

    private final S6.a_2<ApiService> apiProvider;

    private final S6.a_2<PreferencesManager> storeProvider;

    private final S6.a_2<CoroutineDispatcherProvider2> handlerProvider;

    public PresenterFactory(S6.a_2<ApiService> apiProvider,
            S6.a_2<PreferencesManager> storeProvider, S6.a_2<CoroutineDispatcherProvider2> handlerProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.handlerProvider = handlerProvider;
    }

    public static app.geo.PresenterFactory of(S6.a_2<ApiService> apiProvider,
            S6.a_2<PreferencesManager> storeProvider, S6.a_2<CoroutineDispatcherProvider2> handlerProvider) {
        return new app.geo.PresenterFactory(apiProvider, storeProvider, handlerProvider);
    }

    @Override
    public FeatureSync get() {
        // All three dependencies are resolved on every call, so each get returns a fresh
        // FeatureSync.
        return create(apiProvider.get(), storeProvider.get(), handlerProvider.get());
    }

    /**
     * Builds FeatureSync straight from instances, without going through the stored providers.
     */
    public static FeatureSync create(ApiService api, PreferencesManager store,
            CoroutineDispatcherProvider2 handler) {
        return new FeatureSync(api, store, handler);
    }
}
