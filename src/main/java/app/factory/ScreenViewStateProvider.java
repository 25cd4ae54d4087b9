/*
 * Dagger factory that builds a new FormValidator on every get() call. It takes a Context from one
 * injected provider and an AnalyticsTracker from the other, then passes them to the static
 * createViewState, which does the construction.
 */
package app.factory;

import android.content.Context;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;

public final class ScreenViewStateProvider implements Factory {
    private final dagger.internal.Provider contextProvider;
    private final dagger.internal.Provider settingsProvider;

    public ScreenViewStateProvider(dagger.internal.Provider contextProvider, dagger.internal.Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public FormValidator get() {
        // Both raw providers are cast without checks, so a provider that yields another type fails
        // here with ClassCastException.
        return createViewState((Context) contextProvider.get(), (AnalyticsTracker) settingsProvider.get());
    }

    public static ScreenViewStateProvider create(dagger.internal.Provider contextProvider, dagger.internal.Provider settingsProvider) {
        return new ScreenViewStateProvider(contextProvider, settingsProvider);
    }

    public static FormValidator createViewState(Context context, AnalyticsTracker analyticsTracker) {
        return new FormValidator(context, analyticsTracker);
    }
}
