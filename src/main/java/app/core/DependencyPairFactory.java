package app.core;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import o6.b_2;

/**
 * Produces FeatureFlags from a dispatcher provider and a PreferencesManager provider.
 */
public final class DependencyPairFactory
        implements b_2<FeatureFlags> {
    private final S6.a_2<CoroutineDispatcherProvider2> firstProvider;
    private final S6.a_2<PreferencesManager> secondProvider;

    public DependencyPairFactory(
            S6.a_2<CoroutineDispatcherProvider2> firstProvider,
            S6.a_2<PreferencesManager> secondProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DependencyPairFactory create(
            S6.a_2<CoroutineDispatcherProvider2> firstProvider,
            S6.a_2<PreferencesManager> secondProvider
    ) {
        return new DependencyPairFactory(
                firstProvider,
                secondProvider
        );
    }

    /**
     * Builds directly from ready instances, without providers.
     */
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
        // Both providers are queried on every call, so each get returns a new FeatureFlags; this
        // class caches nothing.
        return createInstance(
                firstProvider.get(),
                secondProvider.get()
        );
    }
}
