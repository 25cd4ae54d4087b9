/*
 * Supplies Dagger with TaxPreloadRepository instances. The constructor or create stores the
 * providers, and get() draws one value from each and passes them, in the same order, to
 * createPresenter. Field and parameter names do not describe what they carry, so only position
 * ties a provider to a constructor argument.
 */
package app.profile4;

import app.common.ElapsedRealtimeClock;

import app.core.ContextOffersRepository;
import app.core.CrashlyticsLogger;
import app.core.PreferencesManager;
import app.core.WidgetsCacheRepository;

import analytics.AnalyticsTracker;
import api2.ApiService;
import app.bonus.BonusesBalanceStore;
import app.custompopup.PopupRepository;
import app.payment.mvp.TaxRepository;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import profile.repository.ProfileSync;

import android.content.Context;

import ru.syredex.android.common.database.Database;
import ru.syredex.android.payment.PaymentTypesModel;

/**
 * Builds a new TaxPreloadRepository from sixteen javax.inject.Provider fields on each get(). It keeps no instance
 * between calls.
 */
public final class DetailPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    /**
     * Must supply the PreloadRepository passed second.
     */
    private final javax.inject.Provider screenProvider;
    private final javax.inject.Provider modelProvider;
    private final javax.inject.Provider databaseProvider;
    /**
     * Must supply an ApiService.
     */
    private final javax.inject.Provider repositoryProvider;
    /**
     * Must supply a PreferencesManager.
     */
    private final javax.inject.Provider interactorProvider;
    /**
     * Must supply a ContextOffersRepository.
     */
    private final javax.inject.Provider routerProvider;
    /**
     * Must supply a WidgetsCacheRepository.
     */
    private final javax.inject.Provider analyticsProvider;
    /**
     * Must supply an ElapsedRealtimeClock.
     */
    private final javax.inject.Provider navigatorProvider;
    /**
     * Must supply a ProfileSync.
     */
    private final javax.inject.Provider useCaseProvider;
    /**
     * Must supply a PopupRepository.
     */
    private final javax.inject.Provider resourcesProvider;
    /**
     * Must supply a CrashlyticsLogger.
     */
    private final javax.inject.Provider configProvider;
    /**
     * Must supply a BonusesBalanceStore.
     */
    private final javax.inject.Provider loggerProvider;
    /**
     * Must supply a TaxRepository.
     */
    private final javax.inject.Provider settingsProvider;
    /**
     * Must supply an AnalyticsTracker.
     */
    private final javax.inject.Provider cardProvider;
    /**
     * Must supply a CoroutineDispatcherProvider2, the last constructor argument.
     */
    private final javax.inject.Provider paymentProvider;

    /**
     * Only stores the providers; none is called here, so building the factory resolves no
     * dependency until get().
     */
    public DetailPresenterFactory(javax.inject.Provider contextProvider, javax.inject.Provider screenProvider, javax.inject.Provider modelProvider, javax.inject.Provider databaseProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider interactorProvider, javax.inject.Provider routerProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider useCaseProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider configProvider, javax.inject.Provider loggerProvider, javax.inject.Provider settingsProvider, javax.inject.Provider cardProvider, javax.inject.Provider paymentProvider) {

        this.contextProvider = contextProvider;
        this.screenProvider = screenProvider;
        this.modelProvider = modelProvider;
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.useCaseProvider = useCaseProvider;
        this.resourcesProvider = resourcesProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.cardProvider = cardProvider;
        this.paymentProvider = paymentProvider;
    }

    /**
     * Takes the providers in the same order as the constructor. Because all are raw Provider,
     * swapping two of them compiles but fails when get() casts.
     */
    public static DetailPresenterFactory create(javax.inject.Provider contextProvider, javax.inject.Provider screenProvider, javax.inject.Provider modelProvider, javax.inject.Provider databaseProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider interactorProvider, javax.inject.Provider routerProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider useCaseProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider configProvider, javax.inject.Provider loggerProvider, javax.inject.Provider settingsProvider, javax.inject.Provider cardProvider, javax.inject.Provider paymentProvider) {
        return new DetailPresenterFactory(contextProvider, screenProvider, modelProvider, databaseProvider, repositoryProvider, interactorProvider, routerProvider, analyticsProvider, navigatorProvider, useCaseProvider, resourcesProvider, configProvider, loggerProvider, settingsProvider, cardProvider, paymentProvider);
    }

    /**
     * Builds the repository from values already resolved, with no provider involved; each argument
     * goes to the same position of the TaxPreloadRepository constructor.
     */
    public static TaxPreloadRepository createPresenter(Context context, PreloadRepository screen, PaymentTypesModel model, Database database, ApiService repository, PreferencesManager interactor, ContextOffersRepository router, WidgetsCacheRepository analytics, ElapsedRealtimeClock navigator, ProfileSync useCase, PopupRepository resources, CrashlyticsLogger config, BonusesBalanceStore logger, TaxRepository settings, AnalyticsTracker card, CoroutineDispatcherProvider2 payment) {
        return new TaxPreloadRepository(context, screen, model, database, repository, interactor, router, analytics, navigator, useCase, resources, config, logger, settings, card, payment);
    }

    @Override
    public TaxPreloadRepository get() {
        // Java evaluates arguments left to right, so the providers are called in field order, each
        // once per get(). The first one that returns an object of the wrong type throws
        // ClassCastException, and the providers after it are not called.
        return createPresenter((Context) contextProvider.get(), (PreloadRepository) screenProvider.get(), (PaymentTypesModel) modelProvider.get(), (Database) databaseProvider.get(), (ApiService) repositoryProvider.get(), (PreferencesManager) interactorProvider.get(), (ContextOffersRepository) routerProvider.get(), (WidgetsCacheRepository) analyticsProvider.get(), (ElapsedRealtimeClock) navigatorProvider.get(), (ProfileSync) useCaseProvider.get(), (PopupRepository) resourcesProvider.get(), (CrashlyticsLogger) configProvider.get(), (BonusesBalanceStore) loggerProvider.get(), (TaxRepository) settingsProvider.get(), (AnalyticsTracker) cardProvider.get(), (CoroutineDispatcherProvider2) paymentProvider.get());
    }
}
