/*
 * Supplies Dagger with FinePreloader instances. The constructor or create stores the providers,
 * and get() draws one value from each and passes them in the same order to createPresenter. Field
 * and parameter names do not match the types they carry, so only position links a provider to a
 * FinePreloader constructor argument.
 */
package app.profile4;

import app.core.ContextOffersRepository;
import app.core.CrashlyticsLogger;
import app.core.FeatureFlags;
import app.core.PreferencesManager;
import app.bonus.BonusesBalanceStore;
import app.cache.CacheGroup;
import app.database.provider.FinesStore;
import analytics.AnalyticsTracker;
import api2.ApiService;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import android.content.Context;

import ru.syredex.android.common.database.Database;
import ru.syredex.android.payment.PaymentTypesModel;

/**
 * Builds a new FinePreloader from fourteen javax.inject.Provider fields. It keeps no instance, so every get()
 * returns a separate one.
 */
public final class ScreenPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    /**
     * Must supply the PreloadRepository passed second.
     */
    private final javax.inject.Provider screenProvider;
    private final javax.inject.Provider modelProvider;
    /**
     * Must supply an AnalyticsTracker.
     */
    private final javax.inject.Provider paymentsProvider;
    private final javax.inject.Provider databaseProvider;
    /**
     * Must supply an ApiService.
     */
    private final javax.inject.Provider repositoryProvider;
    /**
     * Must supply a CacheGroup.
     */
    private final javax.inject.Provider interactorProvider;
    /**
     * Must supply a PreferencesManager.
     */
    private final javax.inject.Provider routerProvider;
    /**
     * Must supply a FinesStore.
     */
    private final javax.inject.Provider analyticsProvider;
    /**
     * Must supply a ContextOffersRepository.
     */
    private final javax.inject.Provider navigatorProvider;
    /**
     * Must supply a FeatureFlags.
     */
    private final javax.inject.Provider useCaseProvider;
    /**
     * Must supply a CrashlyticsLogger.
     */
    private final javax.inject.Provider configProvider;
    /**
     * Must supply a BonusesBalanceStore.
     */
    private final javax.inject.Provider resourcesProvider;
    /**
     * Must supply a CoroutineDispatcherProvider2, the last constructor argument.
     */
    private final javax.inject.Provider loggerProvider;

    /**
     * Only stores the providers; none is called before get().
     */
    public ScreenPresenterFactory(javax.inject.Provider contextProvider, javax.inject.Provider screenProvider, javax.inject.Provider modelProvider, javax.inject.Provider paymentsProvider, javax.inject.Provider databaseProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider interactorProvider, javax.inject.Provider routerProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider useCaseProvider, javax.inject.Provider configProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider loggerProvider) {

        this.contextProvider = contextProvider;
        this.screenProvider = screenProvider;
        this.modelProvider = modelProvider;
        this.paymentsProvider = paymentsProvider;
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.useCaseProvider = useCaseProvider;
        this.configProvider = configProvider;
        this.resourcesProvider = resourcesProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Takes the providers in constructor order. Since all are raw Provider, two swapped arguments
     * still compile and only fail at the casts in get().
     */
    public static ScreenPresenterFactory create(javax.inject.Provider contextProvider, javax.inject.Provider screenProvider, javax.inject.Provider modelProvider, javax.inject.Provider paymentsProvider, javax.inject.Provider databaseProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider interactorProvider, javax.inject.Provider routerProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider useCaseProvider, javax.inject.Provider configProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider loggerProvider) {
        return new ScreenPresenterFactory(contextProvider, screenProvider, modelProvider, paymentsProvider, databaseProvider, repositoryProvider, interactorProvider, routerProvider, analyticsProvider, navigatorProvider, useCaseProvider, configProvider, resourcesProvider, loggerProvider);
    }

    /**
     * Builds the preloader from values already resolved, passing each argument unchanged to the
     * same position of the FinePreloader constructor.
     */
    public static FinePreloader createPresenter(Context context, PreloadRepository screen, PaymentTypesModel model, AnalyticsTracker payments, Database database, ApiService repository, CacheGroup interactor, PreferencesManager router, FinesStore analytics, ContextOffersRepository navigator, FeatureFlags useCase, CrashlyticsLogger config, BonusesBalanceStore resources, CoroutineDispatcherProvider2 logger) {
        return new FinePreloader(context, screen, model, payments, database, repository, interactor, router, analytics, navigator, useCase, config, resources, logger);
    }

    @Override
    public FinePreloader get() {
        // Arguments are evaluated left to right, so each provider is called once per get(), in
        // field order. A provider returning the wrong type throws ClassCastException at its cast,
        // and the providers after it are not called.
        return createPresenter((Context) contextProvider.get(), (PreloadRepository) screenProvider.get(), (PaymentTypesModel) modelProvider.get(), (AnalyticsTracker) paymentsProvider.get(), (Database) databaseProvider.get(), (ApiService) repositoryProvider.get(), (CacheGroup) interactorProvider.get(), (PreferencesManager) routerProvider.get(), (FinesStore) analyticsProvider.get(), (ContextOffersRepository) navigatorProvider.get(), (FeatureFlags) useCaseProvider.get(), (CrashlyticsLogger) configProvider.get(), (BonusesBalanceStore) resourcesProvider.get(), (CoroutineDispatcherProvider2) loggerProvider.get());
    }
}
