/*
 * Moxy view state for PaymentCheckView: every call becomes a command that is recorded in
 * viewCommands, forwarded to each attached view and then reported applied. The display commands
 * (title, body, back arrow, fuel info) use AddToEndSingleStrategy, so the latest command of each
 * kind stays queued and is replayed to any view that attaches later, restoring the screen. The two
 * action commands, tryGoToPayments and checkOrder, use OneExecutionStateStrategy and run at most
 * once.
 */
package app.payment.check;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;

public class PaymentCheckViewState extends MvpViewState<PaymentCheckView> implements PaymentCheckView {

    @Override
    public void showBackArrow() {
        ShowBackArrowCommand command = new ShowBackArrowCommand();
        // Recording comes first so that a view attaching later still receives this command, even
        // when none is attached now.
        viewCommands.beforeApply(command);

        // Without views the loop is skipped and afterApply is not called; the queued command waits
        // for the next attach.
        if (hasNotView()) return;

        for (PaymentCheckView view : views) {
            view.showBackArrow();
        }

        // For AddToEndSingleStrategy, afterApply leaves the command queued for later views; for
        // the one-execution commands it removes the command.
        viewCommands.afterApply(command);
    }

    @Override
    public void showBody(String amount) {
        // The parameter is named amount here, but it is stored as the command's description and
        // passed through unchanged.
        ShowBodyCommand command = new ShowBodyCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentCheckView view : views) {
            view.showBody(amount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void tryGoToPayments() {
        TryGoToPaymentsCommand command = new TryGoToPaymentsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentCheckView view : views) {
            view.tryGoToPayments();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFuelNameAndFuelPriceInfo(String price, String fuelLiter) {
        ShowFuelInfoCommand command = new ShowFuelInfoCommand(price, fuelLiter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentCheckView view : views) {
            view.showFuelNameAndFuelPriceInfo(price, fuelLiter);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void checkOrder(PaymentArgs paymentArgs) {
        CheckOrderCommand command = new CheckOrderCommand(paymentArgs);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentCheckView view : views) {
            view.checkOrder(paymentArgs);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(String title) {
        ShowTitleCommand command = new ShowTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentCheckView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class ShowTitleCommand extends ViewCommand<PaymentCheckView> {

        public final String title;

        ShowTitleCommand(String title) {
            // Under AddToEndSingleStrategy, a new showTitle replaces any earlier queued command
            // with the same tag. For example, after titles A then B, a reattached view receives
            // only B.
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(PaymentCheckView mvpView) {
            mvpView.showTitle(title);
        }
    }

    public class ShowFuelInfoCommand extends ViewCommand<PaymentCheckView> {

        public final String price;
        public final String fuelLiter;

        ShowFuelInfoCommand(String price, String fuelLiter) {
            // Both values are kept together in one command, so a replay restores price and
            // fuelLiter as a pair, and a newer call replaces the older pair.
            super("showFuelNameAndFuelPriceInfo", AddToEndSingleStrategy.class);
            this.price = price;
            this.fuelLiter = fuelLiter;
        }

        @Override
        public void apply(PaymentCheckView mvpView) {
            mvpView.showFuelNameAndFuelPriceInfo(price,fuelLiter);
        }
    }

    public class ShowBodyCommand extends ViewCommand<PaymentCheckView> {

        public final String description;

        ShowBodyCommand(String description) {
            super("showBody", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(PaymentCheckView mvpView) {
            mvpView.showBody(description);
        }
    }

    public class ShowBackArrowCommand extends ViewCommand<PaymentCheckView> {

        ShowBackArrowCommand() {
            // Stays queued like the other display commands, so every newly attached view shows the
            // back arrow again.
            super("showBackArrow", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentCheckView mvpView) {
            mvpView.showBackArrow();
        }
    }

    public class TryGoToPaymentsCommand extends ViewCommand<PaymentCheckView> {

        TryGoToPaymentsCommand() {
            // One-execution: if a view was attached, the command is removed after it runs, so
            // reattaching does not repeat the call. Otherwise it runs once on the next attach.
            super("tryGoToPayments", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentCheckView mvpView) {
            mvpView.tryGoToPayments();
        }
    }

    public class CheckOrderCommand extends ViewCommand<PaymentCheckView> {

        /**
         * Holds the reference given to checkOrder, and that same object is handed to the view on
         * replay.
         */
        public final PaymentArgs args;

        CheckOrderCommand(PaymentArgs paymentArgs) {
            super("checkOrder", OneExecutionStateStrategy.class);
            this.args = paymentArgs;
        }

        @Override
        public void apply(PaymentCheckView mvpView) {
            mvpView.checkOrder(args);
        }
    }
}
