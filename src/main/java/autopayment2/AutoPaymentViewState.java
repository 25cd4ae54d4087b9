/*
 * Sits between a presenter and any attached auto-payment views, turning each call into a Moxy
 * command object that is run on the views and also kept in the command queue. Every method follows
 * the same order: build the command, hand it to viewCommands.beforeApply, stop if no view is
 * attached, call each view, then call viewCommands.afterApply. Commands built with
 * AddToEndSingleStrategy keep only their latest instance and are replayed to a view that attaches
 * later. The rest use OneExecutionStateStrategy and run once, either immediately or on the next
 * attach if no view was present.
 */
package autopayment2;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.autopayment.entity.AutoPayment;

public class AutoPaymentViewState extends MvpViewState<AutoPaymentView> implements AutoPaymentView {

    /**
     * beforeApply must come first because it records the command under its strategy, so when
     * hasNotView returns early the command is already queued and will reach the next view to
     * attach.
     */
    @Override
    public void setupToolbar(String title) {
        SetupToolbarCommand command = new SetupToolbarCommand(title);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which matters for one-shot commands: they stay in the
        // queue and run when a view attaches instead of being dropped.
        if (hasNotView()) return;

        // views may hold more than one attached view, and each one receives the same title.
        for (AutoPaymentView view : views) {
            view.setupToolbar(title);
        }

        // afterApply lets the strategy update the queue after delivery, and for a one-shot command
        // this is the point where it is removed so it does not replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPayAmountPopup() {
        ShowPayAmountPopupCommand command = new ShowPayAmountPopupCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AutoPaymentView view : views) {
            view.showPayAmountPopup();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDisableDialog(String patternTitle) {
        ShowDisableDialogCommand command = new ShowDisableDialogCommand(patternTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AutoPaymentView view : views) {
            view.showDisableDialog(patternTitle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four arguments are captured in the command, so a replay after recreation shows the same
     * enabled flag, title, position and amount. Position is an Integer and is passed through as
     * given, including null.
     */
    @Override
    public void fillCurrentItemInfo(boolean isEnabled, String patternTitle, Integer position, AutoPayment.FineAmount amount) {
        FillCurrentItemInfoCommand command = new FillCurrentItemInfoCommand(isEnabled, patternTitle, position, amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AutoPaymentView view : views) {
            view.fillCurrentItemInfo(isEnabled, patternTitle, position, amount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showContent, showLoading and showError are overrides that AutoPaymentView does not declare
     * itself, so they come through BaseView. They follow the same command pattern as the
     * screen-specific calls.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AutoPaymentView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setupListeners() {
        SetupListenersCommand command = new SetupListenersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AutoPaymentView view : views) {
            view.setupListeners();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AutoPaymentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle data) {
        ShowErrorCommand command = new ShowErrorCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AutoPaymentView view : views) {
            view.showError(data);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Closing goes through the queue like every other call, so it is not lost if the view is
     * detached at that moment.
     */
    @Override
    public void finishAction() {
        FinishActionCommand command = new FinishActionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AutoPaymentView view : views) {
            view.finishAction();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The fields are public and final, so the stored command is a fixed snapshot of the item.
     * AddToEndSingleStrategy replaces any earlier item-info command, so only the latest item is
     * replayed.
     */
    public class FillCurrentItemInfoCommand extends ViewCommand<AutoPaymentView> {

        public final boolean isEnabled;
        public final String patternTitle;
        public final Integer position;
        public final AutoPayment.FineAmount amount;

        FillCurrentItemInfoCommand(boolean isEnabled, String patternTitle, Integer position, AutoPayment.FineAmount amount) {
            super("fillCurrentItemInfo", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
            this.patternTitle = patternTitle;
            this.position = position;
            this.amount = amount;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.fillCurrentItemInfo(isEnabled, patternTitle, position, amount);
        }
    }

    /**
     * Loading, content and error are one-shot, so unlike item info they are not replayed to a view
     * that attaches after they ran. A recreated view regains its toolbar, listeners and item info
     * but not the last loading or content switch.
     */
    public class ShowLoadingCommand extends ViewCommand<AutoPaymentView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowPayAmountPopupCommand extends ViewCommand<AutoPaymentView> {

        ShowPayAmountPopupCommand() {
            super("showPayAmountPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showPayAmountPopup();
        }
    }

    /**
     * The Bundle is stored as given and passed to showError unchanged when the command runs.
     */
    public class ShowErrorCommand extends ViewCommand<AutoPaymentView> {

        public final Bundle data;

        ShowErrorCommand(Bundle data) {
            super("showError", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showError(data);
        }
    }

    public class SetupToolbarCommand extends ViewCommand<AutoPaymentView> {

        public final String title;

        SetupToolbarCommand(String title) {
            super("setupToolbar", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.setupToolbar(title);
        }
    }

    public class ShowDisableDialogCommand extends ViewCommand<AutoPaymentView> {

        public final String patternTitle;

        ShowDisableDialogCommand(String patternTitle) {
            super("showDisableDialog", OneExecutionStateStrategy.class);
            this.patternTitle = patternTitle;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showDisableDialog(patternTitle);
        }
    }

    public class ShowContentCommand extends ViewCommand<AutoPaymentView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * If no view is attached when finishAction is called, this command waits in the queue and
     * closes the first view to attach.
     */
    public class FinishActionCommand extends ViewCommand<AutoPaymentView> {

        FinishActionCommand() {
            super("finishAction", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.finishAction();
        }
    }

    /**
     * AddToEndSingleStrategy keeps this command stored, so every newly attached view gets its
     * listeners set up again, and repeated calls collapse to one entry.
     */
    public class SetupListenersCommand extends ViewCommand<AutoPaymentView> {

        SetupListenersCommand() {
            super("setupListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.setupListeners();
        }
    }
}
