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
 * Builds a new TaxPreloadRepository from sixteen S6.a_2 fields on each get(). It keeps no instance
 * between calls.
 */
public final class DetailPresenterFactory implements o6.b_2 {
    private final S6.a_2 contextProvider;
    private final S6.a_2 screenProvider;
    private final S6.a_2 modelProvider;
    private final S6.a_2 databaseProvider;
    private final S6.a_2 repositoryProvider;
    private final S6.a_2 interactorProvider;
    private final S6.a_2 routerProvider;
    private final S6.a_2 analyticsProvider;
    private final S6.a_2 navigatorProvider;
    private final S6.a_2 useCaseProvider;
    private final S6.a_2 resourcesProvider;
    private final S6.a_2 configProvider;
    private final S6.a_2 loggerProvider;
    private final S6.a_2 settingsProvider;
    private final S6.a_2 cardProvider;
    private final S6.a_2 paymentProvider;

    /**
     * This order differs from ScreenPresenterFactory's: there is no paymentsProvider, and
     * settings, card and payment come last. Wiring must follow this signature, since get() casts
     * by position.
     */
    public DetailPresenterFactory(S6.a_2 contextProvider, S6.a_2 screenProvider, S6.a_2 modelProvider, S6.a_2 databaseProvider, S6.a_2 repositoryProvider, S6.a_2 interactorProvider, S6.a_2 routerProvider, S6.a_2 analyticsProvider, S6.a_2 navigatorProvider, S6.a_2 useCaseProvider, S6.a_2 resourcesProvider, S6.a_2 configProvider, S6.a_2 loggerProvider, S6.a_2 settingsProvider, S6.a_2 cardProvider, S6.a_2 paymentProvider) {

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

    public static DetailPresenterFactory create(S6.a_2 contextProvider, S6.a_2 screenProvider, S6.a_2 modelProvider, S6.a_2 databaseProvider, S6.a_2 repositoryProvider, S6.a_2 interactorProvider, S6.a_2 routerProvider, S6.a_2 analyticsProvider, S6.a_2 navigatorProvider, S6.a_2 useCaseProvider, S6.a_2 resourcesProvider, S6.a_2 configProvider, S6.a_2 loggerProvider, S6.a_2 settingsProvider, S6.a_2 cardProvider, S6.a_2 paymentProvider) {
        return new DetailPresenterFactory(contextProvider, screenProvider, modelProvider, databaseProvider, repositoryProvider, interactorProvider, routerProvider, analyticsProvider, navigatorProvider, useCaseProvider, resourcesProvider, configProvider, loggerProvider, settingsProvider, cardProvider, paymentProvider);
    }

    /**
     * Names do not describe the types. loggerProvider yields the BonusesBalanceStore, cardProvider
     * the AnalyticsTracker and paymentProvider the CoroutineDispatcherProvider2. Argument order
     * mirrors the TaxPreloadRepository constructor.
     */
    public static TaxPreloadRepository createPresenter(Context context, PreloadRepository screen, PaymentTypesModel model, Database database, ApiService repository, PreferencesManager interactor, ContextOffersRepository router, WidgetsCacheRepository analytics, ElapsedRealtimeClock navigator, ProfileSync useCase, PopupRepository resources, CrashlyticsLogger config, BonusesBalanceStore logger, TaxRepository settings, AnalyticsTracker card, CoroutineDispatcherProvider2 payment) {
        return new TaxPreloadRepository(context, screen, model, database, repository, interactor, router, analytics, navigator, useCase, resources, config, logger, settings, card, payment);
    }

    @Override
    public TaxPreloadRepository get() {
        // A value of the wrong type from any field throws ClassCastException here, on first get(),
        // not when the factory is built. Fields are read in argument order, so one that fails
        // stops the rest.
        return createPresenter((Context) contextProvider.get(), (PreloadRepository) screenProvider.get(), (PaymentTypesModel) modelProvider.get(), (Database) databaseProvider.get(), (ApiService) repositoryProvider.get(), (PreferencesManager) interactorProvider.get(), (ContextOffersRepository) routerProvider.get(), (WidgetsCacheRepository) analyticsProvider.get(), (ElapsedRealtimeClock) navigatorProvider.get(), (ProfileSync) useCaseProvider.get(), (PopupRepository) resourcesProvider.get(), (CrashlyticsLogger) configProvider.get(), (BonusesBalanceStore) loggerProvider.get(), (TaxRepository) settingsProvider.get(), (AnalyticsTracker) cardProvider.get(), (CoroutineDispatcherProvider2) paymentProvider.get());
    }
}
