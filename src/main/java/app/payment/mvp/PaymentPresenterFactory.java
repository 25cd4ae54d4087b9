/*
 * Supplies TaxRepository instances through Dagger's Factory interface. The three raw javax.inject
 * providers are stored at construction. Each get() call asks every provider for a value, casts the
 * values to Database, PreferencesManager and CoroutineDispatcherProvider2, and passes them to
 * createRepository, which builds a new repository.
 */
package app.payment.mvp;

import app.core.PreferencesManager;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import dagger.internal.Factory;

import ru.syredex.android.common.database.Database;

public final class PaymentPresenterFactory implements Factory {

    private final javax.inject.Provider databaseProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider dispatchersProvider;

    public PaymentPresenterFactory(javax.inject.Provider databaseProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider dispatchersProvider) {
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public TaxRepository get() {
        // The providers are untyped, so each cast is checked only here at runtime; a provider
        // yielding another type makes get() throw ClassCastException.
        return createRepository((Database) databaseProvider.get(), (PreferencesManager) preferencesProvider.get(), (CoroutineDispatcherProvider2) dispatchersProvider.get());
    }

    public static PaymentPresenterFactory create(javax.inject.Provider databaseProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider dispatchersProvider) {
        return new PaymentPresenterFactory(databaseProvider, preferencesProvider, dispatchersProvider);
    }

    public static TaxRepository createRepository(Database database, PreferencesManager preferences, CoroutineDispatcherProvider2 dispatchers) {
        return new TaxRepository(database, preferences, dispatchers);
    }

}
