/*
 * Each GooglePayView call becomes a command object. The command is recorded in viewCommands,
 * passed to every attached view, and then settled with afterApply. Showing and hiding the loading
 * dialog use AddToEndSingleStrategy and stay recorded for replay. The cancel result and the
 * payment error are one-shot. With no view attached, each method returns right after beforeApply,
 * which leaves the command for the next view that attaches.
 */
package googlepay;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of GooglePayView: state commands are replayed to a view that attaches later; one-shot
 * commands run once.
 */
public class PaymentViewState extends MvpViewState<GooglePayView> implements GooglePayView {
    @Override
    public void sendCancelPaymentResult(int i) {
        SendCancelPaymentResultCommand sendCancelPaymentResultCommand = new SendCancelPaymentResultCommand(i);
        // The command is recorded before the attached check, so the cancel result stays queued
        // when no view is attached. afterApply runs only after delivery and removes it.
        viewCommands.beforeApply(sendCancelPaymentResultCommand);

        if (hasNotView()) {
            return;
        }

        // Views are called directly here rather than through the command, and apply makes the same
        // call when Moxy replays the command.
        for (GooglePayView view : views) {
            view.sendCancelPaymentResult(i);
        }

        viewCommands.afterApply(sendCancelPaymentResultCommand);
    }

    @Override
    public void hideLoadingDialog() {
        HideLoadingDialogCommand hideLoadingDialogCommand = new HideLoadingDialogCommand();
        // Each loading-dialog command class keeps only its latest command, placed at the end. A
        // view that attaches later therefore replays show and hide in the order of their last
        // calls.
        viewCommands.beforeApply(hideLoadingDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (GooglePayView view : views) {
            view.hideLoadingDialog();
        }

        viewCommands.afterApply(hideLoadingDialogCommand);
    }

    @Override
    public void showLoadingDialog() {
        ShowLoadingDialogCommand showLoadingDialogCommand = new ShowLoadingDialogCommand();
        viewCommands.beforeApply(showLoadingDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (GooglePayView view : views) {
            view.showLoadingDialog();
        }

        viewCommands.afterApply(showLoadingDialogCommand);
    }

    @Override
    public void showPaymentError(Bundle payload) {
        ShowPaymentErrorCommand showPaymentErrorCommand = new ShowPaymentErrorCommand(payload);
        viewCommands.beforeApply(showPaymentErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (GooglePayView view : views) {
            view.showPaymentError(payload);
        }

        viewCommands.afterApply(showPaymentErrorCommand);
    }

    /**
     * The int is stored so that a queued command can still deliver it to a view that attaches
     * later.
     */
    public class SendCancelPaymentResultCommand extends ViewCommand<GooglePayView> {
        public final int i;

        SendCancelPaymentResultCommand(int i) {
            super("sendCancelPaymentResult", OneExecutionStateStrategy.class);
            this.i = i;
        }

        @Override
        public void apply(GooglePayView view) {
            view.sendCancelPaymentResult(i);
        }
    }

    public class HideLoadingDialogCommand extends ViewCommand<GooglePayView> {

        HideLoadingDialogCommand() {
            super("hideLoadingDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GooglePayView view) {
            view.hideLoadingDialog();
        }
    }

    public class ShowLoadingDialogCommand extends ViewCommand<GooglePayView> {

        ShowLoadingDialogCommand() {
            super("showLoadingDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GooglePayView view) {
            view.showLoadingDialog();
        }
    }

    public class ShowPaymentErrorCommand extends ViewCommand<GooglePayView> {
        /**
         * The payload Bundle is held for a view that attaches after the error.
         */
        public final Bundle payload;

        ShowPaymentErrorCommand(Bundle payload) {
            super("showPaymentError", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(GooglePayView view) {
            view.showPaymentError(payload);
        }
    }
}
