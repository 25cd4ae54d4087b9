package ge.snils;

import javax.inject.Provider;

import android.content.Context;

import analytics.AnalyticsTracker;

import ru.syredex.android.taxes.add.snils.SnilsValidator;

/**
 * Each get builds a new SnilsValidator; no instance is cached.
 */
public final class SnilsPresenterFactory implements dagger.internal.Factory {

    private final Provider contextProvider;
    private final Provider validatorProvider;

    public SnilsPresenterFactory(Provider contextProvider, Provider validatorProvider) {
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

    public static SnilsPresenterFactory create(Provider contextProvider, Provider validatorProvider) {
        return new SnilsPresenterFactory(contextProvider, validatorProvider);
    }

}
