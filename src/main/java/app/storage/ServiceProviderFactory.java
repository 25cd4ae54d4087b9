/*
 * Builds a TaxSyncModel by taking a dispatcher provider, a Context, a CrashlyticsLogger and a
 * FileLoadNotifier from four injected providers and passing them to the model's constructor. Each
 * get() call resolves all four providers again and returns a fresh model. create() and the
 * constructor take the providers in the same order that provideService takes its arguments.
 */
package app.storage;

import android.content.Context;

import app.core.CrashlyticsLogger;
import app.notifications.FileLoadNotifier;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider;

/**
 * A factory for creating {@link TaxSyncModel} objects.
 */
public final class ServiceProviderFactory implements dagger.internal.Factory {

    /**
     * This provider supplies the FileLoadNotifier, which is passed last to the model.
     */
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider crashlyticsProvider;
    private final javax.inject.Provider dispatcherProvider;

    /**
     * Parameter order matters because the providers are untyped: swapping two of them still
     * compiles but makes the matching cast in get() fail at runtime.
     */
    public ServiceProviderFactory(javax.inject.Provider dispatcherProvider,
                                  javax.inject.Provider contextProvider,
                                  javax.inject.Provider crashlyticsProvider,
                                  javax.inject.Provider analyticsProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
        this.crashlyticsProvider = crashlyticsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TaxSyncModel get() {
        // Providers are resolved in argument order: the dispatcher first, then the context, the
        // logger and the notifier.
        return provideService((CoroutineDispatcherProvider) dispatcherProvider.get(),
                (Context) contextProvider.get(),
                (CrashlyticsLogger) crashlyticsProvider.get(),
                (FileLoadNotifier) analyticsProvider.get());
    }

    public static ServiceProviderFactory create(javax.inject.Provider dispatcherProvider,
                                                javax.inject.Provider contextProvider,
                                                javax.inject.Provider crashlyticsProvider,
                                                javax.inject.Provider analyticsProvider) {
        return new ServiceProviderFactory(dispatcherProvider, contextProvider,
                crashlyticsProvider, analyticsProvider);
    }

    public static TaxSyncModel provideService(CoroutineDispatcherProvider dispatcherProvider,
                                              Context context,
                                              CrashlyticsLogger crashlyticsLogger,
                                              FileLoadNotifier fileLoadNotifier) {
        return new TaxSyncModel(dispatcherProvider,
                context, crashlyticsLogger, fileLoadNotifier);
    }
}
