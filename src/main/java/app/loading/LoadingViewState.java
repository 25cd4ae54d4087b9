/*
 * Moxy view state for the loading view: showLoading, showError and showContent are each wrapped in
 * a command, registered in viewCommands, then forwarded to every attached view. All three commands
 * use OneExecutionStateStrategy, so a command stays queued only until it has been applied once. A
 * call made while no view is attached is therefore still delivered to the next view that attaches.
 */
package app.loading;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoadingViewState extends MvpViewState<LoadingView2>
    implements LoadingView2 {

    public class ShowLoadingCommand extends ViewCommand<LoadingView2> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView2 mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<LoadingView2> {
        /**
         * Stored by reference and handed unchanged to showError, both on the live view and on
         * replay.
         */
        public final Bundle arguments;

        ShowErrorCommand(final Bundle arguments) {
            super("showError", OneExecutionStateStrategy.class);

            this.arguments = arguments;
        }

        @Override
        public void apply(LoadingView2 mvpView) {
            mvpView.showError(arguments);
        }
    }

    public class ShowContentCommand extends ViewCommand<LoadingView2> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView2 mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showLoading() {
        final ShowLoadingCommand command = new ShowLoadingCommand();

        // Queuing comes first so the command is kept even when no view is attached.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the command queued for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (final LoadingView2 view : views) {
            view.showLoading();
        }

        // afterApply drops the one-execution command after delivery, so a reattaching view does
        // not get the same state again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(final Bundle arguments) {
        final ShowErrorCommand command = new ShowErrorCommand(arguments);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final LoadingView2 view : views) {
            view.showError(arguments);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        final ShowContentCommand command = new ShowContentCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final LoadingView2 view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }
}
