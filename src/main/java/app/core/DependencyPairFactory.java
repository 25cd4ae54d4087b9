/*
 * Dagger factory for FeatureFlags, which needs a CoroutineDispatcherProvider2 and a
 * PreferencesManager. The constructor and create only store the two providers, and nothing is
 * resolved until get. get queries each provider once, first then second, and hands the results to
 * createInstance.
 */
package app.core;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import dagger.internal.Factory;

public final class DependencyPairFactory
        implements Factory<FeatureFlags> {
    private final dagger.internal.Provider<CoroutineDispatcherProvider2> firstProvider;
    private final dagger.internal.Provider<PreferencesManager> secondProvider;

    public DependencyPairFactory(
            dagger.internal.Provider<CoroutineDispatcherProvider2> firstProvider,
            dagger.internal.Provider<PreferencesManager> secondProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DependencyPairFactory create(
            dagger.internal.Provider<CoroutineDispatcherProvider2> firstProvider,
            dagger.internal.Provider<PreferencesManager> secondProvider
    ) {
        return new DependencyPairFactory(
                firstProvider,
                secondProvider
        );
    }

    public static FeatureFlags createInstance(
            CoroutineDispatcherProvider2 coroutineDispatcherProvider,
            PreferencesManager preferencesManager
    ) {
        return new FeatureFlags(
                coroutineDispatcherProvider,
                preferencesManager
        );
    }

    @Override
    public FeatureFlags get() {
        // Nothing is cached here, so every call builds a new FeatureFlags and any sharing must
        // come from whatever wraps this factory.
        return createInstance(
                firstProvider.get(),
                secondProvider.get()
        );
    }
}
