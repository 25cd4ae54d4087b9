/*
 * Dagger factory for GetGasStationsBrandsWithFuelsUseCase. The four providers are only stored at
 * construction and are resolved inside get, each once per call. Their results are passed by
 * position to createInstance, which calls the use case constructor.
 */
package app.core;

import api2.ApiService;
import com.squareup.moshi.Moshi;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import dagger.internal.Factory;

/**
 * Produces GetGasStationsBrandsWithFuelsUseCase. The providers are, in order: PreferencesManager,
 * ApiService, Moshi and dispatcher.
 */
public final class GeneratorFactory
        implements Factory<GetGasStationsBrandsWithFuelsUseCase> {
    /**
     * The field order matches the constructor and createInstance parameter order, and keeping the
     * three in step is what lets get pass each dependency to the right slot.
     */
    private final dagger.internal.Provider<PreferencesManager> firstProvider;
    private final dagger.internal.Provider<ApiService> secondProvider;
    private final dagger.internal.Provider<Moshi> thirdProvider;
    private final dagger.internal.Provider<CoroutineDispatcherProvider2> fourthProvider;

    public GeneratorFactory(
            dagger.internal.Provider<PreferencesManager> firstProvider,
            dagger.internal.Provider<ApiService> secondProvider,
            dagger.internal.Provider<Moshi> thirdProvider,
            dagger.internal.Provider<CoroutineDispatcherProvider2> fourthProvider
    ) {
        // Providers are not checked here, so a null one fails only later, when get calls it.
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static GeneratorFactory create(
            dagger.internal.Provider<PreferencesManager> firstProvider,
            dagger.internal.Provider<ApiService> secondProvider,
            dagger.internal.Provider<Moshi> thirdProvider,
            dagger.internal.Provider<CoroutineDispatcherProvider2> fourthProvider
    ) {
        return new GeneratorFactory(
                firstProvider,
                secondProvider,
                thirdProvider,
                fourthProvider
        );
    }

    /**
     * Static entry point that skips the providers, for callers already holding all four
     * dependencies.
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
        // Each call builds a new use case, and whether its dependencies are shared depends on how
        // each provider is scoped.
        return createInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get()
        );
    }
}
