/*
 * Moxy view state that sits between a presenter and any attached BrowserView instances, turning
 * each call into a command. Every method first records the command, then forwards the call
 * straight to each attached view, and only then reports it applied. The inner command classes let
 * Moxy deliver a call to a view that attaches later.
 */
package app.popup.simple;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BrowserViewState extends MvpViewState<BrowserView> implements BrowserView {

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so the one-execution command waits in the
        // queue and runs once a view attaches.
        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeeplink(String deeplink) {
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(deeplink);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openWebUrl(String url) {
        OpenWebUrlCommand command = new OpenWebUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.openWebUrl(url);
        }

        viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<BrowserView> {

        CloseCommand() {
            // OneExecutionStateStrategy drops the command after it is delivered, so a view
            // attaching afterwards is not closed again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.close();
        }
    }

    public class OpenDeeplinkCommand extends ViewCommand<BrowserView> {

        /**
         * Kept so that a queued command opens the same deeplink when a view attaches.
         */
        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.openDeeplink(deeplink);
        }
    }

    public class OpenWebUrlCommand extends ViewCommand<BrowserView> {

        public final String url;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.openWebUrl(url);
        }
    }
}
