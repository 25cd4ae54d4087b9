/*
 * Dagger factory: get() fetches a w1.m_2 from its single provider and newInstance builds a new
 * RouterProfileNavigator from it.
 */
package app.navigation;

public final class ProfileFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public ProfileFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ProfileFactory create(dagger.internal.Provider provider) {
        return new ProfileFactory(provider);
    }

    public static RouterProfileNavigator newInstance(w1.m_2 router) {
        return new RouterProfileNavigator(router);
    }

    @Override
    public RouterProfileNavigator get() {
        // No caching here, so two get() calls return two different navigators.
        return newInstance((w1.m_2) this.provider.get());
    }
}
