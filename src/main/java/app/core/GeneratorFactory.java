package app.core;

import api2.ApiService;
import com.squareup.moshi.Moshi;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import o6.b_2;

/**
 * Produces GetGasStationsBrandsWithFuelsUseCase. The providers are, in order: PreferencesManager,
 * ApiService, Moshi and dispatcher.
 */
public final class GeneratorFactory
        implements b_2<GetGasStationsBrandsWithFuelsUseCase> {
    private final S6.a_2<PreferencesManager> firstProvider;
    private final S6.a_2<ApiService> secondProvider;
    private final S6.a_2<Moshi> thirdProvider;
    private final S6.a_2<CoroutineDispatcherProvider2> fourthProvider;

    public GeneratorFactory(
            S6.a_2<PreferencesManager> firstProvider,
            S6.a_2<ApiService> secondProvider,
            S6.a_2<Moshi> thirdProvider,
            S6.a_2<CoroutineDispatcherProvider2> fourthProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static GeneratorFactory create(
            S6.a_2<PreferencesManager> firstProvider,
            S6.a_2<ApiService> secondProvider,
            S6.a_2<Moshi> thirdProvider,
            S6.a_2<CoroutineDispatcherProvider2> fourthProvider
    ) {
        return new GeneratorFactory(
                firstProvider,
                secondProvider,
                thirdProvider,
                fourthProvider
        );
    }

    /**
     * The argument order matches the provider order and lets callers build without providers.
     */
    public static GetGasStationsBrandsWithFuelsUseCase createInstance(
            PreferencesManager preferencesManager,
            ApiService apiService,
            Moshi moshi,
            CoroutineDispatcherProvider2 coroutineDispatcherProvider
    ) {
        return new GetGasStationsBrandsWithFuelsUseCase(
                preferencesManager,
                apiService,
                moshi,
                coroutineDispatcherProvider
        );
    }

    @Override
    public GetGasStationsBrandsWithFuelsUseCase get() {
        // All four providers are resolved on every call, so each get builds a new use case; any
        // scoping must come from the surrounding provider.
        return createInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get()
        );
    }
}
