package app.contacts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each call becomes a command in the view-state queue, so a view that attaches later still
 * receives calls made while it was detached.
 */
public class ContactsViewState extends MvpViewState<ContactsView> implements ContactsView {

    /**
     * Holds the call's arguments so the queued call can be replayed unchanged on attach.
     */
    public class SetPhoneDescriptionCommand extends ViewCommand<ContactsView> {
        public final int resourceId;
        public final boolean enabled;

        SetPhoneDescriptionCommand(int resourceId, boolean enabled) {
            super("setPhoneDescription", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.enabled = enabled;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.setPhoneDescription(resourceId, enabled);
        }
    }

    @Override
    public void setPhoneDescription(int resourceId, boolean enabled) {
        SetPhoneDescriptionCommand command = new SetPhoneDescriptionCommand(resourceId, enabled);
        // This must run before the hasNotView check, because it is what queues the command for a
        // view that is not attached yet.
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued and is delivered through apply once a
        // view attaches.
        if (hasNotView()) return;

        for (ContactsView phone : views) phone.setPhoneDescription(resourceId, enabled);

        // Under OneExecutionStateStrategy this removes the command from the queue, so a reattached
        // view does not get it a second time.
        viewCommands.afterApply(command);
    }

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

        for (ContactsView phone : views) phone.showSaveError(message);

        viewCommands.afterApply(command);
    }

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

        for (ContactsView phone : views) phone.showSaveSuccess();

        viewCommands.afterApply(command);
    }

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

    /**
     * The command runs only once, so a view re-created after delivery does not get the last
     * enabled state replayed.
     */
    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        SetSaveButtonEnabledCommand command = new SetSaveButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView phone : views) phone.setSaveButtonEnabled(enabled);

        viewCommands.afterApply(command);
    }

    public class SetEmailDescriptionCommand extends ViewCommand<ContactsView> {
        public final int resourceId;
        public final boolean enabled;

        SetEmailDescriptionCommand(int resourceId, boolean enabled) {
            super("setEmailDescription", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.enabled = enabled;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.setEmailDescription(resourceId, enabled);
        }
    }

    @Override
    public void setEmailDescription(int resourceId, boolean enabled) {
        SetEmailDescriptionCommand command = new SetEmailDescriptionCommand(resourceId, enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView phone : views) phone.setEmailDescription(resourceId, enabled);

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

        for (ContactsView phone : views) phone.showTaxesContent();

        viewCommands.afterApply(command);
    }

    public class SetContactFieldsCommand extends ViewCommand<ContactsView> {
        public final String firstValue;
        public final String secondValue;

        SetContactFieldsCommand(String firstValue, String secondValue) {
            super("setContactFields", OneExecutionStateStrategy.class);
            this.firstValue = firstValue;
            this.secondValue = secondValue;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.setContactFields(firstValue, secondValue);
        }
    }

    @Override
    public void setContactFields(String firstValue, String secondValue) {
        SetContactFieldsCommand command = new SetContactFieldsCommand(firstValue, secondValue);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView phone : views) phone.setContactFields(firstValue, secondValue);

        viewCommands.afterApply(command);
    }

    public class ExitScreenCommand extends ViewCommand<ContactsView> {

        ExitScreenCommand() {
            super("exitScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.exitScreen();
        }
    }

    /**
     * If no view is attached, the exit waits and runs once on whichever view attaches next.
     */
    @Override
    public void exitScreen() {
        ExitScreenCommand command = new ExitScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContactsView phone : views) phone.exitScreen();

        viewCommands.afterApply(command);
    }
}
