package app.payment.mvp;

import app.core.PreferencesManager;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import dagger.internal.Factory;

import ru.syredex.android.common.database.Database;

/**
 * Builds a TaxRepository from three providers that are read on every get(), so each call returns a
 * new instance.
 */
public final class PaymentPresenterFactory implements Factory {

    private final javax.inject.Provider databaseProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider gatewayProvider;

    public PaymentPresenterFactory(javax.inject.Provider databaseProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider gatewayProvider) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public TaxRepository get() {
        // The provider order is database, preferences, dispatchers. A provider that yields another
        // type fails here with ClassCastException.
        return createPresenter((Database) databaseProvider.get(), (PreferencesManager) repositoryProvider.get(), (CoroutineDispatcherProvider2) gatewayProvider.get());
    }

    public static PaymentPresenterFactory create(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new PaymentPresenterFactory(provider1, provider2, provider3);
    }

    public static TaxRepository createPresenter(Database database, PreferencesManager repository, CoroutineDispatcherProvider2 dispatchers) {
        return new TaxRepository(database, repository, dispatchers);
    }

}
