/*
 * Dagger-style factory that takes a Context from the injected provider on every get() call and
 * wraps it in a new VehicleFileProvider, so no instance is cached here.
 */
package app.storage;

import android.content.Context;

/**
 * A factory for creating {@link VehicleFileProvider} objects.
 */
public final class CacheProviderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider provider;

    public CacheProviderFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public VehicleFileProvider get() {
        // The raw provider must yield a Context, because anything else fails at this cast.
        return provideCache((Context) provider.get());
    }

    public static CacheProviderFactory create(javax.inject.Provider provider) {
        return new CacheProviderFactory(provider);
    }

    public static VehicleFileProvider provideCache(Context context) {
        return new VehicleFileProvider(context);
    }
}
