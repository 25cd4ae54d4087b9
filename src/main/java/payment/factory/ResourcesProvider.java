/*
 * Dagger factory producing a CertTrustManager from Android Resources. Each get() call fetches
 * Resources from the wrapped Provider, casts it, and constructs a new trust manager through
 * createTrustManager.
 */
package payment.factory;

import android.content.res.Resources;

public final class ResourcesProvider implements dagger.internal.Factory {

    private final javax.inject.Provider resourcesProvider;

    public ResourcesProvider(javax.inject.Provider resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourcesProvider create(javax.inject.Provider resourcesProvider) {
        return new ResourcesProvider(resourcesProvider);
    }

    public static CertTrustManager createTrustManager(Resources resources) {
        return new CertTrustManager(resources);
    }

    @Override
    public CertTrustManager get() {
        return createTrustManager((Resources) resourcesProvider.get());
    }
}
