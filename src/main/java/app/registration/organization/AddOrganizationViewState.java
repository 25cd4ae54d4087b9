/*
 * Sits between a presenter and every attached AddOrganizationView. Each interface method builds a
 * command holding its arguments, passes it to the shared viewCommands queue through beforeApply,
 * forwards the same call to each view in views, and then calls afterApply. Each command's apply
 * repeats the call, and the queue uses it to bring a view that attaches later up to date. All
 * eleven commands use AddToEndSingleStrategy, so the queue holds at most one entry per command
 * class, and that entry is from the latest call. Every method runs its steps in the same order:
 * beforeApply, the hasNotView check, forwarding, then afterApply.
 */
package app.registration.organization;

import app.base2.BaseView;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/** Keeps the latest call of each command and replays it to views that attach later. */
public class AddOrganizationViewState extends MvpViewState<AddOrganizationView> implements AddOrganizationView {

    /**
     * The command is queued before the view check, so a call made while no view is attached is not
     * lost. It stays in the queue for the next view that attaches, and the early return skips
     * afterApply.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.closeScreen();
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments, so any number of closeScreen calls leave one queued entry, and a view
     * that attaches later receives closeScreen once.
     */
    public class CloseScreenCommand extends ViewCommand<AddOrganizationView> {

        CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.closeScreen();
        }
    }

    /**
     * Forwarded the same way as closeScreen. Under this strategy the command stays queued after it
     * runs, so a view that reattaches receives retrySearch again.
     */
    @Override
    public void retrySearch() {
        RetrySearchCommand command = new RetrySearchCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.retrySearch();
        viewCommands.afterApply(command);
    }

    public class RetrySearchCommand extends ViewCommand<AddOrganizationView> {

        RetrySearchCommand() {
            super("retrySearch", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.retrySearch();
        }
    }

    /**
     * Worked example: setProgressVisible(true) followed by setProgressVisible(false) leaves only
     * the false command queued, so a view attaching afterwards is told once, with false.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.setProgressVisible(visible);
        viewCommands.afterApply(command);
    }

    public class SetProgressVisibleCommand extends ViewCommand<AddOrganizationView> {
        /**
         * Final, so a replay always repeats exactly the argument of the call that created this
         * command.
         */
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.setProgressVisible(visible);
        }
    }

    /**
     * Same pattern as setProgressVisible, with its own command class. The two flags therefore
     * never replace each other in the queue.
     */
    @Override
    public void setSearchEnabled(boolean enabled) {
        SetSearchEnabledCommand command = new SetSearchEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.setSearchEnabled(enabled);
        viewCommands.afterApply(command);
    }

    public class SetSearchEnabledCommand extends ViewCommand<AddOrganizationView> {
        public final boolean enabled;

        SetSearchEnabledCommand(boolean enabled) {
            super("setSearchEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.setSearchEnabled(enabled);
        }
    }

    @Override
    public void showAddSuccess() {
        ShowAddSuccessCommand command = new ShowAddSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.showAddSuccess();
        viewCommands.afterApply(command);
    }

    public class ShowAddSuccessCommand extends ViewCommand<AddOrganizationView> {

        ShowAddSuccessCommand() {
            super("showAddSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.showAddSuccess();
        }
    }

    @Override
    public void showInitialHint() {
        ShowInitialHintCommand command = new ShowInitialHintCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.showInitialHint();
        viewCommands.afterApply(command);
    }

    public class ShowInitialHintCommand extends ViewCommand<AddOrganizationView> {

        ShowInitialHintCommand() {
            super("showInitialHint", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.showInitialHint();
        }
    }

    /**
     * The list reference is stored in the command as given. Any change made to that list after
     * this call also appears when the command is replayed.
     */
    @Override
    public void showItems(List<Object> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.showItems(items);
        viewCommands.afterApply(command);
    }

    public class ShowItemsCommand extends ViewCommand<AddOrganizationView> {
        /**
         * Same object the presenter passed in, not a copy taken here.
         */
        public final List<Object> items;

        ShowItemsCommand(List<Object> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.showItems(items);
        }
    }

    @Override
    public void showTitle() {
        ShowTitleCommand command = new ShowTitleCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.showTitle();
        viewCommands.afterApply(command);
    }

    public class ShowTitleCommand extends ViewCommand<AddOrganizationView> {

        ShowTitleCommand() {
            super("showTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.showTitle();
        }
    }

    /**
     * Overrides a method the view type inherits. It is queued under its own class, separate from
     * showContent, so both can sit in the queue at once. Each new call moves its command to the
     * end. Example: showLoading, then showContent, then showLoading leaves showContent followed by
     * showLoading, so a late view ends up loading.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<AddOrganizationView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.showLoading();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.showContent();
        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<AddOrganizationView> {

        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.showContent();
        }
    }

    /**
     * The Bundle is kept by reference. Only the most recent error survives in the queue for a view
     * that attaches later.
     */
    @Override
    public void showError(android.os.Bundle payload) {
        ShowErrorCommand command = new ShowErrorCommand(payload);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddOrganizationView view : views) view.showError(payload);
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<AddOrganizationView> {
        public final android.os.Bundle payload;

        ShowErrorCommand(android.os.Bundle payload) {
            super("showError", AddToEndSingleStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AddOrganizationView view) {
            view.showError(payload);
        }
    }
}
