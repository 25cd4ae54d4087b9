package app.core;

import com.squareup.moshi.Moshi;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import o6.b_2;

/**
 * Produces a SettingsRepository from PreferencesManager, Moshi and dispatcher providers, in that
 * order.
 */
public final class NetworkClientFactory
        implements b_2<SettingsRepository> {
    private final S6.a_2<PreferencesManager> firstProvider;
    private final S6.a_2<Moshi> secondProvider;
    private final S6.a_2<CoroutineDispatcherProvider2> thirdProvider;

    public NetworkClientFactory(
            S6.a_2<PreferencesManager> firstProvider,
            S6.a_2<Moshi> secondProvider,
            S6.a_2<CoroutineDispatcherProvider2> thirdProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static NetworkClientFactory create(
            S6.a_2<PreferencesManager> firstProvider,
            S6.a_2<Moshi> secondProvider,
            S6.a_2<CoroutineDispatcherProvider2> thirdProvider
    ) {
        return new NetworkClientFactory(
                firstProvider,
                secondProvider,
                thirdProvider
        );
    }

    /**
     * Builds directly from ready instances; the argument order matches the constructor and the
     * providers.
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
        // All three providers are resolved on every call, so each get returns a new
        // SettingsRepository.
        return createInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get()
        );
    }
}
