/*
 * Records each PaymentWebView2 call as a Moxy command and forwards it to every attached view, so a
 * view that attaches later can have pending commands replayed. Every method follows the same
 * order: build the command, pass it to viewCommands.beforeApply to queue it under its strategy,
 * return early if no view is attached, otherwise call each view directly and then afterApply. Only
 * setTitle uses AddToEndSingleStrategy, so the latest title is kept and reapplied on reattach; the
 * other five use OneExecutionStateStrategy and run once.
 */
package app.dialog;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult;

public class PaymentWebViewState extends MvpViewState<PaymentWebView2> implements PaymentWebView2 {
  @Override
  public void goBackWithResult(PaymentResult result) {
    GoBackWithResultCommand command = new GoBackWithResultCommand(result);
    // Queuing happens before the attachment check, so with no view attached the command still
    // waits in the queue and is applied once a view attaches.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    // Attached views get the call at once; the queued copy serves views that attach later.
    for (PaymentWebView2 view : views) {
      view.goBackWithResult(result);
    }

    // afterApply lets the strategy drop a one-shot command now that it has run; without it the
    // command would be replayed on the next attach.
    viewCommands.afterApply(command);
  }

  /**
   * Keeps the result so a delayed replay delivers the same object the presenter passed in.
   */
  public class GoBackWithResultCommand extends ViewCommand<PaymentWebView2> {
    public final PaymentResult result;

    GoBackWithResultCommand(PaymentResult result) {
      super("goBackWithResult", OneExecutionStateStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(PaymentWebView2 mvpView) {
      mvpView.goBackWithResult(result);
    }
  }

  @Override
  public void showWebView() {
    ShowWebViewCommand command = new ShowWebViewCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentWebView2 view : views) {
      view.showWebView();
    }

    viewCommands.afterApply(command);
  }

  public class ShowWebViewCommand extends ViewCommand<PaymentWebView2> {
    ShowWebViewCommand() {
      super("showWebView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PaymentWebView2 mvpView) {
      mvpView.showWebView();
    }
  }

  @Override
  public void openUrl(String redirectUrl) {
    OpenUrlCommand command = new OpenUrlCommand(redirectUrl);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentWebView2 view : views) {
      view.openUrl(redirectUrl);
    }

    viewCommands.afterApply(command);
  }

  public class OpenUrlCommand extends ViewCommand<PaymentWebView2> {
    public final String redirectUrl;

    OpenUrlCommand(String redirectUrl) {
      super("openUrl", OneExecutionStateStrategy.class);
      this.redirectUrl = redirectUrl;
    }

    @Override
    public void apply(PaymentWebView2 mvpView) {
      mvpView.openUrl(redirectUrl);
    }
  }

  @Override
  public void setTitle(String title) {
    SetTitleCommand command = new SetTitleCommand(title);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentWebView2 view : views) {
      view.setTitle(title);
    }

    viewCommands.afterApply(command);
  }

  public class SetTitleCommand extends ViewCommand<PaymentWebView2> {
    public final String title;

    SetTitleCommand(String title) {
      // AddToEndSingleStrategy removes any queued command with the same tag before adding this
      // one, so setTitle("A") then setTitle("B") while detached replays only "B".
      super("setTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(PaymentWebView2 mvpView) {
      mvpView.setTitle(title);
    }
  }

  @Override
  public void showExitDialog(DialogParams params) {
    ShowExitDialogCommand command = new ShowExitDialogCommand(params);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentWebView2 view : views) {
      view.showExitDialog(params);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The params are stored as given, so a replay shows the dialog with the same DialogParams
   * instance.
   */
  public class ShowExitDialogCommand extends ViewCommand<PaymentWebView2> {
    public final DialogParams dialog;

    ShowExitDialogCommand(DialogParams dialog) {
      super("showExitDialog", OneExecutionStateStrategy.class);
      this.dialog = dialog;
    }

    @Override
    public void apply(PaymentWebView2 mvpView) {
      mvpView.showExitDialog(dialog);
    }
  }

  @Override
  public void showProgress(boolean show) {
    ShowProgressCommand command = new ShowProgressCommand(show);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentWebView2 view : views) {
      view.showProgress(show);
    }

    viewCommands.afterApply(command);
  }

  public class ShowProgressCommand extends ViewCommand<PaymentWebView2> {
    public final boolean visible;

    ShowProgressCommand(boolean visible) {
      // One-shot, so a view that attaches after this command ran does not receive the progress
      // state again; only still-queued commands are replayed.
      super("showProgress", OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(PaymentWebView2 mvpView) {
      mvpView.showProgress(visible);
    }
  }
}
