package app.core;

import android.content.Context;
import o6.b_2;

/**
 * Produces a PreferencesManager from the Context provider.
 */
public final class ContextFactory
        implements b_2<PreferencesManager> {
    private final S6.a_2<Context> contextProvider;

    public ContextFactory(S6.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(S6.a_2<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static PreferencesManager createInstance(Context context) {
        return new PreferencesManager(context);
    }

    @Override
    public PreferencesManager get() {
        // A new PreferencesManager is built per call; this factory caches nothing.
        return createInstance(contextProvider.get());
    }
}
