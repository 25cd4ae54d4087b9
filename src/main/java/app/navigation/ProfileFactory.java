package app.navigation;

public final class ProfileFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public ProfileFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static ProfileFactory create(S6.a_2 provider) {
        return new ProfileFactory(provider);
    }

    public static RouterProfileNavigator newInstance(w1.m_2 router) {
        return new RouterProfileNavigator(router);
    }

    @Override
    public RouterProfileNavigator get() {
        // Builds a new RouterProfileNavigator per call; the cast throws ClassCastException if the
        // provider yields another type.
        return newInstance((w1.m_2) this.provider.get());
    }
}
