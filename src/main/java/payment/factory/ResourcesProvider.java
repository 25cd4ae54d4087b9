package payment.factory;

import android.content.res.Resources;

/**
 * Wraps the supplied Resources in a new CertTrustManager on each get(), with no caching.
 */
public final class ResourcesProvider implements o6.b_2 {

    private final S6.a_2 resourcesProvider;

    public ResourcesProvider(S6.a_2 resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourcesProvider create(S6.a_2 resourcesProvider) {
        return new ResourcesProvider(resourcesProvider);
    }

    public static CertTrustManager createResourcesWrapper(Resources resourcesProvider) {
        return new CertTrustManager(resourcesProvider);
    }

    @Override
    public CertTrustManager get() {
        // The cast throws if the provider supplies anything but Resources.
        return createResourcesWrapper((Resources) resourcesProvider.get());
    }
}
