/*
 * Dagger factory that builds a new PlayServicesChecker from the Context its provider supplies,
 * each time get() is called. The static createService lets callers build one directly from a
 * Context they already hold.
 */
package app.playservices;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ContextServiceFactory implements Factory<PlayServicesChecker> {
    private final Provider<Context> contextProvider;

    public ContextServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final PlayServicesChecker get() {
        return createService(contextProvider.get());
    }

    public static PlayServicesChecker createService(Context context) {
        return new PlayServicesChecker(context);
    }

    public static ContextServiceFactory create(Provider<Context> contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }


}
