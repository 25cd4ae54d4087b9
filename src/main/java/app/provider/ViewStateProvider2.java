package app.provider;

import api2.ApiService;

public final class ViewStateProvider2 implements o6.b_2 {
    private final S6.a_2 factory;

    public ViewStateProvider2(S6.a_2 factory) {
        this.factory = factory;
    }

    public static ViewStateProvider2 of(S6.a_2 factory) {
        return new ViewStateProvider2(factory);
    }

    public static ProfileUseCase create(ApiService api) {
        return new ProfileUseCase(api);
    }

    /**
     * Builds a fresh ProfileUseCase on every call, asking the factory anew; nothing is cached.
     */
    @Override
    public ProfileUseCase get() {
        return create((ApiService) factory.get());
    }
}
