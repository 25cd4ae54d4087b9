/*
 * Dagger factory: get() reads a w1.m_2 from its single provider and newInstance wraps it in a new
 * RouterSplashNavigator.
 */
package app.navigation;

public final class RouterSplashNavigatorFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public RouterSplashNavigatorFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static RouterSplashNavigatorFactory create(dagger.internal.Provider provider) {
        return new RouterSplashNavigatorFactory(provider);
    }

    public static RouterSplashNavigator newInstance(w1.m_2 router) {
        return new RouterSplashNavigator(router);
    }

    @Override
    public RouterSplashNavigator get() {
        // Builds a new navigator on every call; a provider value of another type fails the cast
        // with ClassCastException.
        return newInstance((w1.m_2) this.provider.get());
    }
}
