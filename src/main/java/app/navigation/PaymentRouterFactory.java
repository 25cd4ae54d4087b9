package app.navigation;

public final class PaymentRouterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public PaymentRouterFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static PaymentRouterFactory create(dagger.internal.Provider provider) {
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
