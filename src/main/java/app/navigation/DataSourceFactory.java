/*
 * Dagger factory: get() pulls a ScreenConfigLoader from its single provider and hands it to
 * newInstance, which builds a new ScreenConfigProvider around it.
 */
package app.navigation;

import app.config.ScreenConfigLoader;

public final class DataSourceFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public DataSourceFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static DataSourceFactory create(dagger.internal.Provider provider) {
        return new DataSourceFactory(provider);
    }

    public static ScreenConfigProvider newInstance(ScreenConfigLoader screenConfigLoader) {
        return new ScreenConfigProvider(screenConfigLoader);
    }

    @Override
    public ScreenConfigProvider get() {
        // Each call constructs a fresh ScreenConfigProvider, and a provider value that is not a
        // ScreenConfigLoader throws ClassCastException here.
        return newInstance((ScreenConfigLoader) this.provider.get());
    }
}
