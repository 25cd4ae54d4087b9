/*
 * Moxy view state that records each WebNavigationView call as a ViewCommand and passes it to every
 * attached view. All three commands use OneExecutionStateStrategy. If no view is attached, the
 * command waits in the queue, is delivered once when a view attaches, and is then removed, so a
 * recreated view does not open the same screen again.
 */
package app.navigation.web;

import app.navigation.WebViewConfig;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebNavigationViewState extends MvpViewState<WebNavigationView> implements WebNavigationView {

    @Override
    public void openWebViewScreen(WebViewConfig config) {
        OpenWebViewScreenCommand command = new OpenWebViewScreenCommand(config);
        // The command is queued before the view check, which lets a call made while detached still
        // reach the next attached view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WebNavigationView view : views) {
            view.openWebViewScreen(config);
        }

        // Removes the command from the queue now that the attached views have handled it.
        viewCommands.afterApply(command);
    }

    @Override
    public void openNativeScreen() {
        OpenNativeScreenCommand command = new OpenNativeScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WebNavigationView view : views) {
            view.openNativeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WebNavigationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class OpenWebViewScreenCommand extends ViewCommand<WebNavigationView> {

        public final WebViewConfig screen;

        OpenWebViewScreenCommand(WebViewConfig screen) {
            // The config is held by this command until it is applied, so a queued call opens the
            // same WebViewConfig it was given.
            super("openWebViewScreen", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(WebNavigationView view) {
            view.openWebViewScreen(screen);
        }
    }

    public class OpenNativeScreenCommand extends ViewCommand<WebNavigationView> {

        OpenNativeScreenCommand() {
            super("openNativeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebNavigationView view) {
            view.openNativeScreen();
        }
    }

    public class ShowProgressCommand extends ViewCommand<WebNavigationView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebNavigationView view) {
            view.showProgress();
        }
    }
}
