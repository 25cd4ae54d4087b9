/*
 * Relays each presenter call for the transfer process screen to attached views while recording it
 * as a Moxy command that can be replayed. Every public method builds a command, passes it to the
 * queue before delivery, returns early when no view is attached, otherwise calls the same method
 * on every view and then notifies the queue again. The strategy in each command's constructor
 * decides replay: one-shot commands are removed once delivered, while the retry command stays
 * queued for every later attach.
 */
package app.transfer.ui;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.registration.inner.transfer.process.TransferProcessView;

public class TransferProcessViewState extends MvpViewState<TransferProcessView> implements TransferProcessView {

    @Override
    public void showProgress() {
        FinishTransferBySuccessCommand command = new FinishTransferBySuccessCommand();
        // Queueing comes first so the call is not lost when no view exists yet.
        viewCommands.beforeApply(command);

        // With no view the method stops here and the command stays queued; Moxy applies it when a
        // view attaches, and the one-shot strategy then discards it.
        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.showProgress();
        }

        // Reached only after direct delivery; for a one-execution command this removes it from the
        // queue, so a view attaching later does not show progress a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; apply calls showProgress, and the tag passed to super is the name the queue
     * stores it under.
     */
    public class FinishTransferBySuccessCommand extends ViewCommand<TransferProcessView> {

        FinishTransferBySuccessCommand() {
            super("finishTransferBySuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferProcessView view) {
            view.showProgress();
        }
    }

    @Override
    public void showTransferStatus(String status) {
        // The status is captured in the command so a deferred replay shows the text given at call
        // time.
        ShowTransferStatusCommand command = new ShowTransferStatusCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.showTransferStatus(status);
        }

        viewCommands.afterApply(command);
    }

    public class ShowTransferStatusCommand extends ViewCommand<TransferProcessView> {

        /**
         * Final so the value cannot change between queueing and apply.
         */
        public final String status;

        ShowTransferStatusCommand(String status) {
            super("showTransferStatus", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(TransferProcessView view) {
            view.showTransferStatus(status);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<TransferProcessView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferProcessView view) {
            view.hideProgress();
        }
    }

    @Override
    public void finishTransfer() {
        // Queued under the finishTransferByCancel tag; being one-shot, it reaches each view
        // present at call time, or the first view to attach if none was.
        FinishTransferByCancelCommand command = new FinishTransferByCancelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.finishTransfer();
        }

        viewCommands.afterApply(command);
    }

    public class FinishTransferByCancelCommand extends ViewCommand<TransferProcessView> {

        FinishTransferByCancelCommand() {
            super("finishTransferByCancel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferProcessView view) {
            view.finishTransfer();
        }
    }

    @Override
    public void showError(String message) {
        // This String overload and the Bundle overload below use separate command classes, so both
        // can wait in the queue at once.
        FinishTransferByErrorCommand command = new FinishTransferByErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    public class FinishTransferByErrorCommand extends ViewCommand<TransferProcessView> {

        public final String message;

        FinishTransferByErrorCommand(String message) {
            super("finishTransferByError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TransferProcessView view) {
            view.showError(message);
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<TransferProcessView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferProcessView view) {
            view.showContent();
        }
    }

    @Override
    public void onRetry() {
        // Unlike the rest, this uses AddToEndSingleStrategy: a new call drops any earlier queued
        // command of the same class and appends itself, and it is not removed after delivery, so
        // onRetry runs again on each view that attaches later.
        SetupListenersCommand command = new SetupListenersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.onRetry();
        }

        viewCommands.afterApply(command);
    }

    public class SetupListenersCommand extends ViewCommand<TransferProcessView> {

        SetupListenersCommand() {
            super("setupListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransferProcessView view) {
            view.onRetry();
        }
    }

    @Override
    public void showLoading() {
        // Queued independently of showProgress; if both are called while detached, both replay in
        // call order on attach.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<TransferProcessView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferProcessView view) {
            view.showLoading();
        }
    }

    @Override
    public void showError(Bundle errorBundle) {
        // The Bundle reference is kept in the command until it is applied.
        ShowErrorCommand command = new ShowErrorCommand(errorBundle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TransferProcessView view : views) {
            view.showError(errorBundle);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<TransferProcessView> {

        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(TransferProcessView view) {
            view.showError(errorBundle);
        }
    }

}
