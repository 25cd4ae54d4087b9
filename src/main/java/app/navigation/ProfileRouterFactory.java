/*
 * Dagger factory: get() fetches a w1.m_2 from its single provider and newInstance builds a new
 * RouterPrepayNavigator from it.
 */
package app.navigation;

public final class ProfileRouterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public ProfileRouterFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ProfileRouterFactory create(dagger.internal.Provider provider) {
        return new ProfileRouterFactory(provider);
    }

    public static RouterPrepayNavigator newInstance(w1.m_2 router) {
        return new RouterPrepayNavigator(router);
    }

    @Override
    public RouterPrepayNavigator get() {
        // Each call constructs another RouterPrepayNavigator; a wrongly typed provider value
        // throws ClassCastException.
        return newInstance((w1.m_2) this.provider.get());
    }
}
