package app.navigation;

public final class FineRouterFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public FineRouterFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static FineRouterFactory create(S6.a_2 provider) {
        return new FineRouterFactory(provider);
    }

    public static RouterCommonNavigator newInstance(w1.m_2 router) {
        return new RouterCommonNavigator(router);
    }

    @Override
    public RouterCommonNavigator get() {
        // Each call makes a new RouterCommonNavigator; a provider value that is not a w1.m_2
        // throws ClassCastException at the cast.
        return newInstance((w1.m_2) this.provider.get());
    }
}
