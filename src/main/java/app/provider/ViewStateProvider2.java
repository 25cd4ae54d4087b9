/*
 * Dagger factory that builds a new ProfileUseCase on each get(), casting the wrapped provider's
 * result to ApiService. Static create() builds one from a given service without the provider.
 */
package app.provider;

import api2.ApiService;

public final class ViewStateProvider2 implements dagger.internal.Factory {
    private final javax.inject.Provider factory;

    public ViewStateProvider2(javax.inject.Provider factory) {
        this.factory = factory;
    }

    public static ViewStateProvider2 of(javax.inject.Provider factory) {
        return new ViewStateProvider2(factory);
    }

    public static ProfileUseCase create(ApiService api) {
        return new ProfileUseCase(api);
    }

    @Override
    public ProfileUseCase get() {
        return create((ApiService) factory.get());
    }
}
