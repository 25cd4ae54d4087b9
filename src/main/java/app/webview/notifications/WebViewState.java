/*
 * Queues each view call as a command and forwards it to every attached view, always in the same
 * order: queue, return if no view is attached, call each view, then afterApply. Setup and progress
 * calls stay queued for views that attach later, while closing, log sending and URL loading run
 * once and are dropped.
 */
package app.webview.notifications;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebViewState extends MvpViewState<WebView2> implements WebView2 {

    @Override
    public void initWebView() {
        InitWebViewCommand command = new InitWebViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (WebView2 view : views)
            view.initWebView();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressbar() {
        HideProgressbarCommand command = new HideProgressbarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (WebView2 view : views)
            view.hideProgressbar();

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (WebView2 view : views)
            view.close();

        viewCommands.afterApply(command);
    }

    @Override
    public void sendLogs() {
        SendLogsCommand command = new SendLogsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (WebView2 view : views)
            view.sendLogs();

        viewCommands.afterApply(command);
    }

    @Override
    public void loadUrl(String url) {
        LoadUrlCommand command = new LoadUrlCommand(url);
        // Queued before the view check, so a URL given while no view is attached is loaded once by
        // the first view that attaches.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (WebView2 view : views)
            view.loadUrl(url);

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps this command after it runs, so each view that attaches later is
     * initialised again.
     */
    public class InitWebViewCommand extends ViewCommand<WebView2> {
        InitWebViewCommand() {
            super("initWebView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebView2 v) {
            v.initWebView();
        }
    }

    /**
     * Also kept in the queue, so a later view starts with its progress bar hidden once this has
     * been called.
     */
    public class HideProgressbarCommand extends ViewCommand<WebView2> {
        HideProgressbarCommand() {
            super("hideProgressbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebView2 v) {
            v.hideProgressbar();
        }
    }

    public class CloseCommand extends ViewCommand<WebView2> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebView2 v) {
            v.close();
        }
    }

    public class SendLogsCommand extends ViewCommand<WebView2> {
        SendLogsCommand() {
            super("sendLogs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebView2 v) {
            v.sendLogs();
        }
    }

    /**
     * OneExecutionStateStrategy drops the command after its first run: loadUrl("a") reaches the
     * views attached at that moment, or else the next one to attach, and is not repeated on any
     * later attach.
     */
    public class LoadUrlCommand extends ViewCommand<WebView2> {
        public final String url;

        LoadUrlCommand(String url) {
            super("loadUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(WebView2 v) {
            v.loadUrl(url);
        }
    }
}
