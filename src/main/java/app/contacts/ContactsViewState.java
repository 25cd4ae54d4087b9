/*
 * Moxy view-state proxy for ContactsView: every interface call is wrapped in a command that keeps
 * its arguments, is recorded in viewCommands, and is then forwarded to each attached view. All
 * eight commands use OneExecutionStateStrategy, so beforeApply appends the command to the queue
 * and afterApply removes it once it has been delivered. A call made while no view is attached
 * therefore stays queued and is applied once, through the command's apply, when a view attaches. A
 * call that was delivered is not replayed on a later attach. Each command's tag equals the
 * interface method it relays.
 */
package app.contacts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContactsViewState extends MvpViewState<ContactsView> implements ContactsView {

    /**
     * Captures the resource ID and error flag at call time, so a queued call is replayed with the
     * same arguments.
     */
    public class SetPhoneDescriptionCommand extends ViewCommand<ContactsView> {
        public final int resourceId;
        public final boolean isError;

        SetPhoneDescriptionCommand(int resourceId, boolean isError) {
            // The first argument is the tag; OneExecutionStateStrategy keeps the command only
            // until it has been applied.
            super("setPhoneDescription", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.isError = isError;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.setPhoneDescription(resourceId, isError);
        }
    }

    @Override
    public void setPhoneDescription(int resourceId, boolean isError) {
        SetPhoneDescriptionCommand command = new SetPhoneDescriptionCommand(resourceId, isError);
        // Recording must come before the attach check: if it came after, a call made with no view
        // attached would be lost instead of waiting in the queue.
        viewCommands.beforeApply(command);

        // Example: setPhoneDescription(id, true) made while detached returns here and is delivered
        // from the queue on the next attach.
        if (hasNotView()) return;

        // Each attached view receives the same call.
        for (ContactsView view : views) view.setPhoneDescription(resourceId, isError);

        // afterApply removes the delivered command; skipping it would leave the command queued and
        // replay it on every later attach.
        viewCommands.afterApply(command);
    }

    /**
     * The message is stored as passed, null included, and forwarded unchanged.
     */
    public class ShowSaveErrorCommand extends ViewCommand<ContactsView> {
        public final String message;

        ShowSaveErrorCommand(String message) {
            super("showSaveError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.showSaveError(message);
        }
    }

    @Override
    public void showSaveError(String message) {
        ShowSaveErrorCommand command = new ShowSaveErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView view : views) view.showSaveError(message);

        viewCommands.afterApply(command);
    }

    /**
     * This command has no arguments, but each call makes a new one, so two calls while detached
     * queue two entries and the view sees the success twice.
     */
    public class ShowSaveSuccessCommand extends ViewCommand<ContactsView> {

        ShowSaveSuccessCommand() {
            super("showSaveSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.showSaveSuccess();
        }
    }

    @Override
    public void showSaveSuccess() {
        ShowSaveSuccessCommand command = new ShowSaveSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView view : views) view.showSaveSuccess();

        viewCommands.afterApply(command);
    }

    /**
     * Because the command is dropped after delivery, a view that attaches later gets no enabled
     * state from here.
     */
    public class SetSaveButtonEnabledCommand extends ViewCommand<ContactsView> {
        public final boolean enabled;

        SetSaveButtonEnabledCommand(boolean enabled) {
            super("setSaveButtonEnabled", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.setSaveButtonEnabled(enabled);
        }
    }

    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        SetSaveButtonEnabledCommand command = new SetSaveButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView view : views) view.setSaveButtonEnabled(enabled);

        viewCommands.afterApply(command);
    }

    public class SetEmailDescriptionCommand extends ViewCommand<ContactsView> {
        public final int resourceId;
        public final boolean isError;

        SetEmailDescriptionCommand(int resourceId, boolean isError) {
            super("setEmailDescription", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.isError = isError;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.setEmailDescription(resourceId, isError);
        }
    }

    @Override
    public void setEmailDescription(int resourceId, boolean isError) {
        SetEmailDescriptionCommand command = new SetEmailDescriptionCommand(resourceId, isError);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView view : views) view.setEmailDescription(resourceId, isError);

        viewCommands.afterApply(command);
    }

    public class ShowTaxesContentCommand extends ViewCommand<ContactsView> {

        ShowTaxesContentCommand() {
            super("showTaxesContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.showTaxesContent();
        }
    }

    @Override
    public void showTaxesContent() {
        ShowTaxesContentCommand command = new ShowTaxesContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView view : views) view.showTaxesContent();

        viewCommands.afterApply(command);
    }

    /**
     * Email and phone travel in one command, so both fields are set together on replay.
     */
    public class SetContactFieldsCommand extends ViewCommand<ContactsView> {
        public final String email;
        public final String phone;

        SetContactFieldsCommand(String email, String phone) {
            super("setContactFields", OneExecutionStateStrategy.class);
            this.email = email;
            this.phone = phone;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.setContactFields(email, phone);
        }
    }

    @Override
    public void setContactFields(String email, String phone) {
        SetContactFieldsCommand command = new SetContactFieldsCommand(email, phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView view : views) view.setContactFields(email, phone);

        viewCommands.afterApply(command);
    }

    /**
     * Exit is one-shot too: once delivered, it is not sent to a view that attaches afterwards.
     */
    public class ExitScreenCommand extends ViewCommand<ContactsView> {

        ExitScreenCommand() {
            super("exitScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.exitScreen();
        }
    }

    @Override
    public void exitScreen() {
        ExitScreenCommand command = new ExitScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView view : views) view.exitScreen();

        viewCommands.afterApply(command);
    }
}
