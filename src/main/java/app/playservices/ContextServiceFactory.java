package app.playservices;

import S6.a_2;

import android.content.Context;

/**
 * Each get builds a new PlayServicesChecker from the provider's context; nothing is cached.
 */
public final class ContextServiceFactory implements o6.b_2 {
    private final a_2 contextProvider;

    public ContextServiceFactory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final PlayServicesChecker get() {
        // The cast throws if the provider yields anything other than a Context.
        return createService((Context) contextProvider.get());
    }

    public static PlayServicesChecker createService(Context context) {
        return new PlayServicesChecker(context);
    }

    public static ContextServiceFactory create(a_2 contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }


}
