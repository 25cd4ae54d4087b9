/*
 * Dagger factory whose get() pulls an ApiService from the wrapped provider and builds a fresh
 * UpdateProfileUseCase each time. The static create() builds one directly from a given ApiService,
 * and of() only wraps the provider.
 */
package app.provider;

import api2.ApiService;

public final class ViewProvider2 implements dagger.internal.Factory {
    private final javax.inject.Provider factory;

    public ViewProvider2(javax.inject.Provider factory) {
        this.factory = factory;
    }

    public static ViewProvider2 of(javax.inject.Provider factory) {
        return new ViewProvider2(factory);
    }

    public static UpdateProfileUseCase create(ApiService api) {
        return new UpdateProfileUseCase(api);
    }

    @Override
    public UpdateProfileUseCase get() {
        return create((ApiService) factory.get());
    }
}
