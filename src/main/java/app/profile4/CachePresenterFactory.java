/*
 * Gives Dagger a new PreloadRepository on each get(), built from the ApiService the stored
 * provider returns at that moment; createPresenter builds one from a value already resolved.
 */
package app.profile4;

import api2.ApiService;

public final class CachePresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider apiServiceProvider;

    public CachePresenterFactory(javax.inject.Provider apiServiceProvider) {

        this.apiServiceProvider = apiServiceProvider;
    }

    public static CachePresenterFactory create(javax.inject.Provider apiServiceProvider) {
        return new CachePresenterFactory(apiServiceProvider);
    }

    public static PreloadRepository createPresenter(ApiService apiService) {
        return new PreloadRepository(apiService);
    }

    @Override
    public PreloadRepository get() {
        return createPresenter((ApiService) apiServiceProvider.get());
    }
}
