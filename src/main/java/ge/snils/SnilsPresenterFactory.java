package ge.snils;

import S6.a_2;

import android.content.Context;

import analytics.AnalyticsTracker;

import ru.syredex.android.taxes.add.snils.SnilsValidator;

/**
 * Each get builds a new SnilsValidator; no instance is cached.
 */
public final class SnilsPresenterFactory implements o6.b_2 {

    private final a_2 contextProvider;
    private final a_2 validatorProvider;

    public SnilsPresenterFactory(a_2 contextProvider, a_2 validatorProvider) {
        this.contextProvider = contextProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public final SnilsValidator get() {
        // The two provider values are cast to Context and AnalyticsTracker. If a provider yields
        // another type, the cast throws ClassCastException.
        return createPresenter((Context) contextProvider.get(), (AnalyticsTracker) validatorProvider.get());
    }

    public static SnilsValidator createPresenter(Context context, AnalyticsTracker tracker) {
        return new SnilsValidator(context, tracker);
    }

    public static SnilsPresenterFactory create(a_2 contextProvider, a_2 validatorProvider) {
        return new SnilsPresenterFactory(contextProvider, validatorProvider);
    }

}
