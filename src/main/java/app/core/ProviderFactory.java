/*
 * Dagger factory whose get asks the PreferencesManager provider on each call and wraps the result
 * in a new CyriDexPreferences. createInstance does the same for a manager the caller already
 * holds.
 */
package app.core;

import dagger.internal.Factory;

/**
 * Produces CyriDexPreferences from a PreferencesManager provider.
 */
public final class ProviderFactory
        implements Factory<CyriDexPreferences> {
    private final dagger.internal.Provider<PreferencesManager> provider;

    public ProviderFactory(dagger.internal.Provider<PreferencesManager> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(dagger.internal.Provider<PreferencesManager> provider) {
        return new ProviderFactory(provider);
    }

    public static CyriDexPreferences createInstance(PreferencesManager preferencesManager) {
        return new CyriDexPreferences(preferencesManager);
    }

    @Override
    public CyriDexPreferences get() {
        return createInstance(provider.get());
    }
}
