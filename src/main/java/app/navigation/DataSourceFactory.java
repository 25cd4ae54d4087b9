package app.navigation;

import app.config.ScreenConfigLoader;

public final class DataSourceFactory implements o6.b_2 {
    private final S6.a_2 provider;

    public DataSourceFactory(S6.a_2 provider) {
        this.provider = provider;
    }

    public static DataSourceFactory create(S6.a_2 provider) {
        return new DataSourceFactory(provider);
    }

    public static ScreenConfigProvider newInstance(ScreenConfigLoader screenConfigLoader) {
        return new ScreenConfigProvider(screenConfigLoader);
    }

    @Override
    public ScreenConfigProvider get() {
        // Builds a new ScreenConfigProvider around the loader on every call; a provider value that
        // is not a ScreenConfigLoader throws ClassCastException.
        return newInstance((ScreenConfigLoader) this.provider.get());
    }
}
