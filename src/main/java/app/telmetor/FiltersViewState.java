/*
 * Sits between the presenter and any attached FiltersView instances. Each method wraps its
 * arguments in a command and records it with viewCommands.beforeApply. When views are attached, it
 * forwards the call to each of them and then calls afterApply. Recorded commands are replayed
 * through their apply methods to views attached later, so calls made while the screen is detached
 * are not lost. Each command's strategy decides how long it stays recorded.
 */
package app.telmetor;

import android.os.Bundle;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FiltersViewState extends MvpViewState<FiltersView> implements FiltersView {

    @Override
    public void setCleanButtonEnabling(final boolean enabling) {
        SetCleanButtonEnablingCommand setCleanButtonEnablingCommand = new SetCleanButtonEnablingCommand(enabling);
        // Recording happens before the detached check, so the command is queued even when no view
        // exists yet.
        viewCommands.beforeApply(setCleanButtonEnablingCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<FiltersView> views = this.views;

        for (FiltersView view : views) {
            view.setCleanButtonEnabling(enabling);
        }
        // Called only after delivery, so the strategy can drop one-shot commands; for replayed
        // commands the recorded copy remains.
        viewCommands.afterApply(setCleanButtonEnablingCommand);
    }

    public class SetCleanButtonEnablingCommand extends ViewCommand<FiltersView> {
        public final boolean enabling;

        SetCleanButtonEnablingCommand(boolean enabling) {
            // AddToEndSingleStrategy keeps only the newest command of this kind: calling with true
            // and then false leaves a single recorded command holding false.
            super("setCleanButtonEnabling", AddToEndSingleStrategy.class);
            this.enabling = enabling;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.setCleanButtonEnabling(enabling);
        }
    }
    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<FiltersView> views = this.views;

        for (FiltersView view : views) {
            view.close();
        }
        viewCommands.afterApply(closeCommand);
    }

    public class CloseCommand extends ViewCommand<FiltersView> {
        CloseCommand() {
            // OneExecutionStateStrategy delivers the command once and then drops it, so a view
            // attached later is not closed again; if no view is attached, it waits for the next
            // attach.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.close();
        }
    }
    @Override
    public void showCommonError(final Bundle payloadBundle) {
        ShowCommonErrorCommand showCommonErrorCommand = new ShowCommonErrorCommand(payloadBundle);
        viewCommands.beforeApply(showCommonErrorCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<FiltersView> views = this.views;

        for (FiltersView view : views) {
            view.showCommonError(payloadBundle);
        }
        viewCommands.afterApply(showCommonErrorCommand);
    }

    public class ShowCommonErrorCommand extends ViewCommand<FiltersView> {
        public final Bundle payloadBundle;

        ShowCommonErrorCommand(Bundle payloadBundle) {
            // The error bundle is shown once per delivery and is not replayed to a recreated view.
            super("showCommonError", OneExecutionStateStrategy.class);
            this.payloadBundle = payloadBundle;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.showCommonError(payloadBundle);
        }
    }
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<FiltersView> views = this.views;

        for (FiltersView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<FiltersView> {
        ShowProgressCommand() {
            // Both progress commands are one-shot, so once delivered neither is replayed and a
            // reattached view gets no progress state from here.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.showProgress();
        }
    }
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<FiltersView> views = this.views;

        for (FiltersView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<FiltersView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.hideProgress();
        }
    }
    @Override
    public void showFiltersList(final List filters) {
        ShowFiltersListCommand showFiltersListCommand = new ShowFiltersListCommand(filters);
        viewCommands.beforeApply(showFiltersListCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<FiltersView> views = this.views;

        for (FiltersView view : views) {
            view.showFiltersList(filters);
        }
        viewCommands.afterApply(showFiltersListCommand);
    }

    public class ShowFiltersListCommand extends ViewCommand<FiltersView> {
        public final List filters;

        ShowFiltersListCommand(List filters) {
            // Only the latest filter list stays recorded; the command holds the list reference it
            // was given.
            super("showFiltersList", AddToEndSingleStrategy.class);
            this.filters = filters;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.showFiltersList(filters);
        }
    }
}
