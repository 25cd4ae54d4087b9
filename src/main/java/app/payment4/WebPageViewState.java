/*
 * Records every call on the web page view as a command object and forwards it to each attached
 * view, so calls made while no view is attached are not lost. Each public method follows one
 * sequence: build the command, queue it with beforeApply, stop if no view is attached, call the
 * method on every view, then call afterApply. The strategy class named in each command's
 * constructor decides how long that command stays queued and whether it is replayed. Every command
 * uses OneExecutionStateStrategy except showWebProgress, which uses AddToEndSingleStrategy.
 */
package app.payment4;

import javax.net.ssl.TrustManagerFactory;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebPageViewState extends MvpViewState<WebPageView> implements WebPageView {

  public void loadWebPage(String url, TrustManagerFactory trustManagerFactory) {
    ViewCommand<WebPageView> command = new LoadWebPageCommand(url, trustManagerFactory);
    // Queuing comes before the view check, so with no view attached the command is still stored
    // and can be applied when a view attaches.
    viewCommands.beforeApply(command);
    // With no view attached the method returns here and afterApply is skipped, so the command
    // stays queued.
    if (hasNotView()) {
      return;
    }
    // Every attached view gets the same call with the same arguments.
    for (WebPageView webPageView : this.views) {
      webPageView.loadWebPage(url, trustManagerFactory);
    }
    // afterApply lets the strategy drop the command once it has run. For this one-shot command,
    // that stops a later reattach from loading the page again.
    viewCommands.afterApply(command);
  }

  public void notifyCancelPayment(int reason) {
    NotifyCancelPaymentCommand command = new NotifyCancelPaymentCommand(reason);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (WebPageView webPageView : this.views) {
      webPageView.notifyCancelPayment(reason);
    }
    viewCommands.afterApply(command);
  }

  public void showError(String message, boolean isFatal) {
    // Same queue-then-forward sequence as loadWebPage. The message and isFatal flag are captured
    // in the command, so a delayed replay shows the same error.
    ShowErrorCommand message_command = new ShowErrorCommand(message, isFatal);
    viewCommands.beforeApply(message_command);
    if (hasNotView()) {
      return;
    }
    for (WebPageView webPageView : this.views) {
      webPageView.showError(message, isFatal);
    }
    viewCommands.afterApply(message_command);
  }

  public void useWideViewPort(boolean wideViewPort) {
    UseWideViewPortCommand command = new UseWideViewPortCommand(wideViewPort);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (WebPageView webPageView : this.views) {
      webPageView.useWideViewPort(wideViewPort);
    }
    viewCommands.afterApply(command);
  }

  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (WebPageView webPageView : this.views) {
      webPageView.showContent();
    }
    viewCommands.afterApply(command);
  }

  public void requestSelectPathForDownloadFile(String path) {
    RequestSelectPathCommand command = new RequestSelectPathCommand(path);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (WebPageView webPageView : this.views) {
      webPageView.requestSelectPathForDownloadFile(path);
    }
    viewCommands.afterApply(command);
  }

  public void showWebProgress(boolean show) {
    // This is the only command using AddToEndSingleStrategy, so only the latest show or hide state
    // is kept, and it is reapplied each time a view attaches.
    ShowWebProgressCommand command = new ShowWebProgressCommand(show);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (WebPageView webPageView : this.views) {
      webPageView.showWebProgress(show);
    }
    viewCommands.afterApply(command);
  }

  public void showLoading(int progress) {
    ShowLoadingCommand command = new ShowLoadingCommand(progress);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (WebPageView webPageView : this.views) {
      webPageView.showLoading(progress);
    }
    viewCommands.afterApply(command);
  }

  public void destroyWebView() {
    DestroyWebViewCommand command = new DestroyWebViewCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (WebPageView webPageView : this.views) {
      webPageView.destroyWebView();
    }
    viewCommands.afterApply(command);
  }


  /**
   * Holds the value passed to notifyCancelPayment in the field paymentId, and replay passes it
   * back unchanged.
   */
  public class NotifyCancelPaymentCommand extends ViewCommand<WebPageView> {
    public final int paymentId;

    NotifyCancelPaymentCommand(int paymentId) {
      // The tag string identifies the command kind to the strategies. One-shot execution means the
      // cancel notice is delivered once, not on every reattach.
      super("notifyCancelPayment", OneExecutionStateStrategy.class);
      this.paymentId = paymentId;
    }

    /**
     * dispatch and apply make the same call; apply is the one the command queue invokes.
     */
    public void dispatch(WebPageView view) {
      view.notifyCancelPayment(paymentId);
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

  public class RequestSelectPathCommand extends ViewCommand<WebPageView> {
    public final String path;
    RequestSelectPathCommand(String path) {
      super("requestSelectPathForDownloadFile", OneExecutionStateStrategy.class);
      this.path = path;
    }

    public void dispatch(WebPageView view) {
      view.requestSelectPathForDownloadFile(path);
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

  /**
   * Takes no arguments. As a one-shot command, a destroy requested while no view is attached runs
   * once on the next view that attaches.
   */
  public class DestroyWebViewCommand extends ViewCommand<WebPageView> {
    DestroyWebViewCommand() {
      super("destroyWebView", OneExecutionStateStrategy.class);
    }

    public void dispatch(WebPageView view) {
      view.destroyWebView();
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

  public class ShowErrorCommand extends ViewCommand<WebPageView> {
    public final boolean isFatal;
    public final String message;

    ShowErrorCommand(String message, boolean isFatal) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
      this.isFatal = isFatal;
    }

    public void dispatch(WebPageView view) {
      view.showError(message, isFatal);
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

  public class ShowContentCommand extends ViewCommand<WebPageView> {
    ShowContentCommand() {
      super("showContent", OneExecutionStateStrategy.class);
    }

    public void dispatch(WebPageView view) {
      view.showContent();
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

  public class ShowWebProgressCommand extends ViewCommand<WebPageView> {
    public final boolean show;

    ShowWebProgressCommand(boolean show) {
      // Keyed by the tag showWebProgress, a newer command replaces any older one with that tag in
      // the queue.
      super("showWebProgress", AddToEndSingleStrategy.class);
      this.show = show;
    }

    public void dispatch(WebPageView view) {
      view.showWebProgress(show);
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

  /**
   * One-shot strategy without replacement: a view that attaches late receives every queued
   * progress value in order, each once, not just the latest.
   */
  public class ShowLoadingCommand extends ViewCommand<WebPageView> {
    public final int progress;
    ShowLoadingCommand(int progress) {
      super("showLoading", OneExecutionStateStrategy.class);
      this.progress = progress;
    }

    public void dispatch(WebPageView view) {
      view.showLoading(progress);
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

  public class UseWideViewPortCommand extends ViewCommand<WebPageView> {
    public final boolean wideViewPort;
    UseWideViewPortCommand(boolean wideViewPort) {
      super("useWideViewPort", OneExecutionStateStrategy.class);
      this.wideViewPort = wideViewPort;
    }

    public void dispatch(WebPageView view) {
      view.useWideViewPort(wideViewPort);
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

  /**
   * Carries the URL and TrustManagerFactory together, so a replayed load uses the same trust
   * settings as the original call.
   */
  public class LoadWebPageCommand extends ViewCommand<WebPageView> {
    public final String url;
    public final TrustManagerFactory trustManagerFactory;

    LoadWebPageCommand(String url, TrustManagerFactory trustManagerFactory) {
      super("loadWebPage", OneExecutionStateStrategy.class);
      this.url = url;
      this.trustManagerFactory = trustManagerFactory;
    }

    public void dispatch(WebPageView view) {
      view.loadWebPage(this.url, this.trustManagerFactory);
    }

    @Override
    public void apply(WebPageView view) {
      dispatch(view);
    }
  }

}
