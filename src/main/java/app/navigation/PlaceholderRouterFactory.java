package app.navigation;

public final class PlaceholderRouterFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public PlaceholderRouterFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static PlaceholderRouterFactory create(S6.a_2 provider) {
        return new PlaceholderRouterFactory(provider);
    }

    public static RouterFineListNavigator newInstance(w1.m_2 router) {
        return new RouterFineListNavigator(router);
    }

    @Override
    public RouterFineListNavigator get() {
        // Builds a fresh RouterFineListNavigator per call; if the provider yields anything but a
        // w1.m_2, the cast throws ClassCastException.
        return newInstance((w1.m_2) this.provider.get());
    }
}
