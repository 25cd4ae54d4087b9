package app.config;

import api2.ApiService;

import app.core.CrashlyticsLogger;
import app.format.AmountFormatter;
import app.network.PreferencesSource;

import com.squareup.moshi.Moshi;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import ru.syredex.android.common.database.Database;

/**
 * Builds a new AppConfigRepositoryImpl on every get() from seven providers.
 */
public final class ConfigRepositoryFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider analyticsProvider2;
    private final javax.inject.Provider analyticsProvider3;
    private final javax.inject.Provider analyticsProvider4;
    private final javax.inject.Provider analyticsProvider5;
    private final javax.inject.Provider analyticsProvider6;
    private final javax.inject.Provider analyticsProvider7;

    /**
     * Provider order must match newInstance: dispatcher, API service, logger, preferences, Moshi,
     * database, formatter. The fields are all named analyticsProvider whatever they supply.
     */
    public ConfigRepositoryFactory(final javax.inject.Provider analyticsProvider, final javax.inject.Provider analyticsProvider2,
                                   final javax.inject.Provider analyticsProvider3, final javax.inject.Provider analyticsProvider4,
                                   final javax.inject.Provider analyticsProvider5, final javax.inject.Provider analyticsProvider6,
                                   final javax.inject.Provider analyticsProvider7) {
        this.analyticsProvider = analyticsProvider;
        this.analyticsProvider2 = analyticsProvider2;
        this.analyticsProvider3 = analyticsProvider3;
        this.analyticsProvider4 = analyticsProvider4;
        this.analyticsProvider5 = analyticsProvider5;
        this.analyticsProvider6 = analyticsProvider6;
        this.analyticsProvider7 = analyticsProvider7;
    }

    public static ConfigRepositoryFactory create(final javax.inject.Provider provider, final javax.inject.Provider provider2,
                                                 final javax.inject.Provider provider3, final javax.inject.Provider provider4,
                                                 final javax.inject.Provider provider5, final javax.inject.Provider provider6,
                                                 final javax.inject.Provider provider7) {
        return new ConfigRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Builds the repository directly, without going through the providers.
     */
    public static AppConfigRepositoryImpl newInstance(final CoroutineDispatcherProvider2 provider,
                                                             final ApiService service, final CrashlyticsLogger analytics,
                                                             final PreferencesSource settings, final Moshi moshi,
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
                (Moshi)this.analyticsProvider5.get(), (Database)this.analyticsProvider6.get(),
                (AmountFormatter)this.analyticsProvider7.get());
    }
}
