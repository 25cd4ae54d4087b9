package app.navigation;

public final class PaymentRouterFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public PaymentRouterFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static PaymentRouterFactory create(S6.a_2 provider) {
        return new PaymentRouterFactory(provider);
    }

    public static RouterZenneRoNavigator newInstance(w1.m_2 router) {
        return new RouterZenneRoNavigator(router);
    }

    @Override
    public RouterZenneRoNavigator get() {
        // Nothing is cached: every call builds a new RouterZenneRoNavigator, and a provider
        // value of another type fails the cast.
        return newInstance((w1.m_2) this.provider.get());
    }
}
