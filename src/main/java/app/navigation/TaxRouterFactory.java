/*
 * Dagger factory: get() takes a w1.m_2 from its single provider and newInstance wraps it in a new
 * RouterFinesNavigator.
 */
package app.navigation;

public final class TaxRouterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public TaxRouterFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static TaxRouterFactory create(dagger.internal.Provider provider) {
        return new TaxRouterFactory(provider);
    }

    public static RouterFinesNavigator newInstance(w1.m_2 router) {
        return new RouterFinesNavigator(router);
    }

    @Override
    public RouterFinesNavigator get() {
        // Every call builds another navigator; a provider value of another type fails the cast
        // with ClassCastException.
        return newInstance((w1.m_2) this.provider.get());
    }
}
