/*
 * Turns every AddManualOrganizationView call, plus the loading, content and error calls inherited
 * through BaseView, into its own ViewCommand subclass under AddToEndSingleStrategy. Each public
 * method builds the command, hands it to viewCommands, calls the same method on each attached view
 * and then reports it applied; with no view attached it returns after queueing. Because each kind
 * of call has its own class, a repeated call replaces only the queued call of that kind and moves
 * to the end of the queue.
 */
package registration.organization.manual;

import app.base2.BaseView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/** Keeps the latest call of each command and replays it to views that attach later. */
public class AddManualOrganizationViewState extends MvpViewState<AddManualOrganizationView> implements AddManualOrganizationView {

    @Override
    public void closeScreen() {
        // Built before the view check, so the call is held in the queue even when no view is
        // attached.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        // Returning here skips afterApply; the queued command reaches the next view when Moxy
        // replays the queue on attach.
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.closeScreen();
        // AddToEndSingleStrategy leaves the applied command queued, so later views also receive
        // it.
        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<AddManualOrganizationView> {

        CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.closeScreen();
        }
    }

    @Override
    public void finishScreen() {
        FinishScreenCommand command = new FinishScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.finishScreen();
        viewCommands.afterApply(command);
    }

    public class FinishScreenCommand extends ViewCommand<AddManualOrganizationView> {

        FinishScreenCommand() {
            super("finishScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.finishScreen();
        }
    }

    @Override
    public void setRegistrationNumberEnabled(boolean enabled) {
        // The two enabled flags use different command classes, so each keeps its own latest value:
        // setRegistrationNumberEnabled(false) followed by setSubmitEnabled(true) leaves both
        // commands in the queue.
        SetRegistrationNumberEnabledCommand command = new SetRegistrationNumberEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.setRegistrationNumberEnabled(enabled);
        viewCommands.afterApply(command);
    }

    public class SetRegistrationNumberEnabledCommand extends ViewCommand<AddManualOrganizationView> {
        /**
         * Holds the argument so that apply can repeat the call with the same value.
         */
        public final boolean enabled;

        SetRegistrationNumberEnabledCommand(boolean enabled) {
            super("setRegistrationNumberEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.setRegistrationNumberEnabled(enabled);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Even a second call with the same value replaces the first command and moves to the end
        // of the queue.
        SetSubmitEnabledCommand command = new SetSubmitEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.setSubmitEnabled(enabled);
        viewCommands.afterApply(command);
    }

    public class SetSubmitEnabledCommand extends ViewCommand<AddManualOrganizationView> {
        public final boolean enabled;

        SetSubmitEnabledCommand(boolean enabled) {
            super("setSubmitEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.setSubmitEnabled(enabled);
        }
    }

    @Override
    public void setTypeName(String name) {
        // Only the latest name is kept; a second call with another name replaces the queued
        // command.
        SetTypeNameCommand command = new SetTypeNameCommand(name);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.setTypeName(name);
        viewCommands.afterApply(command);
    }

    public class SetTypeNameCommand extends ViewCommand<AddManualOrganizationView> {
        /**
         * Stored as passed, null included, and handed unchanged to the view on replay.
         */
        public final String name;

        SetTypeNameCommand(String name) {
            super("setTypeName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.setTypeName(name);
        }
    }

    @Override
    public void showHelpDialog() {
        // Takes no arguments, so the queued command repeats the call exactly.
        ShowHelpDialogCommand command = new ShowHelpDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.showHelpDialog();
        viewCommands.afterApply(command);
    }

    public class ShowHelpDialogCommand extends ViewCommand<AddManualOrganizationView> {

        ShowHelpDialogCommand() {
            super("showHelpDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.showHelpDialog();
        }
    }

    /**
     * Loading and content are separate commands that both stay queued, and replay runs them in
     * queue order, so the most recent call decides. For example, showLoading, showContent,
     * showLoading leaves the queue as content then loading, and a new view ends on loading.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<AddManualOrganizationView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.showLoading();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.showContent();
        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<AddManualOrganizationView> {

        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.showContent();
        }
    }

    @Override
    public void showError(android.os.Bundle payload) {
        // The Bundle is stored by reference, so a view that attaches later gets the same payload
        // object.
        ShowErrorCommand command = new ShowErrorCommand(payload);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddManualOrganizationView view : views) view.showError(payload);
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<AddManualOrganizationView> {
        public final android.os.Bundle payload;

        ShowErrorCommand(android.os.Bundle payload) {
            super("showError", AddToEndSingleStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AddManualOrganizationView view) {
            view.showError(payload);
        }
    }
}
