/*
 * Dagger factory: get() reads a w1.m_2 from its single provider and newInstance wraps it in a new
 * RouterTaxesNavigator.
 */
package app.navigation;

public final class RouterTaxesNavigatorFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public RouterTaxesNavigatorFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static RouterTaxesNavigatorFactory create(dagger.internal.Provider provider) {
        return new RouterTaxesNavigatorFactory(provider);
    }

    public static RouterTaxesNavigator newInstance(w1.m_2 router) {
        return new RouterTaxesNavigator(router);
    }

    @Override
    public RouterTaxesNavigator get() {
        // Every call yields a fresh navigator; a provider value of another type throws
        // ClassCastException at the cast.
        return newInstance((w1.m_2) this.provider.get());
    }
}
