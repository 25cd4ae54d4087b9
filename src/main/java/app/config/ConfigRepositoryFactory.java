package app.config;

import api2.ApiService;

import app.core.CrashlyticsLogger;
import app.format.AmountFormatter;
import app.network.PreferencesSource;

import D4.t_2;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import ru.syredex.android.common.database.Database;

/**
 * Builds a new AppConfigRepositoryImpl on every get() from seven providers.
 */
public final class ConfigRepositoryFactory implements o6.b_2
{
    private final S6.a_2 analyticsProvider;
    private final S6.a_2 analyticsProvider2;
    private final S6.a_2 analyticsProvider3;
    private final S6.a_2 analyticsProvider4;
    private final S6.a_2 analyticsProvider5;
    private final S6.a_2 analyticsProvider6;
    private final S6.a_2 analyticsProvider7;

    /**
     * Provider order must match newInstance: dispatcher, API service, logger, preferences, t_2,
     * database, formatter. The fields are all named analyticsProvider whatever they supply.
     */
    public ConfigRepositoryFactory(final S6.a_2 analyticsProvider, final S6.a_2 analyticsProvider2,
                                   final S6.a_2 analyticsProvider3, final S6.a_2 analyticsProvider4,
                                   final S6.a_2 analyticsProvider5, final S6.a_2 analyticsProvider6,
                                   final S6.a_2 analyticsProvider7) {
        this.analyticsProvider = analyticsProvider;
        this.analyticsProvider2 = analyticsProvider2;
        this.analyticsProvider3 = analyticsProvider3;
        this.analyticsProvider4 = analyticsProvider4;
        this.analyticsProvider5 = analyticsProvider5;
        this.analyticsProvider6 = analyticsProvider6;
        this.analyticsProvider7 = analyticsProvider7;
    }

    public static ConfigRepositoryFactory create(final S6.a_2 provider, final S6.a_2 provider2,
                                                 final S6.a_2 provider3, final S6.a_2 provider4,
                                                 final S6.a_2 provider5, final S6.a_2 provider6,
                                                 final S6.a_2 provider7) {
        return new ConfigRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Builds the repository directly, without going through the providers.
     */
    public static AppConfigRepositoryImpl newInstance(final CoroutineDispatcherProvider2 provider,
                                                             final ApiService service, final CrashlyticsLogger analytics,
                                                             final PreferencesSource settings, final t_2 moshi,
                                                             final Database database, final AmountFormatter moneyFormatter) {
        return new AppConfigRepositoryImpl(provider, service, analytics, settings, moshi, database, moneyFormatter);
    }

    @Override
    public AppConfigRepositoryImpl get() {
        // Casts are unchecked; a provider in the wrong slot fails here with ClassCastException,
        // not when the factory is created.
        return newInstance((CoroutineDispatcherProvider2)this.analyticsProvider.get(),
                (ApiService)this.analyticsProvider2.get(),
                (CrashlyticsLogger)this.analyticsProvider3.get(),
                (PreferencesSource)this.analyticsProvider4.get(),
                (t_2)this.analyticsProvider5.get(), (Database)this.analyticsProvider6.get(),
                (AmountFormatter)this.analyticsProvider7.get());
    }
}
