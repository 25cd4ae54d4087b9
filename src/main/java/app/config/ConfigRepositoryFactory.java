/*
 * Builds AppConfigRepositoryImpl instances for Dagger's dependency graph. The constructor or
 * create stores seven raw providers. Each get call pulls one value from every provider, casts it
 * to the type newInstance expects and passes them on in a fixed order to the repository
 * constructor. Because the providers are raw, a provider bound to the wrong type fails only when
 * get runs, with a ClassCastException. Nothing is cached here, so each get builds a new repository
 * from whatever the providers return.
 */
package app.config;

import api2.ApiService;

import app.core.CrashlyticsLogger;
import app.format.AmountFormatter;
import app.network.PreferencesSource;

import com.squareup.moshi.Moshi;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import ru.syredex.android.common.database.Database;

public final class ConfigRepositoryFactory implements dagger.internal.Factory
{
    /**
     * Each provider is held unresolved, so nothing is created until get runs; each field feeds one
     * repository constructor argument.
     */
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider apiServiceProvider;
    private final javax.inject.Provider loggerProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider moshiProvider;
    private final javax.inject.Provider databaseProvider;
    private final javax.inject.Provider formatterProvider;

    /**
     * Provider order must match newInstance: dispatcher, API service, logger, preferences, Moshi,
     * database, formatter.
     */
    public ConfigRepositoryFactory(final javax.inject.Provider dispatcherProvider, final javax.inject.Provider apiServiceProvider,
                                   final javax.inject.Provider loggerProvider, final javax.inject.Provider preferencesProvider,
                                   final javax.inject.Provider moshiProvider, final javax.inject.Provider databaseProvider,
                                   final javax.inject.Provider formatterProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.loggerProvider = loggerProvider;
        this.preferencesProvider = preferencesProvider;
        this.moshiProvider = moshiProvider;
        this.databaseProvider = databaseProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Static entry point that takes providers by position only; swapping two of them still
     * compiles but breaks at the first get.
     */
    public static ConfigRepositoryFactory create(final javax.inject.Provider provider, final javax.inject.Provider provider2,
                                                 final javax.inject.Provider provider3, final javax.inject.Provider provider4,
                                                 final javax.inject.Provider provider5, final javax.inject.Provider provider6,
                                                 final javax.inject.Provider provider7) {
        return new ConfigRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Builds the repository straight from resolved values with no providers involved; get
     * delegates here after resolving and casting.
     */
    public static AppConfigRepositoryImpl newInstance(final CoroutineDispatcherProvider2 provider,
                                                             final ApiService service, final CrashlyticsLogger analytics,
                                                             final PreferencesSource settings, final Moshi moshi,
                                                             final Database database, final AmountFormatter moneyFormatter) {
        return new AppConfigRepositoryImpl(provider, service, analytics, settings, moshi, database, moneyFormatter);
    }

    @Override
    public AppConfigRepositoryImpl get() {
        // Every provider is asked again on each call, so the repository receives whatever
        // instances those bindings supply at that moment.
        return newInstance((CoroutineDispatcherProvider2)this.dispatcherProvider.get(),
                (ApiService)this.apiServiceProvider.get(),
                (CrashlyticsLogger)this.loggerProvider.get(),
                (PreferencesSource)this.preferencesProvider.get(),
                (Moshi)this.moshiProvider.get(), (Database)this.databaseProvider.get(),
                (AmountFormatter)this.formatterProvider.get());
    }
}
