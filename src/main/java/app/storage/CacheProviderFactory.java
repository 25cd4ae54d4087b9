package app.storage;

import android.content.Context;

/**
 * A factory for creating {@link VehicleFileProvider} objects.
 */
public final class CacheProviderFactory implements o6.b_2 {

    private final S6.a_2 provider;

    public CacheProviderFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public VehicleFileProvider get() {
        // The provided value is cast to Context; any other type throws ClassCastException here.
        return provideCache((Context) provider.get());
    }

    public static CacheProviderFactory create(S6.a_2 provider) {
        return new CacheProviderFactory(provider);
    }

    /**
     * Creates a new instance on every call.
     */
    public static VehicleFileProvider provideCache(Context context) {
        return new VehicleFileProvider(context);
    }
}
