/*
 * Dagger factory that builds a new PreferencesManager from a Context. get asks contextProvider for
 * the Context on each call, while the static createInstance serves callers that already hold one.
 */
package app.core;

import android.content.Context;
import dagger.internal.Factory;

public final class ContextFactory
        implements Factory<PreferencesManager> {
    private final dagger.internal.Provider<Context> contextProvider;

    public ContextFactory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(dagger.internal.Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static PreferencesManager createInstance(Context context) {
        return new PreferencesManager(context);
    }

    @Override
    public PreferencesManager get() {
        return createInstance(contextProvider.get());
    }
}
