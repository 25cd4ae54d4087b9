/*
 * Dagger factory: get() takes a w1.m_2 from its single provider and passes it to newInstance,
 * which wraps it in a new RouterCommonNavigator.
 */
package app.navigation;

public final class FineRouterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public FineRouterFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static FineRouterFactory create(dagger.internal.Provider provider) {
        return new FineRouterFactory(provider);
    }

    public static RouterCommonNavigator newInstance(w1.m_2 router) {
        return new RouterCommonNavigator(router);
    }

    @Override
    public RouterCommonNavigator get() {
        // Nothing is kept between calls, so every get() builds another navigator.
        return newInstance((w1.m_2) this.provider.get());
    }
}
