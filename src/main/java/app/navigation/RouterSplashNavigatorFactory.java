package app.navigation;

public final class RouterSplashNavigatorFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public RouterSplashNavigatorFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static RouterSplashNavigatorFactory create(S6.a_2 provider) {
        return new RouterSplashNavigatorFactory(provider);
    }

    public static RouterSplashNavigator newInstance(w1.m_2 router) {
        return new RouterSplashNavigator(router);
    }

    @Override
    public RouterSplashNavigator get() {
        // Nothing is reused between calls: each get() builds a new RouterSplashNavigator, and a
        // provider value other than w1.m_2 throws ClassCastException.
        return newInstance((w1.m_2) this.provider.get());
    }
}
