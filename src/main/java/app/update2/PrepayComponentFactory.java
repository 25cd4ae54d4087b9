/*
 * Dagger factory that builds a new InAppUpdateManager from a Context, a PreferencesManager and
 * FeatureFlags. get() pulls each dependency from its provider at call time, create wraps the three
 * providers into a factory, and createPresenter is the static constructor path that takes the
 * dependencies directly.
 */
package app.update2;

import app.core.FeatureFlags;
import app.core.PreferencesManager;

import android.content.Context;

import dagger.internal.Factory;

public final class PrepayComponentFactory implements Factory<InAppUpdateManager> {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PreferencesManager> serviceProvider;
    private final javax.inject.Provider<FeatureFlags> settingsProvider;

    public PrepayComponentFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferencesManager> serviceProvider, javax.inject.Provider<FeatureFlags> settingsProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public InAppUpdateManager get() {
        // Each call asks all three providers again and builds a new manager; nothing is cached
        // here.
        return createPresenter(contextProvider.get(), serviceProvider.get(), settingsProvider.get());
    }

    public static PrepayComponentFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferencesManager> serviceProvider, javax.inject.Provider<FeatureFlags> settingsProvider) {
        return new PrepayComponentFactory(contextProvider, serviceProvider, settingsProvider);
    }

    public static InAppUpdateManager createPresenter(Context context, PreferencesManager preferencesService, FeatureFlags featureFlags) {
        return new InAppUpdateManager(context, preferencesService, featureFlags);
    }
}
