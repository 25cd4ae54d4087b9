/*
 * Declares the commands a payment web-view screen receives: return a result, show or load the
 * page, set its title, confirm exit, toggle progress.
 */
package app.dialog;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult;

public interface PaymentWebView2 extends MvpView {

  void goBackWithResult(PaymentResult result);

  void showWebView();

  void openUrl(String redirectUrl);

  void setTitle(String title);

  void showExitDialog(DialogParams params);

  void showProgress(boolean show);
}
