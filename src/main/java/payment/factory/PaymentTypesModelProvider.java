package payment.factory;

import app.core.PreferencesManager;

import api2.ApiService;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import com.squareup.moshi.Moshi;

import ru.syredex.android.payment.PaymentTypesModel;

/**
 * Builds a new PaymentTypesModel on every get(). Nothing is cached, so each call returns a
 * separate instance.
 */
public final class PaymentTypesModelProvider implements dagger.internal.Factory {

    private final javax.inject.Provider paymentSourceProvider;
    private final javax.inject.Provider userProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider paymentRepositoryProvider;

    /**
     * The parameter names do not match the types they carry. Arguments are passed by position as
     * ApiService, PreferencesManager, Moshi and CoroutineDispatcherProvider2, so reordering them
     * breaks the casts in get().
     */
    public PaymentTypesModelProvider(javax.inject.Provider paymentSourceProvider, javax.inject.Provider userProvider, javax.inject.Provider settingsProvider, javax.inject.Provider paymentRepositoryProvider) {
        this.paymentSourceProvider = paymentSourceProvider;
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    public static PaymentTypesModelProvider create(javax.inject.Provider paymentSourceProvider, javax.inject.Provider userProvider, javax.inject.Provider settingsProvider, javax.inject.Provider paymentRepositoryProvider) {
        return new PaymentTypesModelProvider(paymentSourceProvider, userProvider, settingsProvider, paymentRepositoryProvider);
    }

    public static PaymentTypesModel createPaymentTypesModel(ApiService paymentSourceProvider, PreferencesManager userProvider, Moshi settingsProvider, CoroutineDispatcherProvider2 paymentRepositoryProvider) {
        return new PaymentTypesModel(paymentSourceProvider, userProvider, settingsProvider, paymentRepositoryProvider);
    }

    @Override
    public PaymentTypesModel get() {
        // Each cast throws ClassCastException when get() runs if a provider supplies another type.
        return createPaymentTypesModel((ApiService) paymentSourceProvider.get(), (PreferencesManager) userProvider.get(), (Moshi) settingsProvider.get(), (CoroutineDispatcherProvider2) paymentRepositoryProvider.get());
    }
}
