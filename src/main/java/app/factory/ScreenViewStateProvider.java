package app.factory;

import android.content.Context;

import analytics.AnalyticsTracker;
import o6.b_2;

public final class ScreenViewStateProvider implements b_2 {
    private final S6.a_2 contextProvider;
    private final S6.a_2 settingsProvider;

    public ScreenViewStateProvider(S6.a_2 contextProvider, S6.a_2 settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public FormValidator get() {
        // Both providers are read on every call, so each get builds a new FormValidator. A
        // provider yielding another type fails here with ClassCastException.
        return createViewState((Context) contextProvider.get(), (AnalyticsTracker) settingsProvider.get());
    }

    public static ScreenViewStateProvider create(S6.a_2 contextProvider, S6.a_2 settingsProvider) {
        return new ScreenViewStateProvider(contextProvider, settingsProvider);
    }

    /**
     * Builds the object directly from ready values, without going through providers.
     */
    public static FormValidator createViewState(Context context, AnalyticsTracker analyticsTracker) {
        return new FormValidator(context, analyticsTracker);
    }
}
