/*
 * Dagger factory that builds a PaymentTypesModel from four dependencies held as Providers. Each
 * get() call pulls the current value from each Provider, casts it to its expected type and passes
 * it to createPaymentTypesModel, which constructs the model.
 */
package payment.factory;

import app.core.PreferencesManager;

import api2.ApiService;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import com.squareup.moshi.Moshi;

import ru.syredex.android.payment.PaymentTypesModel;

public final class PaymentTypesModelProvider implements dagger.internal.Factory {

    /**
     * The Providers are raw, so their types are checked only by the casts in get(). A wrongly
     * typed binding therefore fails with ClassCastException at the first get() call, not when the
     * factory is constructed.
     */
    private final javax.inject.Provider apiServiceProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider moshiProvider;
    private final javax.inject.Provider dispatchersProvider;

    /**
     * Arguments are passed by position as ApiService, PreferencesManager, Moshi and
     * CoroutineDispatcherProvider2, so reordering them breaks the casts in get().
     */
    public PaymentTypesModelProvider(javax.inject.Provider apiServiceProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider moshiProvider, javax.inject.Provider dispatchersProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.moshiProvider = moshiProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Static entry point that mirrors the constructor and takes the same positional arguments.
     */
    public static PaymentTypesModelProvider create(javax.inject.Provider apiServiceProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider moshiProvider, javax.inject.Provider dispatchersProvider) {
        return new PaymentTypesModelProvider(apiServiceProvider, preferencesProvider, moshiProvider, dispatchersProvider);
    }

    /**
     * Builds the model straight from ready objects without going through the Providers; get() also
     * goes through this method, so both paths construct the model the same way.
     */
    public static PaymentTypesModel createPaymentTypesModel(ApiService apiService, PreferencesManager preferences, Moshi moshi, CoroutineDispatcherProvider2 dispatchers) {
        return new PaymentTypesModel(apiService, preferences, moshi, dispatchers);
    }

    /**
     * Nothing is cached here: every call queries all four Providers again and constructs a new
     * PaymentTypesModel.
     */
    @Override
    public PaymentTypesModel get() {
        return createPaymentTypesModel((ApiService) apiServiceProvider.get(), (PreferencesManager) preferencesProvider.get(), (Moshi) moshiProvider.get(), (CoroutineDispatcherProvider2) dispatchersProvider.get());
    }
}
