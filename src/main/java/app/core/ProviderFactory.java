package app.core;

import o6.b_2;

/**
 * Produces CyriDexPreferences from a PreferencesManager provider.
 */
public final class ProviderFactory
        implements b_2<CyriDexPreferences> {
    private final S6.a_2<PreferencesManager> provider;

    public ProviderFactory(S6.a_2<PreferencesManager> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(S6.a_2<PreferencesManager> provider) {
        return new ProviderFactory(provider);
    }

    public static CyriDexPreferences createInstance(PreferencesManager preferencesManager) {
        return new CyriDexPreferences(preferencesManager);
    }

    @Override
    public CyriDexPreferences get() {
        // A new instance is built per call; the provider is queried each time.
        return createInstance(provider.get());
    }
}
