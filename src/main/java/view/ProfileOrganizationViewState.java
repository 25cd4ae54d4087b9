/*
 * Turns each call the organization page's presenter makes into a command, hands it to the command
 * queue and then forwards it to each attached view. Items, check button, delete dialog, loading,
 * content and error are keep-latest: the queue holds at most one of each kind and replays it to a
 * view that attaches later. The transport, adding, fine list and exit calls are one-shot instead.
 * Every method follows the same order: beforeApply, view check, delivery, afterApply.
 */
package view;

import app.base2.BaseView;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Keeps the latest call of each command and replays it to views that attach later; navigation and exit run once. */
public class ProfileOrganizationViewState extends MvpViewState<ProfileOrganizationView> implements ProfileOrganizationView {

    @Override
    public void setItems(List<Object> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        // beforeApply runs before the view check so the list is queued even with no view attached;
        // the strategy first removes an older SetItemsCommand, so only the newest list stays.
        viewCommands.beforeApply(command);
        // With no view the method stops here, and the queued command waits for the next view to
        // attach.
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.setItems(items);
        // For a keep-latest command afterApply leaves it in the queue, which is what lets it be
        // replayed later.
        viewCommands.afterApply(command);
    }

    public class SetItemsCommand extends ViewCommand<ProfileOrganizationView> {
        /**
         * This holds the same list reference; if the caller changes that list afterwards, a replay
         * shows the changed contents.
         */
        public final List<Object> items;

        SetItemsCommand(List<Object> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.setItems(items);
        }
    }

    @Override
    public void showCheckButton(boolean visible) {
        ShowCheckButtonCommand command = new ShowCheckButtonCommand(visible);
        // Only the last visibility survives: calling true and then false before any view attaches
        // leaves a single command with false to replay.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.showCheckButton(visible);
        viewCommands.afterApply(command);
    }

    public class ShowCheckButtonCommand extends ViewCommand<ProfileOrganizationView> {
        public final boolean visible;

        ShowCheckButtonCommand(boolean visible) {
            super("showCheckButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.showCheckButton(visible);
        }
    }

    @Override
    public void showDeleteDialog(String organizationName) {
        // Kept like the list, so a view that attaches later is asked again to show the dialog for
        // the last organization name passed here.
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(organizationName);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.showDeleteDialog(organizationName);
        viewCommands.afterApply(command);
    }

    public class ShowDeleteDialogCommand extends ViewCommand<ProfileOrganizationView> {
        public final String organizationName;

        ShowDeleteDialogCommand(String organizationName) {
            super("showDeleteDialog", AddToEndSingleStrategy.class);
            this.organizationName = organizationName;
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.showDeleteDialog(organizationName);
        }
    }

    @Override
    public void openTransport(long organizationId) {
        // One-shot: with no view attached the command waits in the queue, and the next view to
        // attach runs it once before it is dropped, so a further attach does not open transport
        // again.
        OpenTransportCommand command = new OpenTransportCommand(organizationId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.openTransport(organizationId);
        // Here afterApply removes the delivered command, so it is never replayed.
        viewCommands.afterApply(command);
    }

    public class OpenTransportCommand extends ViewCommand<ProfileOrganizationView> {
        public final long organizationId;

        OpenTransportCommand(long organizationId) {
            super("openTransport", OneExecutionStateStrategy.class);
            this.organizationId = organizationId;
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.openTransport(organizationId);
        }
    }

    @Override
    public void openAdding(long organizationId) {
        // Queued and dropped the same way as openTransport, carrying the organization id.
        OpenAddingCommand command = new OpenAddingCommand(organizationId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.openAdding(organizationId);
        viewCommands.afterApply(command);
    }

    public class OpenAddingCommand extends ViewCommand<ProfileOrganizationView> {
        public final long organizationId;

        OpenAddingCommand(long organizationId) {
            super("openAdding", OneExecutionStateStrategy.class);
            this.organizationId = organizationId;
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.openAdding(organizationId);
        }
    }

    @Override
    public void openFinelist() {
        // Each call adds its own command: two calls made with no view attached queue two commands,
        // and the next view runs the fine list twice.
        OpenFinelistCommand command = new OpenFinelistCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.openFinelist();
        viewCommands.afterApply(command);
    }

    public class OpenFinelistCommand extends ViewCommand<ProfileOrganizationView> {

        OpenFinelistCommand() {
            super("openFinelist", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.openFinelist();
        }
    }

    @Override
    public void exit() {
        // One-shot like the navigation calls, so a view attaching later is not told to exit again.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.exit();
        viewCommands.afterApply(command);
    }

    public class ExitCommand extends ViewCommand<ProfileOrganizationView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.exit();
        }
    }

    @Override
    public void showLoading() {
        // Loading and content are different kinds, so the queue can hold one of each, and
        // re-queuing moves a kind to the end. showLoading then showContent replays loading first
        // and ends on content, while a further showLoading after that ends the replay on loading.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileOrganizationView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.showLoading();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.showContent();
        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<ProfileOrganizationView> {

        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.showContent();
        }
    }

    @Override
    public void showError(android.os.Bundle payload) {
        // The Bundle is held as passed, and the newest error replaces any earlier queued one.
        ShowErrorCommand command = new ShowErrorCommand(payload);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileOrganizationView view : views) view.showError(payload);
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ProfileOrganizationView> {
        public final android.os.Bundle payload;

        ShowErrorCommand(android.os.Bundle payload) {
            super("showError", AddToEndSingleStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(ProfileOrganizationView view) {
            view.showError(payload);
        }
    }
}
