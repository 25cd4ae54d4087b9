/*
 * Moxy view state for BankListView: every method builds a command holding its arguments, records
 * it with its strategy through beforeApply, forwards the call to each attached view and then calls
 * afterApply. Close, back and back-with-result are one-shot commands kept only until first
 * delivered, while the bank list uses AddToEndSingleStrategy so the latest list is replayed to
 * views that attach later.
 */
package ui.bank;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.network.response.Bank;

public class BankListViewState extends MvpViewState<BankListView> implements BankListView {
    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // Recorded before the view check, so a close issued with no view attached is still applied
        // when one attaches.
        this.viewCommands.beforeApply(closeCommand);
        // Early return skips afterApply, which keeps the one-shot command queued for the next
        // attached view.
        if (this.hasNotView()) {
            return;
        }

        for (BankListView view : this.views) {
            view.close();
        }

        // afterApply removes the delivered one-shot command, so reattaching does not close the
        // screen again.
        this.viewCommands.afterApply(closeCommand);
    }

    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        this.viewCommands.beforeApply(goBackCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BankListView view : this.views) {
            view.goBack();
        }

        this.viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void showBankItems(List items) {
        BankListViewState.ShowBankItemsCommand showBankItemsCommand = new BankListViewState.ShowBankItemsCommand(items);
        // Replaces any earlier showBankItems command; the newest list stays stored and is replayed
        // on every later attach.
        this.viewCommands.beforeApply(showBankItemsCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BankListView view : this.views) {
            view.showBankItems(items);
        }

        this.viewCommands.afterApply(showBankItemsCommand);
    }

    @Override
    public void goBackWithResult(Bank result) {
        GoBackWithResultCommand goBackWithResultCommand = new GoBackWithResultCommand(result);
        // The chosen Bank travels inside the command, so a result sent while detached is still
        // delivered once.
        this.viewCommands.beforeApply(goBackWithResultCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BankListView view : this.views) {
            view.goBackWithResult(result);
        }

        this.viewCommands.afterApply(goBackWithResultCommand);
    }

    /**
     * apply is how the view state replays a stored command; it only forwards to call.
     */
    public class ShowBankItemsCommand extends ViewCommand<BankListView> {
        public final List items;

        ShowBankItemsCommand(List items) {
            super("showBankItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void call(BankListView view) {
            view.showBankItems(this.items);
        }

        @Override
        public void apply(BankListView view) {
            call(view);
        }
    }

    public class CloseCommand extends ViewCommand<BankListView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        public void call(BankListView view) {
            view.close();
        }

        @Override
        public void apply(BankListView view) {
            call(view);
        }
    }

    public class GoBackCommand extends ViewCommand<BankListView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        public void call(BankListView view) {
            view.goBack();
        }

        @Override
        public void apply(BankListView view) {
            call(view);
        }
    }

    public class GoBackWithResultCommand extends ViewCommand<BankListView> {
        public final Bank result;

        GoBackWithResultCommand(Bank result) {
            super("goBackWithResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        public void call(BankListView view) {
            view.goBackWithResult(this.result);
        }

        @Override
        public void apply(BankListView view) {
            call(view);
        }
    }
}
