/*
 * Queues and forwards every ComplaintView call, so a presenter can drive the complaint screen
 * whether or not a view is attached. Each interface method wraps its arguments in a ViewCommand
 * subclass and hands it to viewCommands.beforeApply. If views are attached, it then calls the same
 * method on each one and finishes with afterApply. The strategy class named in each command's
 * constructor decides what stays queued. One-shot events such as error, success, progress,
 * scrolling, keyboard hiding and dialog closing use OneExecutionStateStrategy. Screen state such
 * as data, title, listeners, adapter setup, send button and message visibility uses
 * AddToEndSingleStrategy, so a view that attaches later gets the latest value replayed.
 */
package app.complaint;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ComplaintViewState extends MvpViewState<ComplaintView> implements ComplaintView {

    @Override
    public void scrollBottom(int position) {
        // The command is recorded before any view is touched, so the call is kept even when no
        // view is attached and a view that attaches later receives it through apply.
        ScrollBottomCommand command = new ScrollBottomCommand(position);
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and afterApply is skipped, so the command
        // stays queued until a view attaches.
        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.scrollBottom(position);
        }
        // afterApply lets the strategy prune the queue; for a one-execution command this removes
        // it, so it is not replayed on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.showSuccess();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setMessageVisibility(boolean visible) {
        SetMessageVisibilityCommand command = new SetMessageVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.setMessageVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setData(List list) {
        // The list reference is stored as given; because of AddToEndSingleStrategy, a newer
        // setData replaces this one in the queue and only the latest list is replayed.
        SetDataCommand command = new SetDataCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.setData(list);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setEnableSendButton(boolean enabled) {
        SetEnableSendButtonCommand command = new SetEnableSendButtonCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.setEnableSendButton(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setupAdapter() {
        SetupAdapterCommand command = new SetupAdapterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.setupAdapter();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String err) {
        // Errors are one-shot: once shown to an attached view, afterApply drops the command, so
        // the error is not shown again when a view reattaches.
        ShowErrorCommand command = new ShowErrorCommand(err);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.showError(err);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeDialog() {
        CloseDialogCommand command = new CloseDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.closeDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setListeners() {
        SetListenersCommand command = new SetListenersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.setListeners();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(int titleRes) {
        SetTitleCommand command = new SetTitleCommand(titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ComplaintView view : views) {
            view.setTitle(titleRes);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command passes its method name as the tag; strategies use the tag to find and replace
     * earlier commands of the same kind.
     */
    public class ScrollBottomCommand extends ViewCommand<ComplaintView> {
        public final int position;

        ScrollBottomCommand(int position) {
            super("scrollBottom", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ComplaintView view) {
            view.scrollBottom(position);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<ComplaintView> {

        ShowSuccessCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ComplaintView view) {
            view.showSuccess();
        }
    }

    public class SetMessageVisibilityCommand extends ViewCommand<ComplaintView> {
        public final boolean visible;

        SetMessageVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy removes any earlier command with this tag and appends this
            // one, so only the last visibility value survives in the queue.
            super("setMessageVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ComplaintView view) {
            view.setMessageVisibility(visible);
        }
    }

    public class SetDataCommand extends ViewCommand<ComplaintView> {
        public final List list;

        SetDataCommand(List list) {
            // The stored list is passed to every view that attaches until a newer setData replaces
            // it.
            super("setData", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ComplaintView view) {
            view.setData(list);
        }
    }

    public class SetEnableSendButtonCommand extends ViewCommand<ComplaintView> {
        public final boolean enabled;

        SetEnableSendButtonCommand(boolean enabled) {
            super("setEnableSendButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ComplaintView view) {
            view.setEnableSendButton(enabled);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<ComplaintView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ComplaintView view) {
            view.hideKeyboard();
        }
    }

    public class SetupAdapterCommand extends ViewCommand<ComplaintView> {

        SetupAdapterCommand() {
            // Adapter setup stays in the queue, so each newly attached view runs it again during
            // replay before later state such as data.
            super("setupAdapter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ComplaintView view) {
            view.setupAdapter();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ComplaintView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ComplaintView view) {
            view.showProgress();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ComplaintView> {
        public final String err;

        ShowErrorCommand(String err) {
            super("showError", OneExecutionStateStrategy.class);
            this.err = err;
        }

        @Override
        public void apply(ComplaintView view) {
            view.showError(err);
        }
    }

    public class CloseDialogCommand extends ViewCommand<ComplaintView> {

        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ComplaintView view) {
            view.closeDialog();
        }
    }

    public class SetListenersCommand extends ViewCommand<ComplaintView> {

        SetListenersCommand() {
            // Like adapter setup, listener registration is kept and replayed, so every fresh view
            // instance gets its listeners.
            super("setListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ComplaintView view) {
            view.setListeners();
        }
    }

    public class SetTitleCommand extends ViewCommand<ComplaintView> {
        public final int titleRes;

        SetTitleCommand(int titleRes) {
            // titleRes is passed through unchanged; a view that reattaches gets the most recent
            // title.
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(ComplaintView view) {
            // apply is what the view state invokes when it replays the queued commands to a newly
            // attached view.
            view.setTitle(titleRes);
        }
    }
}
