/*
 * Moxy view state that stands between the presenter and the attached DebtView instances. Each
 * interface method builds a ViewCommand that records its arguments and passes it to viewCommands.
 * The command's strategy decides whether it is kept for replay. The call then goes to every
 * attached view, and afterApply lets the strategy update the queue. When a view attaches later,
 * the queued commands are replayed to it through their apply() methods. So a screen that is
 * recreated gets its last toolbar and field data back, while navigation commands are not repeated.
 */
package app.evlera;

import android.os.Bundle;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.DebtType;

public class DebtViewState extends MvpViewState<DebtView> implements DebtView {

    @Override
    public void openAddGrzScreen(long id) {
        OpenAddGrzScreenCommand command = new OpenAddGrzScreenCommand(id);
        // The command is queued before the views are checked, so a call made while no view is
        // attached is still replayed when one attaches.
        viewCommands.beforeApply(command);
        // With no view attached, this returns before afterApply, so the queued command stays
        // pending and the strategy keeps it until the next attach.
        if (hasNotView()) return;
        // Every attached view gets the same id. With two views attached, both open the screen.
        for (DebtView v : views) {
            v.openAddGrzScreen(id);
        }
        // Afterwards the one-execution strategy drops the command, so a later attach does not
        // reopen the screen.
        viewCommands.afterApply(command);
    }

    @Override
    public void fillView(String recipient, int accountId, int kbk, int okatoId) {
        // Each call replaces the earlier fillView entry in the queue. If it is called twice before
        // a view attaches, only the second set of four values is delivered.
        FillViewCommand command = new FillViewCommand(recipient, accountId, kbk, okatoId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.fillView(recipient, accountId, kbk, okatoId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen(String source) {
        OpenMainScreenCommand command = new OpenMainScreenCommand(source);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.openMainScreen(source);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openTransportEditScreen(long id, DebtType type) {
        // The id and the DebtType are stored in the command, so a delayed replay opens the screen
        // with the values given here.
        OpenTransportEditScreenCommand command = new OpenTransportEditScreenCommand(id, type);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.openTransportEditScreen(id, type);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openProfileScreen() {
        OpenProfileScreenCommand command = new OpenProfileScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.openProfileScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Loading and content states are one-shot commands and are not kept for replay after they
        // run. A view that attaches later gets only calls it has not yet received.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.showContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle args) {
        // The Bundle is held by reference in the command until it is dispatched.
        ShowErrorCommand command = new ShowErrorCommand(args);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.showError(args);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // If the view is detached, for example during recreation, the close is held and runs once
        // on the next attach instead of being lost.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initToolbar(int titleRes) {
        // Uses the same add-to-end-single replay as fillView, so only the most recent title
        // resource is reapplied to a new view.
        InitToolbarCommand command = new InitToolbarCommand(titleRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DebtView v : views) {
            v.initToolbar(titleRes);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records the toolbar title resource so it can be replayed to views that attach later.
     */
    public class InitToolbarCommand extends ViewCommand {

        public final int toolbarTitleRes;

        InitToolbarCommand(int toolbarTitleRes) {
            // The tag "initToolbar" is the key the strategy uses to replace the older command of
            // the same tag with this one.
            super("initToolbar", AddToEndSingleStrategy.class);
            this.toolbarTitleRes = toolbarTitleRes;
        }

        public void dispatch(DebtView mvpView) {
            mvpView.initToolbar(toolbarTitleRes);
        }

        @Override
        public void apply(MvpView param) {
            // Moxy applies commands as plain MvpView objects. The cast is valid because this view
            // state only holds DebtView instances.
            this.dispatch((DebtView)param);
        }
    }

    /**
     * Keeps the last recipient, account id, kbk and okatoId so a recreated view shows the same
     * data.
     */
    public class FillViewCommand extends ViewCommand {

        public final String recipient;
        public final int accountId;
        public final int kbk;
        public final int okatoId;

        FillViewCommand(String recipient, int accountId, int kbk, int okatoId) {
            super("fillView", AddToEndSingleStrategy.class);
            this.recipient = recipient;
            this.accountId = accountId;
            this.kbk = kbk;
            this.okatoId = okatoId;
        }

        public void dispatch(DebtView mvpView) {
            mvpView.fillView(recipient, accountId, kbk, okatoId);
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }

    /**
     * The close command is delivered to a view once and then removed from the queue.
     */
    public class CloseScreenCommand extends ViewCommand {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        public void dispatch(DebtView mvpView) {
            mvpView.closeScreen();
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }

    /**
     * Carries the source string to the view unchanged.
     */
    public class OpenMainScreenCommand extends ViewCommand {

        public final String source;

        OpenMainScreenCommand(String source) {
            super("openMainScreen", OneExecutionStateStrategy.class);
            this.source = source;
        }

        public void dispatch(DebtView mvpView) {
            mvpView.openMainScreen(source);
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }

    public class OpenProfileScreenCommand extends ViewCommand {

        OpenProfileScreenCommand() {
            super("openProfileScreen", OneExecutionStateStrategy.class);
        }

        public void dispatch(DebtView mvpView) {
            mvpView.openProfileScreen();
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }

    /**
     * The id is kept as a long, so the full id value passed to openAddGrzScreen reaches the view.
     */
    public class OpenAddGrzScreenCommand extends ViewCommand {

        public final long id;

        OpenAddGrzScreenCommand(long id) {
            super("openAddGrzScreen", OneExecutionStateStrategy.class);
            this.id = id;
        }

        public void dispatch(DebtView mvpView) {
            mvpView.openAddGrzScreen(id);
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }

    /**
     * Both the id and the type go to openTransportEditScreen in the same order they were given.
     */
    public class OpenTransportEditScreenCommand extends ViewCommand {

        public final long id;
        public final DebtType debtType;

        OpenTransportEditScreenCommand(long id, DebtType debtType) {
            super("openTransportEditScreen", OneExecutionStateStrategy.class);
            this.id = id;
            this.debtType = debtType;
        }

        public void dispatch(DebtView mvpView) {
            mvpView.openTransportEditScreen(id, debtType);
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }

    /**
     * Used for the loading state. A one-execution strategy means a finished load is not shown
     * again on reattach.
     */
    public class ShowLoadingCommand extends ViewCommand {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(DebtView mvpView) {
            mvpView.showLoading();
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }

    /**
     * Like ShowLoadingCommand, it runs once per queued call and then leaves the queue.
     */
    public class ShowContentCommand extends ViewCommand {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void dispatch(DebtView mvpView) {
            mvpView.showContent();
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }

    /**
     * Carries the error arguments. If no view is attached they wait in the queue and are shown
     * once.
     */
    public class ShowErrorCommand extends ViewCommand {

        public final Bundle args;

        ShowErrorCommand(Bundle args) {
            super("showError", OneExecutionStateStrategy.class);
            this.args = args;
        }

        public void dispatch(DebtView mvpView) {
            mvpView.showError(args);
        }

        @Override
        public void apply(MvpView param) {
            this.dispatch((DebtView)param);
        }
    }
}
