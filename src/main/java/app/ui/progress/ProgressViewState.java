/*
 * Queues and forwards ProgressView calls for a Moxy presenter. Each method wraps its arguments in
 * a command, hands it to viewCommands.beforeApply and returns early when no view is attached.
 * Otherwise it calls every attached view and then afterApply. Only the progress-bar visibility
 * stays queued for replay after delivery; the error, completion and close commands are dropped
 * once one view has run them.
 */
package app.ui.progress;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProgressViewState extends MvpViewState<ProgressView> implements ProgressView {

    @Override
    public void setProgressBarVisible(boolean visible) {
        // Example: setProgressBarVisible(true) then (false) before any view attaches leaves one
        // queued command with visible false, since AddToEndSingleStrategy replaces the older one.
        ShowProgressBarCommand command = new ShowProgressBarCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProgressView view : this.views) {
            view.setProgressBarVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProgressView view : this.views) {
            view.close();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // The message is queued with the command, so an error raised while detached still reaches
        // the next view that attaches, once.
        ShowProgressErrorCommand command = new ShowProgressErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProgressView view : this.views) {
            view.showError(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void complete() {
        // If complete and close are both called while detached, OneExecutionStateStrategy keeps
        // both and replays them in call order.
        CompleteCommand command = new CompleteCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProgressView view : this.views) {
            view.complete();
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowProgressBarCommand extends ViewCommand<ProgressView> {
        public final boolean visible;

        ShowProgressBarCommand(boolean visible) {
            super("showProgressBar", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProgressView view) {
            view.setProgressBarVisible(this.visible);
        }
    }

    public class ShowProgressErrorCommand extends ViewCommand<ProgressView> {
        public final String message;

        ShowProgressErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProgressView view) {
            view.showError(this.message);
        }
    }

    public class CompleteCommand extends ViewCommand<ProgressView> {
        
        CompleteCommand() {
            super("complete", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressView view) {
            view.complete();
        }
    }

    public class CloseCommand extends ViewCommand<ProgressView> {
        
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressView view) {
            view.close();
        }
    }
}
