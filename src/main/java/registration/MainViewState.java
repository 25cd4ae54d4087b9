/*
 * Moxy view state that stands between a presenter and its MainView views, recording each call as a
 * ViewCommand so that a view attaching later gets the state it missed. Every override follows the
 * same steps: build the command, register it with viewCommands, call the method on each attached
 * view, then tell viewCommands the command was applied.
 */
package registration;

import android.os.Bundle;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MainViewState extends MvpViewState implements MainView {

    @Override
    public void fillViews(String title, String subtitle, String imageUrl) {
        FillViewsCommand fillViewsCommand = new FillViewsCommand(title, subtitle, imageUrl);
        // beforeApply runs before the view check, so the strategy stores the command even while no
        // view is attached.
        viewCommands.beforeApply(fillViewsCommand);
        // Returning early skips afterApply, which leaves a one-execution command queued so the
        // next view to attach still receives it once.
        if (hasNotView()) return;
        // views holds every attached view, and each one gets the call directly rather than through
        // the command's apply.
        for (Object view : views) {
            ((MainView)view).fillViews(title, subtitle, imageUrl);
        }
        // afterApply lets the strategy drop what should not be replayed; AddToEndSingleStrategy
        // keeps this command, so reattached views get the latest texts.
        viewCommands.afterApply(fillViewsCommand);
    }

    @Override
    public void enableAddButton() {
        EnableAddButtonCommand enableAddButtonCommand = new EnableAddButtonCommand();
        viewCommands.beforeApply(enableAddButtonCommand);
        if (hasNotView()) return;
        for (Object view : views) {
            ((MainView)view).enableAddButton();
        }
        viewCommands.afterApply(enableAddButtonCommand);
    }

    @Override
    public void setStatusBarTransparent() {
        SetStatusBarTransparentCommand setStatusBarTransparentCommand = new SetStatusBarTransparentCommand();
        viewCommands.beforeApply(setStatusBarTransparentCommand);
        if (hasNotView()) return;
        for (Object view : views) {
            ((MainView)view).setStatusBarTransparent();
        }
        viewCommands.afterApply(setStatusBarTransparentCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (Object view : views) {
            ((MainView)view).showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void openFinelist(long appNotifyOnDate, boolean autoOpenFinelist) {
        OpenFinelistCommand openFinelistCommand = new OpenFinelistCommand(appNotifyOnDate, autoOpenFinelist);
        viewCommands.beforeApply(openFinelistCommand);
        if (hasNotView()) return;
        for (Object view : views) {
            ((MainView)view).openFinelist(appNotifyOnDate, autoOpenFinelist);
        }
        // With OneExecutionStateStrategy, afterApply removes the command, so a view that attaches
        // later does not open finelist again.
        viewCommands.afterApply(openFinelistCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) return;
        for (Object view : views) {
            ((MainView)view).showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;
        for (Object view : views) {
            ((MainView)view).showError(bundle);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Snapshot of a fillViews call, whose public fields hold the arguments that apply passes to a
     * view on replay.
     */
    public class FillViewsCommand extends ViewCommand {
        public final String title;
        public final String subtitle;
        public final String imageUrl;

        FillViewsCommand(String title, String subtitle, String imageUrl) {
            // AddToEndSingleStrategy removes any earlier command with the fillViews tag before
            // appending, so only the latest title, subtitle and image are replayed.
            super("fillViews", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MainView)mvpView).fillViews(this.title, this.subtitle, this.imageUrl);
        }
    }

    public class EnableAddButtonCommand extends ViewCommand {
        EnableAddButtonCommand() {
            // Uses the same keep-latest strategy, so once enabled the button is enabled again on
            // every reattached view.
            super("enableAddButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MainView)mvpView).enableAddButton();
        }
    }

    public class SetStatusBarTransparentCommand extends ViewCommand {
        SetStatusBarTransparentCommand() {
            // The status bar change is one-shot, so replay does not make a recreated view
            // transparent again.
            super("setStatusBarTransparent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MainView)mvpView).setStatusBarTransparent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            // showLoading and showContent are both one-shot, so replay puts a reattached view into
            // neither state.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MainView)mvpView).showLoading();
        }
    }

    public class OpenFinelistCommand extends ViewCommand {
        public final long appNotifyOnDate;
        public final boolean autoOpenFinelist;

        OpenFinelistCommand(long appNotifyOnDate, boolean autoOpenFinelist) {
            super("openFinelist", OneExecutionStateStrategy.class);
            this.appNotifyOnDate = appNotifyOnDate;
            this.autoOpenFinelist = autoOpenFinelist;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MainView)mvpView).openFinelist(this.appNotifyOnDate, this.autoOpenFinelist);
        }
    }

    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MainView)mvpView).showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final Bundle bundle;

        /**
         * The Bundle given to showError is passed on unchanged to the view when the command is
         * applied.
         */
        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MainView)mvpView).showError(this.bundle);
        }
    }
}
