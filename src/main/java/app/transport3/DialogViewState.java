/*
 * Queues each DialogView call as a Moxy command and forwards it to every attached view, so a view
 * that attaches later is brought to the same state. Each method builds its command, passes it to
 * beforeApply, and returns at once if no view is attached. Otherwise it calls the method on each
 * view and finishes with afterApply. updateList, close and enableAcceptButton use
 * AddToEndSingleStrategy, which keeps the newest command of each kind for replay on every attach.
 * showContent, showLoading and showError use OneExecutionStateStrategy and are delivered once.
 */
package app.transport3;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DialogViewState extends MvpViewState<DialogView> implements DialogView {

    @Override
    public void enableAcceptButton() {
        EnableAcceptButtonCommand command = new EnableAcceptButtonCommand();
        // The command is stored before the view check, so the enabled button is restored for a
        // view that attaches later.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogView view : views) {
            view.enableAcceptButton();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // Because close is queued with AddToEndSingleStrategy, a view attaching after this call is
        // closed again during replay.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogView view : views) {
            view.close();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogView view : views) {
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

        for (DialogView view : views) {
            view.showLoading();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle item) {
        ShowErrorCommand command = new ShowErrorCommand(item);
        // A one-shot error held here while no view is attached is removed only after it has been
        // applied once.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogView view : views) {
            view.showError(item);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateList(List list) {
        // A new list replaces any queued UpdateListCommand, so replay sends only the last list.
        UpdateListCommand command = new UpdateListCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogView view : views) {
            view.updateList(list);

        }

        // This strategy does not remove the command here, so the list stays available for later
        // attaches.
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the list for apply, which the queue uses when replaying to a newly attached view.
     */
    public class UpdateListCommand extends ViewCommand<DialogView> {
        public final List list;

        UpdateListCommand(List list) {
            super("updateList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(DialogView mvpView) {
            mvpView.updateList(list);
        }
    }

    public class CloseCommand extends ViewCommand<DialogView> {
        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DialogView mvpView) {
            mvpView.close();
        }
    }

    public class EnableAcceptButtonCommand extends ViewCommand<DialogView> {
        EnableAcceptButtonCommand() {
            super("enableAcceptButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DialogView mvpView) {
            mvpView.enableAcceptButton();
        }
    }

    public class ShowContentCommand extends ViewCommand<DialogView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DialogView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DialogView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DialogView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Keeps the Bundle so a pending error can be applied later.
     */
    public class ShowErrorCommand extends ViewCommand<DialogView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(DialogView mvpView) {
            mvpView.showError(bundle);
        }
    }
}
