/*
 * Moxy view state for SearchView, covering its own methods and the showContent, showLoading and
 * showError methods it overrides from the base view. Each call builds a command and records it
 * with viewCommands.beforeApply. It then forwards the call to every attached view and calls
 * afterApply; when no view is attached, the command is only recorded. The five search commands use
 * AddToEndStrategy, which keeps every call in order. The content, loading and error commands are
 * one-shot.
 */
package car.model.choose;

import android.os.Bundle;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.profile.transport.sts.model.entities.CarBrand;
import ru.syredex.android.profile.transport.sts.model.entities.CarModel;

public class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    @Override
    public void setItems(final List<Object> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        // Recorded before the detached check, so a view attached later still receives the items.
        viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<SearchView> views = this.views;

        for (SearchView view : views) {
            view.setItems(items);
        }
        viewCommands.afterApply(setItemsCommand);
    }

    public class SetItemsCommand extends ViewCommand<SearchView> {
        public final List<Object> items;

        SetItemsCommand(List<Object> items) {
            // AddToEndStrategy appends without dropping earlier setItems commands: after three
            // calls, a newly attached view gets all three lists in order and ends on the latest.
            super("setItems", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setItems(items);
        }
    }

    @Override
    public void setSearchText(final String searchText) {
        SetSearchTextCommand setSearchTextCommand = new SetSearchTextCommand(searchText);
        viewCommands.beforeApply(setSearchTextCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<SearchView> views = this.views;

        for (SearchView view : views) {
            view.setSearchText(searchText);
        }
        viewCommands.afterApply(setSearchTextCommand);
    }

    public class SetSearchTextCommand extends ViewCommand<SearchView> {
        public final String searchText;

        SetSearchTextCommand(String searchText) {
            // Each search text is kept in order and replayed in full to a reattached view.
            super("setSearchText", AddToEndStrategy.class);
            this.searchText = searchText;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setSearchText(searchText);
        }
    }

    @Override
    public void searchDone(final CarBrand brand, final CarModel model) {
        SearchDoneCommand searchDoneCommand = new SearchDoneCommand(brand, model);
        viewCommands.beforeApply(searchDoneCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<SearchView> views = this.views;

        for (SearchView view : views) {
            view.searchDone(brand, model);
        }
        viewCommands.afterApply(searchDoneCommand);
    }

    public class SearchDoneCommand extends ViewCommand<SearchView> {
        public final CarBrand brand;
        public final CarModel model;

        SearchDoneCommand(CarBrand brand, CarModel model) {
            // searchDone stays recorded, so a view attached after the search finished receives
            // searchDone again with the same brand and model.
            super("searchDone", AddToEndStrategy.class);
            this.brand = brand;
            this.model = model;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.searchDone(brand, model);
        }
    }

    @Override
    public void exit() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<SearchView> views = this.views;

        for (SearchView view : views) {
            view.exit();
        }
        viewCommands.afterApply(exitCommand);
    }

    public class ExitCommand extends ViewCommand<SearchView> {
        ExitCommand() {
            // exit is also kept and replayed, so a view attached after this call is told to exit
            // again.
            super("exit", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.exit();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<SearchView> views = this.views;

        for (SearchView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<SearchView> {
        HideKeyboardCommand() {
            // Kept in the queue, so every later attach replays hideKeyboard.
            super("hideKeyboard", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Implements the base view's showContent through the same record-then-forward steps.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<SearchView> views = this.views;

        for (SearchView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    public class ShowContentCommand extends ViewCommand<SearchView> {
        ShowContentCommand() {
            // One-shot: once delivered, showContent is dropped and not replayed to a recreated
            // view.
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<SearchView> views = this.views;

        for (SearchView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<SearchView> {
        ShowLoadingCommand() {
            // One-shot like showContent, so a view recreated after loading began does not get
            // showLoading replayed once it was delivered.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showError(final Bundle errorBundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorBundle);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            // We don't have any view instances, just break
            return;
        }
        Set<SearchView> views = this.views;

        for (SearchView view : views) {
            view.showError(errorBundle);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<SearchView> {
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            // The error bundle is delivered once and then dropped from the recorded commands.
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showError(errorBundle);
        }
    }
}
