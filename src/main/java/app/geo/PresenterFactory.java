/*
 * Dagger factory that builds a FeatureSync from an ApiService, a PreferencesManager and a
 * CoroutineDispatcherProvider2. get() pulls one instance from each provider and passes them to
 * create, so each call returns a new FeatureSync. The static of and create methods serve callers
 * that skip the injected providers.
 */
package app.geo;

import api2.ApiService;
import app.core.PreferencesManager;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

public final class PresenterFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ApiService> apiProvider;

    private final javax.inject.Provider<PreferencesManager> storeProvider;

    private final javax.inject.Provider<CoroutineDispatcherProvider2> handlerProvider;

    public PresenterFactory(javax.inject.Provider<ApiService> apiProvider,
            javax.inject.Provider<PreferencesManager> storeProvider, javax.inject.Provider<CoroutineDispatcherProvider2> handlerProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.handlerProvider = handlerProvider;
    }

    /**
     * Equivalent to the constructor; the three providers are kept in the order given.
     */
    public static app.geo.PresenterFactory of(javax.inject.Provider<ApiService> apiProvider,
            javax.inject.Provider<PreferencesManager> storeProvider, javax.inject.Provider<CoroutineDispatcherProvider2> handlerProvider) {
        return new app.geo.PresenterFactory(apiProvider, storeProvider, handlerProvider);
    }

    @Override
    public FeatureSync get() {
        // The providers are queried on every get() call, so whether the dependencies are shared is
        // decided by the providers, not here.
        return create(apiProvider.get(), storeProvider.get(), handlerProvider.get());
    }

    public static FeatureSync create(ApiService api, PreferencesManager store,
            CoroutineDispatcherProvider2 handler) {
        return new FeatureSync(api, store, handler);
    }
}
