package app.profile4;

import api2.ApiService;

/**
 * Wraps the ApiService in a new PreloadRepository on each get(). It keeps no instance.
 */
public final class CachePresenterFactory implements o6.b_2 {
    private final S6.a_2 apiServiceProvider;

    public CachePresenterFactory(S6.a_2 apiServiceProvider) {

        this.apiServiceProvider = apiServiceProvider;
    }

    public static CachePresenterFactory create(S6.a_2 apiServiceProvider) {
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
