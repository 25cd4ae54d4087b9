package app.navigation;

public final class TaxRouterFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public TaxRouterFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static TaxRouterFactory create(S6.a_2 provider) {
        return new TaxRouterFactory(provider);
    }

    public static RouterFinesNavigator newInstance(w1.m_2 router) {
        return new RouterFinesNavigator(router);
    }

    @Override
    public RouterFinesNavigator get() {
        // Creates a new RouterFinesNavigator per call; a provider value other than w1.m_2 throws
        // ClassCastException here.
        return newInstance((w1.m_2) this.provider.get());
    }
}
