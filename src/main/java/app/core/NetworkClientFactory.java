/*
 * Dagger factory for SettingsRepository. Construction only stores the three providers, and get
 * resolves each one once per call in field order. createInstance then passes the results to a new
 * repository.
 */
package app.core;

import com.squareup.moshi.Moshi;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import dagger.internal.Factory;

/**
 * Produces a SettingsRepository from PreferencesManager, Moshi and dispatcher providers, in that
 * order.
 */
public final class NetworkClientFactory
        implements Factory<SettingsRepository> {
    /**
     * Declared in the same order as the SettingsRepository constructor parameters, which get and
     * createInstance follow by position.
     */
    private final dagger.internal.Provider<PreferencesManager> firstProvider;
    private final dagger.internal.Provider<Moshi> secondProvider;
    private final dagger.internal.Provider<CoroutineDispatcherProvider2> thirdProvider;

    public NetworkClientFactory(
            dagger.internal.Provider<PreferencesManager> firstProvider,
            dagger.internal.Provider<Moshi> secondProvider,
            dagger.internal.Provider<CoroutineDispatcherProvider2> thirdProvider
    ) {
        // Providers are stored without checks, so a null one fails only when get runs.
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static NetworkClientFactory create(
            dagger.internal.Provider<PreferencesManager> firstProvider,
            dagger.internal.Provider<Moshi> secondProvider,
            dagger.internal.Provider<CoroutineDispatcherProvider2> thirdProvider
    ) {
        return new NetworkClientFactory(
                firstProvider,
                secondProvider,
                thirdProvider
        );
    }

    /**
     * Builds a repository directly from dependencies already at hand, without consulting any
     * provider.
     */
    public static SettingsRepository createInstance(
            PreferencesManager preferencesManager,
            Moshi moshi,
            CoroutineDispatcherProvider2 coroutineDispatcherProvider
    ) {
        return new SettingsRepository(
                preferencesManager,
                moshi,
                coroutineDispatcherProvider
        );
    }

    @Override
    public SettingsRepository get() {
        // Nothing is cached, so every call yields a fresh repository, and repeated injection gives
        // separate instances unless something above this factory scopes it.
        return createInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get()
        );
    }
}
