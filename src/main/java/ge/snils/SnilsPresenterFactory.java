/*
 * Dagger factory that, on each get() call, pulls a Context and an AnalyticsTracker from two raw
 * providers and builds a new SnilsValidator from them.
 */
package ge.snils;

import javax.inject.Provider;

import android.content.Context;

import analytics.AnalyticsTracker;

import ru.syredex.android.taxes.add.snils.SnilsValidator;

public final class SnilsPresenterFactory implements dagger.internal.Factory {

    private final Provider contextProvider;
    private final Provider trackerProvider;

    public SnilsPresenterFactory(Provider contextProvider, Provider trackerProvider) {
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final SnilsValidator get() {
        // The providers are untyped, so these casts are the only type check; a provider that
        // yields another type fails here with ClassCastException.
        return createValidator((Context) contextProvider.get(), (AnalyticsTracker) trackerProvider.get());
    }

    public static SnilsValidator createValidator(Context context, AnalyticsTracker tracker) {
        return new SnilsValidator(context, tracker);
    }

    public static SnilsPresenterFactory create(Provider contextProvider, Provider trackerProvider) {
        return new SnilsPresenterFactory(contextProvider, trackerProvider);
    }

}
