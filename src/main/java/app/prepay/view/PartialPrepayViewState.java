/*
 * Moxy view state for PartialPrepayView that turns each call into a command, queues it in
 * viewCommands, forwards it to every attached view and then reports it applied. All six commands
 * use OneExecutionStateStrategy, so none is replayed to a view that attaches after the command has
 * run. Only a command issued while no view is attached waits in the queue, and it is delivered
 * once on the next attach. A newly attached view therefore does not get back earlier amounts,
 * hints or errors through this state.
 */
package app.prepay.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PartialPrepayViewState extends MvpViewState<PartialPrepayView> implements PartialPrepayView {

    @Override
    public void setAmount(String amount) {
        SetAmountCommand command = new SetAmountCommand(amount);
        // Queued before the view check, so an amount set while no view is attached still reaches
        // the next view to attach.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which is what keeps the command in the queue until a
        // view attaches.
        if (hasNotView()) return;

        for (PartialPrepayView view : views) {
            view.setAmount(amount);
        }

        // Removes the command from the queue under OneExecutionStateStrategy, since every attached
        // view has already been given the amount.
        viewCommands.afterApply(command);
    }

    @Override
    public void setRemainderAmount(String amount) {
        SetRemainderAmountCommand command = new SetRemainderAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PartialPrepayView view : views) {
            view.setRemainderAmount(amount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuggestedParts(String partOne, String partTwo, String partThree) {
        // The three parts travel together in one command and are applied in one call, so a view
        // always gets them as a set, in the given order.
        ShowSuggestedPartsCommand command = new ShowSuggestedPartsCommand(partOne, partTwo, partThree);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PartialPrepayView view : views) {
            view.showSuggestedParts(partOne, partTwo, partThree);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setAmountHint(String amount) {
        // The argument named amount is stored in the command's hint field and handed back to
        // setAmountHint unchanged.
        SetAmountHintCommand command = new SetAmountHintCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PartialPrepayView view : views) {
            view.setAmountHint(amount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPartialPrepay(long prepayId) {
        // prepayId is a primitive long, so the command captures its value at call time and any
        // replay uses that same id.
        OpenPartialPrepayCommand command = new OpenPartialPrepayCommand(prepayId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PartialPrepayView view : views) {
            view.openPartialPrepay(prepayId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInputAmountError(String message) {
        // Errors are queued too, so an error raised while no view is attached is shown once when a
        // view attaches, then dropped.
        ShowInputAmountErrorCommand command = new ShowInputAmountErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PartialPrepayView view : views) {
            view.showInputAmountError(message);
        }

        viewCommands.afterApply(command);
    }

    public class SetAmountCommand extends ViewCommand<PartialPrepayView> {

        public final String amount;

        SetAmountCommand(String amount) {
            // With the one-execution strategy, a newer setAmount does not replace an older one
            // that is still pending. If "100" and then "150" arrive while no view is attached,
            // both are replayed in that order.
            super("setAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(PartialPrepayView mvpView) {
            mvpView.setAmount(amount);
        }
    }

    public class SetRemainderAmountCommand extends ViewCommand<PartialPrepayView> {

        public final String amount;

        SetRemainderAmountCommand(String amount) {
            // Pending commands of different kinds also replay in issue order, for example
            // setAmount before setRemainderAmount, because this strategy only appends to the
            // queue.
            super("setRemainderAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(PartialPrepayView mvpView) {
            mvpView.setRemainderAmount(amount);
        }
    }

    public class ShowSuggestedPartsCommand extends ViewCommand<PartialPrepayView> {

        public final String partOne;
        public final String partTwo;
        public final String partThree;

        ShowSuggestedPartsCommand(String partOne, String partTwo, String partThree) {
            // All three parts are stored as given, with no check here for null or empty strings.
            super("showSuggestedParts", OneExecutionStateStrategy.class);
            this.partOne = partOne;
            this.partTwo = partTwo;
            this.partThree = partThree;
        }

        @Override
        public void apply(PartialPrepayView mvpView) {
            mvpView.showSuggestedParts(partOne, partTwo, partThree);
        }
    }

    public class SetAmountHintCommand extends ViewCommand<PartialPrepayView> {

        public final String hint;

        SetAmountHintCommand(String hint) {
            super("setAmountHint", OneExecutionStateStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(PartialPrepayView mvpView) {
            mvpView.setAmountHint(hint);
        }
    }

    public class ShowInputAmountErrorCommand extends ViewCommand<PartialPrepayView> {

        public final String error;

        ShowInputAmountErrorCommand(String error) {
            super("showInputAmountError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PartialPrepayView mvpView) {
            mvpView.showInputAmountError(error);
        }
    }

    public class OpenPartialPrepayCommand extends ViewCommand<PartialPrepayView> {

        public final long prepayId;

        OpenPartialPrepayCommand(long prepayId) {
            super("openPartialPrepay", OneExecutionStateStrategy.class);
            this.prepayId = prepayId;
        }

        @Override
        public void apply(PartialPrepayView mvpView) {
            mvpView.openPartialPrepay(prepayId);
        }
    }
}
