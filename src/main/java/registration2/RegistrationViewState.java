/*
 * Relays registration presenter calls to any attached views through Moxy commands, so calls made
 * while no view is attached are not lost. Each method builds a command, passes it to
 * viewCommands.beforeApply, returns early when no view is attached, calls every view in views,
 * then calls viewCommands.afterApply. The loading flag and the four field errors use
 * AddToEndSingleStrategy, so only the newest command of each kind is kept and replayed whenever a
 * view attaches. Keyboard hiding, prefill, the general error and the success and failure notices
 * use OneExecutionStateStrategy and run once, either on the current views or on the next one to
 * attach.
 */
package registration2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView {

    /**
     * Calling this with true and then false leaves only the false command stored, so a view that
     * attaches afterwards starts outside the loading state.
     */
    @Override
    public void setRegistrationLoadingState(boolean isEnabled) {
        SetRegistrationLoadingStateCommand command = new SetRegistrationLoadingStateCommand(isEnabled);
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued from beforeApply. One-shot commands are
        // delivered on the next attach because afterApply is skipped here.
        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.setRegistrationLoadingState(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each field error has its own command class, so a new phone error replaces only the previous
     * phone error and leaves the name, surname and email errors in the queue.
     */
    @Override
    public void setPhoneError(String message) {
        SetPhoneErrorCommand command = new SetPhoneErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.setPhoneError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSurnameError(String message) {
        SetSurnameErrorCommand command = new SetSurnameErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.setSurnameError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEmailError(String message) {
        SetEmailErrorCommand command = new SetEmailErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.setEmailError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRegistrationError() {
        ShowRegistrationErrorCommand command = new ShowRegistrationErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.showRegistrationError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setNameError(String message) {
        SetNameErrorCommand command = new SetNameErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.setNameError(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The message goes to every attached view unchanged, and nothing here checks it for null or
     * empty text.
     */
    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRegistrationSuccess(String title) {
        ShowRegistrationSuccessCommand command = new ShowRegistrationSuccessCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.showRegistrationSuccess(title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The four values are captured together in one command, so a view receives them as a single
     * call in the order name, surname, phone, email.
     */
    @Override
    public void presetContactFields(String name, String surname, String phone, String email) {
        PresetContactFieldsCommand command = new PresetContactFieldsCommand(name, surname, phone, email);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView view : views) {
            view.presetContactFields(name, surname, phone, email);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The stored message is what a reattached view shows for the name field. A later setNameError
     * call replaces this command, whatever its message.
     */
    public class SetNameErrorCommand extends ViewCommand<RegistrationView> {

        public final String message;

        SetNameErrorCommand(String message) {
            super("setNameError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setNameError(message);
        }
    }

    /**
     * Carries no data, so whatever the view shows for a failed registration comes from the view
     * itself.
     */
    public class ShowRegistrationErrorCommand extends ViewCommand<RegistrationView> {

        ShowRegistrationErrorCommand() {
            super("showRegistrationError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showRegistrationError();
        }
    }

    /**
     * Being one-shot, it is removed after it has run, so a view recreated later does not receive
     * these values again from this state.
     */
    public class PresetContactFieldsCommand extends ViewCommand<RegistrationView> {

        public final String name;
        public final String surname;
        public final String phone;
        public final String email;

        PresetContactFieldsCommand(String name, String surname, String phone, String email) {
            super("presetContactFields", OneExecutionStateStrategy.class);
            this.name = name;
            this.surname = surname;
            this.phone = phone;
            this.email = email;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.presetContactFields(name, surname, phone, email);
        }
    }

    /**
     * Being one-shot, it is not repeated when a view reattaches. If it is issued with no view
     * attached, it runs once on the next attach.
     */
    public class HideKeyboardCommand extends ViewCommand<RegistrationView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Stored with AddToEndSingleStrategy, so the latest phone message is replayed on each attach
     * until another setPhoneError call replaces it.
     */
    public class SetPhoneErrorCommand extends ViewCommand<RegistrationView> {

        public final String message;

        SetPhoneErrorCommand(String message) {
            super("setPhoneError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setPhoneError(message);
        }
    }

    public class ShowErrorCommand extends ViewCommand<RegistrationView> {

        public final String message;

        ShowErrorCommand(String message) {
            // This message is transient: it is shown once and not replayed after recreation,
            // like the success title.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * Works like the other field errors: the newest email message alone stays in the queue for
     * views that attach later.
     */
    public class SetEmailErrorCommand extends ViewCommand<RegistrationView> {

        public final String message;

        SetEmailErrorCommand(String message) {
            super("setEmailError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setEmailError(message);
        }
    }

    /**
     * The surname error is kept separately from the name error, so setting one never displaces the
     * other.
     */
    public class SetSurnameErrorCommand extends ViewCommand<RegistrationView> {

        public final String message;

        SetSurnameErrorCommand(String message) {
            super("setSurnameError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setSurnameError(message);
        }
    }

    public class ShowRegistrationSuccessCommand extends ViewCommand<RegistrationView> {

        public final String title;

        ShowRegistrationSuccessCommand(String title) {
            // Like the error messages, success runs once. It is not shown again to a view that
            // attaches later.
            super("showRegistrationSuccess", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showRegistrationSuccess(title);
        }
    }

    /**
     * isEnabled is fixed when the command is built. With AddToEndSingleStrategy the newest value
     * alone is replayed on attach, so a reattached view gets the loading state last set.
     */
    public class SetRegistrationLoadingStateCommand extends ViewCommand<RegistrationView> {

        public final boolean isEnabled;

        SetRegistrationLoadingStateCommand(boolean isEnabled) {
            super("setRegistrationLoadingState", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setRegistrationLoadingState(isEnabled);
        }
    }
}
