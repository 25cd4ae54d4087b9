/*
 * Dagger factory that assembles a RouterNavigators from nine providers: a w1.m_2 plus one
 * implementation of each nested ScreenRouters router. get() reads every provider, casts each value
 * to its router type and passes the results to newInstance in constructor order. Nothing is kept,
 * so each get() call builds a new RouterNavigators from whatever the providers return at that
 * moment.
 */
package app.navigation;

public final class ScreenRouterFactory implements dagger.internal.Factory {
    /**
     * The fields are declared alphabetically, but the constructor fills them in the order of its
     * parameters.
     */
    private final dagger.internal.Provider emptyProvider;
    private final dagger.internal.Provider fineProvider;
    private final dagger.internal.Provider paymentProvider;
    private final dagger.internal.Provider paymentWebProvider;
    private final dagger.internal.Provider registrationProvider;
    private final dagger.internal.Provider registrationScreenProvider;
    private final dagger.internal.Provider screenProvider;
    private final dagger.internal.Provider taxDocsProvider;
    private final dagger.internal.Provider taxScreenProvider;

    /**
     * Parameter order is the binding: provider is the w1.m_2, provider2 the tax screen router,
     * then payment, registration, fine, tax docs, payment web and registration screen, with
     * provider9 the empty router. Swapping two arguments sends a value to get() under the other
     * router's cast.
     */
    public ScreenRouterFactory(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6, dagger.internal.Provider provider7, dagger.internal.Provider provider8, dagger.internal.Provider provider9) {
        this.screenProvider = provider;
        this.taxScreenProvider = provider2;
        this.paymentProvider = provider3;
        this.registrationProvider = provider4;
        this.fineProvider = provider5;
        this.taxDocsProvider = provider6;
        this.paymentWebProvider = provider7;
        this.registrationScreenProvider = provider8;
        this.emptyProvider = provider9;
    }

    public static ScreenRouterFactory create(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6, dagger.internal.Provider provider7, dagger.internal.Provider provider8, dagger.internal.Provider provider9) {
        return new ScreenRouterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static RouterNavigators newInstance(w1.m_2 router, ScreenRouters.TaxScreenRouter taxScreenRouter, ScreenRouters.PaymentRouter paymentRouter, ScreenRouters.RegistrationRouter registrationRouter, ScreenRouters.FineRouter fineRouter, ScreenRouters.TaxDocRouter taxDocRouter, ScreenRouters.PaymentWebRouter paymentWebRouter, ScreenRouters.RegistrationScreenRouter registrationScreenRouter, ScreenRouters.EmptyRouter emptyRouter) {
        return new RouterNavigators(router, taxScreenRouter, paymentRouter, registrationRouter, fineRouter, taxDocRouter, paymentWebRouter, registrationScreenRouter, emptyRouter);
    }

    @Override
    public RouterNavigators get() {
        // Java evaluates arguments left to right, so screenProvider is asked first and
        // emptyProvider last, and an exception from any provider stops the build before
        // RouterNavigators is constructed.
        return newInstance((w1.m_2) this.screenProvider.get(), (ScreenRouters.TaxScreenRouter) this.taxScreenProvider.get(), (ScreenRouters.PaymentRouter) this.paymentProvider.get(), (ScreenRouters.RegistrationRouter) this.registrationProvider.get(), (ScreenRouters.FineRouter) this.fineProvider.get(), (ScreenRouters.TaxDocRouter) this.taxDocsProvider.get(), (ScreenRouters.PaymentWebRouter) this.paymentWebProvider.get(), (ScreenRouters.RegistrationScreenRouter) this.registrationScreenProvider.get(), (ScreenRouters.EmptyRouter) this.emptyProvider.get());
    }
}
