package app.provider;

import api2.ApiService;

public final class ViewProvider2 implements o6.b_2 {
    private final S6.a_2 factory;

    public ViewProvider2(S6.a_2 factory) {
        this.factory = factory;
    }

    public static ViewProvider2 of(S6.a_2 factory) {
        return new ViewProvider2(factory);
    }

    public static UpdateProfileUseCase create(ApiService api) {
        return new UpdateProfileUseCase(api);
    }

    /**
     * Builds a fresh UpdateProfileUseCase on every call, asking the factory anew; nothing is
     * cached.
     */
    @Override
    public UpdateProfileUseCase get() {
        return create((ApiService) factory.get());
    }
}
