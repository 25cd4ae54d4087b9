package app.meldetro.webview;

import androidx.annotation.NonNull;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;

/**
 * View contract for the payment web screen; calls reach it through PaymentWebViewState.
 */
public interface PaymentWebView2 extends MvpView {

    void showWebView();

    void showErrorMessage(@NonNull String errorMessage);

    void openUrl(@NonNull String url);

    void close();

    void openAddCardFragment(@NonNull MeldetroPaymentCardArgs args);

    void showProgress(boolean show);
}
