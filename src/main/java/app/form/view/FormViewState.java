/*
 * Implements FormView as a Moxy view state, so each presenter call is wrapped in a ViewCommand and
 * forwarded to every attached form view. Each method registers its command through
 * viewCommands.beforeApply and returns early if no view is attached. Otherwise it calls the view
 * method on each view, then afterApply. Every command here uses OneExecutionStateStrategy, so a
 * call is either delivered at once or held until the next view attaches. After delivery it is
 * removed rather than replayed.
 */
package app.form.view;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FormViewState extends MvpViewState implements FormView {
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        // With no view attached, beforeApply has already queued the command and the early return
        // skips afterApply, so hideKeyboard reaches the next view that attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call; the raw Iterator needs the cast to FormView.
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.hideKeyboard();
        }
        // afterApply removes the one-shot command from the queue because the attached views have
        // already run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setEmailError(String message) {
        // For example, two setEmailError calls made before any view attaches queue two
        // SetEmailErrorCommands, and the new view receives both in call order.
        SetEmailErrorCommand command = new SetEmailErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.setEmailError(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Because SetIconCommand is one-shot, a view recreated after the icon was delivered gets no
     * icon from this view state.
     */
    @Override
    public void setIcon(String iconUrl) {
        SetIconCommand command = new SetIconCommand(iconUrl);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.setIcon(iconUrl);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String title) {
        // Once delivered, the title command is removed, so a view that attaches later does not
        // receive it from the queue.
        SetTitleCommand command = new SetTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.setTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress, showSuccess and showError each queue separately; if several arrive while
        // no view is attached, the new view receives all of them in call order.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.showSuccess();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setSubtitle(String subtitle) {
        SetSubtitleCommand command = new SetSubtitleCommand(subtitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.setSubtitle(subtitle);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeDialog() {
        // A closeDialog issued while detached is replayed on the next attach and closes that view.
        CloseDialogCommand command = new CloseDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.closeDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            FormView view = (FormView) iterator.next();
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replay form of hideKeyboard, with no arguments to keep.
     */
    public class HideKeyboardCommand extends ViewCommand {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void applyToView(FormView formView) {
            formView.hideKeyboard();
        }

        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }

    public class SetEmailErrorCommand extends ViewCommand {
        /**
         * Kept so the message can be passed to a view that attaches after the call.
         */
        public final String message;

        SetEmailErrorCommand(String message) {
            super("setEmailError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(FormView formView) {
            formView.setEmailError(message);
        }

        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }

    public class SetIconCommand extends ViewCommand {
        /**
         * Holds the URL string until replay; nothing here checks or loads it.
         */
        public final String iconUrl;

        SetIconCommand(String iconUrl) {
            super("setIcon", OneExecutionStateStrategy.class);
            this.iconUrl = iconUrl;
        }

        public void applyToView(FormView formView) {
            formView.setIcon(iconUrl);
        }

        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }

    public class SetTitleCommand extends ViewCommand {
        /**
         * The title captured at call time and used unchanged on replay.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        public void applyToView(FormView formView) {
            formView.setTitle(title);
        }

        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }

    public class ShowProgressCommand extends ViewCommand {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        public void applyToView(FormView formView) {
            formView.showProgress();
        }

        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }

    public class ShowSuccessCommand extends ViewCommand {
        ShowSuccessCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        public void applyToView(FormView formView) {
            formView.showSuccess();
        }

        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }

    public class SetSubtitleCommand extends ViewCommand {
        /**
         * Subtitle captured for replay, as in SetTitleCommand.
         */
        public final String subtitle;

        SetSubtitleCommand(String subtitle) {
            super("setSubtitle", OneExecutionStateStrategy.class);
            this.subtitle = subtitle;
        }

        public void applyToView(FormView formView) {
            formView.setSubtitle(subtitle);
        }

        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }

    /**
     * It is dropped from the queue once it reaches a view.
     */
    public class CloseDialogCommand extends ViewCommand {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        public void applyToView(FormView formView) {
            formView.closeDialog();
        }

        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }

    /**
     * Holds the error text for replay; the tag showError matches the view method name.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(FormView formView) {
            formView.showError(message);
        }

        /**
         * Called when queued commands are restored; it casts to FormView and forwards to
         * applyToView.
         */
        @Override
        public void apply(MvpView view) {
            applyToView((FormView) view);
        }
    }
}
