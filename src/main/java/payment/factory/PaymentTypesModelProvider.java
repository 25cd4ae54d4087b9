package payment.factory;

import app.core.PreferencesManager;

import api2.ApiService;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import D4.t_2;

import ru.syredex.android.payment.PaymentTypesModel;

/**
 * Builds a new PaymentTypesModel on every get(). Nothing is cached, so each call returns a
 * separate instance.
 */
public final class PaymentTypesModelProvider implements o6.b_2 {

    private final S6.a_2 paymentSourceProvider;
    private final S6.a_2 userProvider;
    private final S6.a_2 settingsProvider;
    private final S6.a_2 paymentRepositoryProvider;

    /**
     * The parameter names do not match the types they carry. Arguments are passed by position as
     * ApiService, PreferencesManager, t_2 and CoroutineDispatcherProvider2, so reordering them
     * breaks the casts in get().
     */
    public PaymentTypesModelProvider(S6.a_2 paymentSourceProvider, S6.a_2 userProvider, S6.a_2 settingsProvider, S6.a_2 paymentRepositoryProvider) {
        this.paymentSourceProvider = paymentSourceProvider;
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    public static PaymentTypesModelProvider create(S6.a_2 paymentSourceProvider, S6.a_2 userProvider, S6.a_2 settingsProvider, S6.a_2 paymentRepositoryProvider) {
        return new PaymentTypesModelProvider(paymentSourceProvider, userProvider, settingsProvider, paymentRepositoryProvider);
    }

    public static PaymentTypesModel createPaymentTypesModel(ApiService paymentSourceProvider, PreferencesManager userProvider, t_2 settingsProvider, CoroutineDispatcherProvider2 paymentRepositoryProvider) {
        return new PaymentTypesModel(paymentSourceProvider, userProvider, settingsProvider, paymentRepositoryProvider);
    }

    @Override
    public PaymentTypesModel get() {
        // Each cast throws ClassCastException when get() runs if a provider supplies another type.
        return createPaymentTypesModel((ApiService) paymentSourceProvider.get(), (PreferencesManager) userProvider.get(), (t_2) settingsProvider.get(), (CoroutineDispatcherProvider2) paymentRepositoryProvider.get());
    }
}
