/*
 * Moxy view state for FormView: each interface method wraps its call in a ViewCommand and gives it
 * to viewCommands.beforeApply so the queue records it. It then forwards the call to every attached
 * view and finally calls afterApply. When no view is attached, the method returns after
 * beforeApply and leaves the command queued for replay once a view attaches.
 * AddToEndSingleStrategy commands (texts, send-button state, listeners) stay queued, keeping only
 * the newest of each kind. OneExecutionStateStrategy commands (success, progress, error, keyboard,
 * dialog close) are dropped after one delivery.
 */
package app.notenoughdata;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FormViewState extends MvpViewState<FormView> implements FormView {
    @Override
    public void setTexts(int firstText, int secondText) {
        // The command is queued before the view check, so a call made while detached is still
        // replayed later.
        ViewCommand<FormView> viewCommand = new SetTextsCommand(firstText, secondText);
        viewCommands.beforeApply(viewCommand);
        // Returning here skips afterApply, which matters for one-execution commands: they stay
        // queued until an attaching view receives them.
        if (hasNotView()) {
            return;
        }
        // Attached views get the call directly with the same arguments; the command's apply is
        // used only when the queue is replayed.
        Iterator<FormView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setTexts(firstText, secondText);
        }
        // afterApply lets the command's strategy prune the queue now that delivery has succeeded.
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showSuccess() {
        // One-shot: after delivery here the command leaves the queue, so a view that attaches
        // later does not see success again.
        ViewCommand<FormView> viewCommand = new ShowSuccessCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FormView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showSuccess();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setEnableSendButton(boolean enabled) {
        // The queued command replaces any earlier one of its kind, so a reattached view gets only
        // the latest enabled flag.
        ViewCommand<FormView> viewCommand = new SetEnableSendButtonCommand(enabled);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FormView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setEnableSendButton(enabled);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideKeyboard() {
        ViewCommand<FormView> viewCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FormView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideKeyboard();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showProgress() {
        // Progress uses the one-execution strategy, so a view that attaches after delivery does
        // not have progress shown again.
        ViewCommand<FormView> viewCommand = new ShowProgressCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FormView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showProgress();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showError(String message) {
        // The message is passed on unchecked; null reaches both the command and the views as is.
        ViewCommand<FormView> viewCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FormView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showError(message);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void closeDialog() {
        ViewCommand<FormView> viewCommand = new CloseDialogCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FormView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().closeDialog();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setListeners() {
        ViewCommand<FormView> viewCommand = new SetListenersCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FormView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setListeners();
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Replayed on every attach while queued, so a recreated view re-registers its listeners
     * without a new presenter call.
     */
    public class SetListenersCommand
            extends ViewCommand<FormView> {
        SetListenersCommand() {
            super("setListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView formView) {
            formView.setListeners();
        }
    }

    public class SetEnableSendButtonCommand
            extends ViewCommand<FormView> {
        public final boolean enabled;

        SetEnableSendButtonCommand(boolean enabled) {
            super("setEnableSendButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(FormView formView) {
            formView.setEnableSendButton(this.enabled);
        }
    }

    public class SetTextsCommand
            extends ViewCommand<FormView> {
        /**
         * Both ints are stored and replayed unchanged; no range check is done here.
         */
        public final int firstText;
        public final int secondText;

        SetTextsCommand(int firstText, int secondText) {
            super("setTexts", AddToEndSingleStrategy.class);
            this.firstText = firstText;
            this.secondText = secondText;
        }

        @Override
        public void apply(FormView formView) {
            formView.setTexts(this.firstText, this.secondText);
        }
    }

    /**
     * One-shot command: once delivered it is removed, so a later attach does not close the dialog
     * again.
     */
    public class CloseDialogCommand
            extends ViewCommand<FormView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FormView formView) {
            formView.closeDialog();
        }
    }

    public class ShowErrorCommand
            extends ViewCommand<FormView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FormView formView) {
            formView.showError(this.message);
        }
    }

    public class ShowProgressCommand
            extends ViewCommand<FormView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FormView formView) {
            formView.showProgress();
        }
    }

    public class ShowSuccessCommand
            extends ViewCommand<FormView> {
        ShowSuccessCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FormView formView) {
            formView.showSuccess();
        }
    }

    public class HideKeyboardCommand
            extends ViewCommand<FormView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FormView formView) {
            formView.hideKeyboard();
        }
    }
}
