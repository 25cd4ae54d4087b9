/*
 * Builds a NetworkReceiver from a Context. get() asks the provider for a Context on every call and
 * constructs a new receiver each time, while the static provideStore lets callers build one
 * directly.
 */
package app.network;

import javax.inject.Provider;

import android.content.Context;

import app.factory.Factory;

public final class PreferencesStoreFactory implements Factory<NetworkReceiver> {
    private final Provider<Context> provider;

    public PreferencesStoreFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static PreferencesStoreFactory of(Provider<Context> provider) {
        return new PreferencesStoreFactory(provider);
    }

    public static NetworkReceiver provideStore(Context context) {
        return new NetworkReceiver(context);
    }

    @Override public NetworkReceiver get() {
        return provideStore(provider.get());
    }
}
