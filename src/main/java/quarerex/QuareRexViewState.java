/*
 * Each method wraps its call in a command, lets that command's strategy update the shared
 * viewCommands queue, forwards the call to every attached view, then lets the strategy finish.
 * showTaxValue and showLoading use AddToEndSingleStrategy, so the latest of each stays queued and
 * replays on every attach. The paid-result and close calls use OneExecutionStateStrategy, so each
 * stays queued only until it is delivered.
 */
package quarerex;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Error;

/**
 * Queues calls to QuareRexView by strategy so a view attached later is brought up to date.
 */
public class QuareRexViewState extends MvpViewState<QuareRexView> implements QuareRexView {
    public class ShowTaxValueCommand extends ViewCommand<QuareRexView> {
        /**
         * The arguments are stored on the command so the same call can be replayed to a view
         * attached later.
         */
        public final long amount;

        public final String label;
        public final String hint;
        public final String note;

        ShowTaxValueCommand(long amount, String label, String hint, String note) {
            // A newer showTaxValue replaces any queued one: showTaxValue(100, ...) then
            // showTaxValue(250, ...) with no view attached leaves only the 250 call to replay.
            super("showTaxValue", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.label = label;
            this.hint = hint;
            this.note = note;
        }

        @Override
        public void apply(QuareRexView mvpView) {
            mvpView.showTaxValue(amount, label, hint, note);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<QuareRexView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(QuareRexView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowMoveToPaidSuccessCommand extends ViewCommand<QuareRexView> {
        ShowMoveToPaidSuccessCommand() {
            super("showMoveToPaidSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuareRexView mvpView) {
            mvpView.showMoveToPaidSuccess();
        }
    }

    public class ShowMoveToPaidErrorCommand extends ViewCommand<QuareRexView> {
        public final Error error;

        ShowMoveToPaidErrorCommand(Error error) {
            super("showMoveToPaidError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(QuareRexView mvpView) {
            mvpView.showMoveToPaidError(error);
        }
    }

    public class CloseCommand extends ViewCommand<QuareRexView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuareRexView mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void showTaxValue(long amount, String label, String hint, String note) {
        ShowTaxValueCommand command = new ShowTaxValueCommand(amount, label, hint, note);
        // beforeApply runs before the view check so the command is queued even when no view is
        // attached.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped and the command stays in the queue for the next
        // attach.
        if (hasNotView()) {
            return;
        }

        for (QuareRexView view : views) {
            view.showTaxValue(amount, label, hint, note);
        }

        // For AddToEndSingleStrategy, afterApply leaves the entry in place, so later attaches
        // receive this value again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Queue order follows the latest call: showLoading then showTaxValue replays loading
        // first, while the reverse order replays the value first.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (QuareRexView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMoveToPaidSuccess() {
        ShowMoveToPaidSuccessCommand command = new ShowMoveToPaidSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (QuareRexView view : views) {
            view.showMoveToPaidSuccess();
        }

        // OneExecutionStateStrategy drops the command here, so a view reattached later does not
        // get the success again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showMoveToPaidError(Error error) {
        ShowMoveToPaidErrorCommand command = new ShowMoveToPaidErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (QuareRexView view : views) {
            view.showMoveToPaidError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (QuareRexView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }
}
