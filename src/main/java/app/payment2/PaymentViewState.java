/*
 * Records each PaymentView call as a Moxy command before forwarding it to every attached view, so
 * calls made while no view is attached are not lost. Each method builds its command, hands it to
 * the queue with beforeApply, returns early if there are no views, and otherwise calls the same
 * method on each view before running afterApply. All four commands here use
 * OneExecutionStateStrategy. A command sent while views are attached is dropped after it runs. One
 * sent with no view attached stays queued and is replayed once when a view attaches.
 */
package app.payment2;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {

    @Override
    public void notifyCancelPayment(int value) {
        CancelPaymentCommand command = new CancelPaymentCommand(value);
        // The command is queued before the view check so it is kept even when no view is attached
        // to receive it now.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.notifyCancelPayment(value);

        }

        // The early return above skips this step, which leaves an undelivered one-shot command
        // pending for the next view.
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showContent();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showLoading();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle item) {
        ShowErrorCommand command = new ShowErrorCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showError(item);

        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the position so it can be replayed to a view that attaches later.
     */
    public class CancelPaymentCommand extends ViewCommand<PaymentView> {
        public final int value;

        CancelPaymentCommand(int value) {
            super("notifyCancelPayment", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.notifyCancelPayment(value);
        }
    }

    public class ShowContentCommand extends ViewCommand<PaymentView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<PaymentView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showError(bundle);
        }
    }
}
