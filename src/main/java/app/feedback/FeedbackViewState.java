/*
 * Moxy view state for the feedback screen: each view method wraps its call in a command, records
 * it in the shared command queue, forwards it to every attached view and then lets the command's
 * strategy settle the queue. Queued commands are replayed to views that attach later, and the
 * strategy chosen for each command decides what stays queued. Most use AddToEndSingleStrategy, so
 * only the latest of each kind is replayed, while hideKeyboard and close use
 * OneExecutionStateStrategy and are dropped once delivered.
 */
package app.feedback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FeedbackViewState extends MvpViewState<FeedbackView> implements FeedbackView {
    @Override
    public void showLikeForm() {
        // Wrapping the call in a command lets it be replayed later; beforeApply enqueues it
        // according to its strategy before any view sees it.
        ShowLikeFormCommand command = new ShowLikeFormCommand();
        viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, so the command stays queued
        // and is applied when a view attaches.
        if (hasNotView()) {
            return;
        }

        // views holds every attached view, and each of them receives the call.
        for (FeedbackView view : views) {
            view.showLikeForm();
        }

        // afterApply lets the command's strategy update the queue after delivery;
        // OneExecutionStateStrategy removes its command at this point.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (FeedbackView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDislikeForm() {
        ShowDislikeFormCommand command = new ShowDislikeFormCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (FeedbackView view : views) {
            view.showDislikeForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String title, String text) {
        // Title and text travel in the command, so a replay shows the same error. Example:
        // showError("A","B") then showError("C","D") leaves only the second command queued, and a
        // newly attached view sees C and D.
        ShowErrorCommand command = new ShowErrorCommand(title, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (FeedbackView view : views) {
            view.showError(title, text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void enableSendButton(boolean enable) {
        // The flag is captured per call; after enableSendButton(true) then
        // enableSendButton(false), only the false command remains queued for replay.
        EnableSendButtonCommand command = new EnableSendButtonCommand(enable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (FeedbackView view : views) {
            view.enableSendButton(enable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // One-shot command: if a view is attached it runs now and afterApply drops it; if none is,
        // it waits in the queue and runs on the next attach only.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (FeedbackView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // Same one-shot pattern as hideKeyboard, so once the command has been delivered a
        // reattached view is not closed again.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (FeedbackView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (FeedbackView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setListeners() {
        // Queued like the display commands, so listeners are set on each view that attaches while
        // this command remains in the queue.
        SetListenersCommand command = new SetListenersCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (FeedbackView view : views) {
            view.setListeners();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command class pairs its method name as tag with a strategy class, and apply repeats the
     * call when Moxy restores state to a view.
     */
    public class SetListenersCommand extends ViewCommand<FeedbackView> {
        SetListenersCommand() {
            super("setListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setListeners();
        }
    }

    public class ShowLikeFormCommand extends ViewCommand<FeedbackView> {

        ShowLikeFormCommand() {
            super("showLikeForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showLikeForm();
        }
    }

    public class ShowDislikeFormCommand extends ViewCommand<FeedbackView> {

        ShowDislikeFormCommand() {
            super("showDislikeForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showDislikeForm();
        }
    }

    public class ShowProgressCommand extends ViewCommand<FeedbackView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowSuccessCommand extends ViewCommand<FeedbackView> {
        ShowSuccessCommand() {
            super("showSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showSuccess();
        }
    }

    public class ShowErrorCommand extends ViewCommand<FeedbackView> {
        /**
         * Final fields fix the arguments at construction, so every replay uses the values of the
         * original call.
         */
        public final String title;
        public final String message;

        ShowErrorCommand(String title, String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showError(title, message);
        }
    }

    public class EnableSendButtonCommand extends ViewCommand<FeedbackView> {
        public final boolean enable;

        EnableSendButtonCommand(boolean enable) {
            super("enableSendButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.enableSendButton(enable);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<FeedbackView> {
        HideKeyboardCommand() {
            // OneExecutionStateStrategy removes this command from the queue after its first
            // delivery.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class CloseCommand extends ViewCommand<FeedbackView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.close();
        }
    }
}
