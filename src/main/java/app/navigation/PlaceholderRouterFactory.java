/*
 * Dagger factory: get() reads a w1.m_2 from its single provider and newInstance wraps it in a new
 * RouterFineListNavigator.
 */
package app.navigation;

public final class PlaceholderRouterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public PlaceholderRouterFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static PlaceholderRouterFactory create(dagger.internal.Provider provider) {
        return new PlaceholderRouterFactory(provider);
    }

    public static RouterFineListNavigator newInstance(w1.m_2 router) {
        return new RouterFineListNavigator(router);
    }

    @Override
    public RouterFineListNavigator get() {
        // A fresh navigator on each call; a provider value of another type fails the cast with
        // ClassCastException.
        return newInstance((w1.m_2) this.provider.get());
    }
}
