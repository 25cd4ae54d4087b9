/*
 * Stands between a presenter and its attached PaymentView instances, recording each call as a
 * command so it can be replayed to a view that attaches later. Every PaymentView method builds a
 * matching command, hands it to viewCommands.beforeApply, forwards the call to each attached view,
 * then calls afterApply. The tag and strategy class given to each command decide what the queue
 * keeps. The five display commands use AddToEndSingleStrategy, so only the newest call per tag
 * survives for replay. The two navigation commands use OneExecutionStateStrategy and are delivered
 * once.
 */
package app.payment3;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentViewState extends MvpViewState implements PaymentView {
    @Override
    public void goBackToFuelTypes() {
        PaymentViewState.GoBackToFuelTypesCommand command = new PaymentViewState.GoBackToFuelTypesCommand();
        // beforeApply must come before the attached-view check, because it is what queues the
        // command when no view is present. The early return then skips afterApply, so this
        // one-execution command stays queued and fires when a view next attaches.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            PaymentView view = (PaymentView)iterator.next();
            view.goBackToFuelTypes();
        }
        // afterApply runs only after every attached view has handled the call. Under
        // OneExecutionStateStrategy this is the step that drops the command, so views that
        // reattach later do not navigate a second time.
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued under the tag showErrorMessage with AddToEndSingleStrategy, so a later call replaces
     * an earlier one. A view attaching after two errors sees only the second message.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        PaymentViewState.ShowErrorMessageCommand command = new PaymentViewState.ShowErrorMessageCommand(errorMessage);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            PaymentView view = (PaymentView)iterator.next();
            view.showErrorMessage(errorMessage);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorTypeTitle(String errorTypeTitle) {
        PaymentViewState.ShowErrorTypeTitleCommand command = new PaymentViewState.ShowErrorTypeTitleCommand(errorTypeTitle);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            PaymentView view = (PaymentView)iterator.next();
            view.showErrorTypeTitle(errorTypeTitle);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Both strings travel in one command, so a replay restores a name and price that belong
     * together. A second call replaces the first pair as a whole.
     */
    @Override
    public void showFuelNameAndFuelPriceInfo(String fuelName, String fuelPrice) {
        PaymentViewState.ShowFuelNameAndPriceCommand command = new PaymentViewState.ShowFuelNameAndPriceCommand(fuelName, fuelPrice);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            PaymentView view = (PaymentView)iterator.next();
            view.showFuelNameAndFuelPriceInfo(fuelName, fuelPrice);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Follows the same flow as goBackToFuelTypes: with no view attached, the command waits in the
     * queue and fires once on the next attach.
     */
    @Override
    public void goBackToPaymentTypes() {
        PaymentViewState.GoBackToPaymentTypesCommand command = new PaymentViewState.GoBackToPaymentTypesCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            PaymentView view = (PaymentView)iterator.next();
            view.goBackToPaymentTypes();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Example: showSum("100") followed by showSum("250") while no view is attached leaves one
     * command in the queue. The attaching view receives only showSum("250").
     */
    @Override
    public void showSum(String sum) {
        PaymentViewState.ShowSumCommand command = new PaymentViewState.ShowSumCommand(sum);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            PaymentView view = (PaymentView)iterator.next();
            view.showSum(sum);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses its own tag, so replay restores the screen title alongside the error title, not instead
     * of it.
     */
    @Override
    public void showTitle(String title) {
        PaymentViewState.ShowTitleCommand command = new PaymentViewState.ShowTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            PaymentView view = (PaymentView)iterator.next();
            view.showTitle(title);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The first super argument is the tag the strategy matches on. It must stay distinct for each
     * command type, or one kind of call would evict another from the queue.
     */
    public class ShowTitleCommand extends ViewCommand {
        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void dispatch(PaymentView mvpView) {
            mvpView.showTitle(this.title);
        }

        /**
         * apply is what the queue calls on replay. The cast expects only PaymentView instances to
         * attach to this state.
         */
        @Override
        public void apply(MvpView view) {
            dispatch((PaymentView) view);
        }
    }

    public class ShowFuelNameAndPriceCommand extends ViewCommand {
        public final String fuelName;
        public final String fuelPrice;

        ShowFuelNameAndPriceCommand(String fuelName, String fuelPrice) {
            super("showFuelNameAndFuelPriceInfo", AddToEndSingleStrategy.class);
            this.fuelName = fuelName;
            this.fuelPrice = fuelPrice;
        }

        public void dispatch(PaymentView mvpView) {
            mvpView.showFuelNameAndFuelPriceInfo(this.fuelName, this.fuelPrice);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PaymentView) view);
        }
    }

    public class ShowSumCommand extends ViewCommand {
        public final String sum;

        ShowSumCommand(String sum) {
            super("showSum", AddToEndSingleStrategy.class);
            this.sum = sum;
        }

        public void dispatch(PaymentView mvpView) {
            mvpView.showSum(this.sum);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PaymentView) view);
        }
    }

    /**
     * Carries no data; OneExecutionStateStrategy keeps it only until it has been delivered once.
     */
    public class GoBackToPaymentTypesCommand extends ViewCommand {
        GoBackToPaymentTypesCommand() {
            super("goBackToPaymentTypes", OneExecutionStateStrategy.class);
        }

        public void dispatch(PaymentView mvpView) {
            mvpView.goBackToPaymentTypes();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PaymentView) view);
        }
    }

    /**
     * Its field shares the name title with ShowTitleCommand, but its tag differs, so the two
     * titles are queued independently.
     */
    public class ShowErrorTypeTitleCommand extends ViewCommand {
        public final String title;

        ShowErrorTypeTitleCommand(String title) {
            super("showErrorTypeTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void dispatch(PaymentView mvpView) {
            mvpView.showErrorTypeTitle(this.title);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PaymentView) view);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void dispatch(PaymentView mvpView) {
            mvpView.showErrorMessage(this.message);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PaymentView) view);
        }
    }

    public class GoBackToFuelTypesCommand extends ViewCommand {
        GoBackToFuelTypesCommand() {
            super("goBackToFuelTypes", OneExecutionStateStrategy.class);
        }

        public void dispatch(PaymentView mvpView) {
            mvpView.goBackToFuelTypes();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PaymentView) view);
        }
    }
}
