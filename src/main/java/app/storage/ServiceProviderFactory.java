package app.storage;

import android.content.Context;

import app.core.CrashlyticsLogger;
import app.notifications.FileLoadNotifier;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider;

/**
 * A factory for creating {@link TaxSyncModel} objects.
 */
public final class ServiceProviderFactory implements o6.b_2 {

    private final S6.a_2 analyticsProvider;
    private final S6.a_2 contextProvider;
    private final S6.a_2 crashlyticsProvider;
    private final S6.a_2 dispatcherProvider;

    /**
     * Argument order is dispatcher, context, crashlytics, analytics; create follows the same
     * order, so positional callers must match it.
     */
    public ServiceProviderFactory(S6.a_2 dispatcherProvider,
                                  S6.a_2 contextProvider,
                                  S6.a_2 crashlyticsProvider,
                                  S6.a_2 analyticsProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
        this.crashlyticsProvider = crashlyticsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TaxSyncModel get() {
        // Each provided value is cast to the type provideService expects. analyticsProvider must
        // yield a FileLoadNotifier; any other type throws ClassCastException on get.
        return provideService((CoroutineDispatcherProvider) dispatcherProvider.get(),
                (Context) contextProvider.get(),
                (CrashlyticsLogger) crashlyticsProvider.get(),
                (FileLoadNotifier) analyticsProvider.get());
    }

    public static ServiceProviderFactory create(S6.a_2 dispatcherProvider,
                                                S6.a_2 contextProvider,
                                                S6.a_2 crashlyticsProvider,
                                                S6.a_2 analyticsProvider) {
        return new ServiceProviderFactory(dispatcherProvider, contextProvider,
                crashlyticsProvider, analyticsProvider);
    }

    /**
     * Builds a new TaxSyncModel on every call, and get() also goes through here, so a change
     * applies to both paths.
     */
    public static TaxSyncModel provideService(CoroutineDispatcherProvider dispatcherProvider,
                                              Context context,
                                              CrashlyticsLogger crashlyticsLogger,
                                              FileLoadNotifier fileLoadNotifier) {
        return new TaxSyncModel(dispatcherProvider,
                context, crashlyticsLogger, fileLoadNotifier);
    }
}
