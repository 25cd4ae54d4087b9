package app.navigation;

public final class RouterTaxesNavigatorFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public RouterTaxesNavigatorFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static RouterTaxesNavigatorFactory create(S6.a_2 provider) {
        return new RouterTaxesNavigatorFactory(provider);
    }

    public static RouterTaxesNavigator newInstance(w1.m_2 router) {
        return new RouterTaxesNavigator(router);
    }

    @Override
    public RouterTaxesNavigator get() {
        // Creates a fresh RouterTaxesNavigator per call; the cast fails with ClassCastException if
        // the provider yields anything but a w1.m_2.
        return newInstance((w1.m_2) this.provider.get());
    }
}
