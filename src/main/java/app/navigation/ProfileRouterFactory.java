package app.navigation;

public final class ProfileRouterFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public ProfileRouterFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static ProfileRouterFactory create(S6.a_2 provider) {
        return new ProfileRouterFactory(provider);
    }

    public static RouterPrepayNavigator newInstance(w1.m_2 router) {
        return new RouterPrepayNavigator(router);
    }

    @Override
    public RouterPrepayNavigator get() {
        // Each call wraps the provider's router in a new RouterPrepayNavigator; a value that is
        // not a w1.m_2 fails the cast.
        return newInstance((w1.m_2) this.provider.get());
    }
}
