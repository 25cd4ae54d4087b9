/*
 * Records every AutoPaymentListView call as a command in moxy's queue and forwards it to the
 * attached views, so a view that attaches later can be brought up to date. Each method builds its
 * command, lets the queue apply the command's strategy, stops when no view is attached, and
 * otherwise calls each attached view before letting the queue finish with the command. The list
 * and the two loading calls keep only their newest entry for replay. Details, the exit message,
 * the add dialog and errors are dropped once they have run on a view.
 */
package autopayment;

import android.os.Bundle;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.autopayment.entity.AutoPayment;

/**
 * Moxy view state of AutoPaymentListView: state commands are replayed to a view that attaches later; one-shot
 * commands run once.
 */
public class AutoPaymentListViewState extends MvpViewState<AutoPaymentListView> implements AutoPaymentListView {
    /**
     * beforeApply has to come first so the list is queued even while no view is attached.
     */
    @Override
    public void showItems(java.util.List items) {
        // The command holds the caller's list object itself, so a replay shows that list as it is
        // at replay time.
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentListView view : views) {
            view.showItems(items);
        }

        // For this strategy afterApply leaves the command queued, so a re-attached view gets the
        // newest list.
        viewCommands.afterApply(showItemsCommand);
    }

    @Override
    public void openDetails(AutoPayment payment) {
        OpenDetailsCommand openDetailsCommand = new OpenDetailsCommand(payment);
        viewCommands.beforeApply(openDetailsCommand);

        // With no view, afterApply is skipped and the one-shot command stays queued, so the
        // details open on the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (AutoPaymentListView view : views) {
            view.openDetails(payment);
        }

        // Here afterApply drops the one-shot command, so re-attaching the view does not open the
        // details a second time; a null payment is passed on as it is.
        viewCommands.afterApply(openDetailsCommand);
    }

    @Override
    public void showMessageAndExit(String message) {
        // Queued like openDetails: it runs once, on the next view when none is attached now.
        ShowMessageAndExitCommand showMessageAndExitCommand = new ShowMessageAndExitCommand(message);
        viewCommands.beforeApply(showMessageAndExitCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentListView view : views) {
            view.showMessageAndExit(message);
        }

        viewCommands.afterApply(showMessageAndExitCommand);
    }

    @Override
    public void showAddDialog() {
        ShowAddDialogCommand showAddDialogCommand = new ShowAddDialogCommand();
        viewCommands.beforeApply(showAddDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentListView view : views) {
            view.showAddDialog();
        }

        viewCommands.afterApply(showAddDialogCommand);
    }

    /**
     * Loading and hiding are separate kinds, so both can be queued: after showLoading,
     * hideLoading, showLoading the queue holds hideLoading then showLoading, and a new view ends
     * up loading.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentListView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Errors are one-shot, so a view attaching after the error was shown does not see it again.
     */
    @Override
    public void showError(Bundle payload) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(payload);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentListView view : views) {
            view.showError(payload);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The tag names the method and the strategy class tells the queue how to keep the command;
     * apply repeats the original call on one view.
     */
    public class ShowItemsCommand extends ViewCommand<AutoPaymentListView> {
        public final java.util.List items;

        ShowItemsCommand(java.util.List items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AutoPaymentListView view) {
            view.showItems(items);
        }
    }

    public class OpenDetailsCommand extends ViewCommand<AutoPaymentListView> {
        public final AutoPayment payment;

        OpenDetailsCommand(AutoPayment payment) {
            super("openDetails", OneExecutionStateStrategy.class);
            this.payment = payment;
        }

        @Override
        public void apply(AutoPaymentListView view) {
            view.openDetails(payment);
        }
    }

    public class ShowMessageAndExitCommand extends ViewCommand<AutoPaymentListView> {
        public final String message;

        ShowMessageAndExitCommand(String message) {
            super("showMessageAndExit", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AutoPaymentListView view) {
            view.showMessageAndExit(message);
        }
    }

    public class ShowAddDialogCommand extends ViewCommand<AutoPaymentListView> {

        ShowAddDialogCommand() {
            super("showAddDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AutoPaymentListView view) {
            view.showAddDialog();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AutoPaymentListView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AutoPaymentListView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AutoPaymentListView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AutoPaymentListView view) {
            view.hideLoading();
        }
    }

    /**
     * The payload Bundle is held by reference until the command has run.
     */
    public class ShowErrorCommand extends ViewCommand<AutoPaymentListView> {
        public final Bundle payload;

        ShowErrorCommand(Bundle payload) {
            super("showError", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AutoPaymentListView view) {
            view.showError(payload);
        }
    }
}
