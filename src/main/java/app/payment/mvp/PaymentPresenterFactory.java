package app.payment.mvp;

import app.core.PreferencesManager;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import o6.b_2;

import ru.syredex.android.common.database.Database;

/**
 * Builds a TaxRepository from three providers that are read on every get(), so each call returns a
 * new instance.
 */
public final class PaymentPresenterFactory implements b_2 {

    private final S6.a_2 databaseProvider;
    private final S6.a_2 repositoryProvider;
    private final S6.a_2 gatewayProvider;

    public PaymentPresenterFactory(S6.a_2 databaseProvider, S6.a_2 repositoryProvider, S6.a_2 gatewayProvider) {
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

    public static PaymentPresenterFactory create(S6.a_2 provider1, S6.a_2 provider2, S6.a_2 provider3) {
        return new PaymentPresenterFactory(provider1, provider2, provider3);
    }

    public static TaxRepository createPresenter(Database database, PreferencesManager repository, CoroutineDispatcherProvider2 dispatchers) {
        return new TaxRepository(database, repository, dispatchers);
    }

}
