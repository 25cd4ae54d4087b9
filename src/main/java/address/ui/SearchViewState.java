/*
 * Buffers and forwards search-screen commands for the Moxy MVP library. Each SearchView call is
 * wrapped in a ViewCommand and registered with the shared viewCommands queue. If any view is
 * attached, the same method is then called on every attached view and the queue is told the
 * command was applied. The strategy class named in each command's constructor decides what the
 * queue keeps for views that attach later, so a call made while the screen is detached is not
 * lost. showContent, showLoading and showError are overrides this class gets from BaseView, not
 * from SearchView's own list.
 */
package address.ui;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    /**
     * Holds the item list so the queue can apply it again to a view that attaches later.
     */
    public class SetItemsCommand extends ViewCommand<SearchView> {
        public final List<Object> items;

        SetItemsCommand(List<Object> items) {
            // With AddToEndStrategy the command stays queued even after it is applied, and each
            // call adds another entry, so a reattached view receives every setItems call again in
            // order.
            super("setItems", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setItems(items);
        }
    }

    /**
     * The argument goes unchanged both into the command and to every attached view.
     */
    @Override
    public void setItems(List<Object> address) {
        SearchViewState.SetItemsCommand command = new SearchViewState.SetItemsCommand(address);
        // Registering before the view check is what keeps the command when no view is attached;
        // moving it below the early return would drop calls made while the screen is detached.
        this.viewCommands.beforeApply(command);
        // With no view attached the method stops here, leaving the command queued for a view that
        // attaches later.
        if (this.hasNotView()) {
            return;
        }

        // Attached views get the call directly; the command's apply method is not used on this
        // path, only when the queue replays.
        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.setItems(address);
        }
        // Reached only after delivery; for the one-execution commands this is where the queue
        // drops the entry, whereas AddToEndStrategy keeps it.
        this.viewCommands.afterApply(command);
    }

    public class SetSearchTextCommand extends ViewCommand<SearchView> {
        public final String searchText;

        SetSearchTextCommand(String searchText) {
            // OneExecutionStateStrategy keeps the text only until a view has received it once, so
            // a view attached afterwards does not get it again.
            super("setSearchText", OneExecutionStateStrategy.class);
            this.searchText = searchText;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setSearchText(searchText);
        }
    }

    @Override
    public void setSearchText(String searchText) {
        SearchViewState.SetSearchTextCommand command = new SearchViewState.SetSearchTextCommand(searchText);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.setSearchText(searchText);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries no data; issued while detached, it stays queued and runs once on the next attached
     * view.
     */
    public class ExitCommand extends ViewCommand<SearchView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.exit();
        }
    }

    @Override
    public void exit() {
        SearchViewState.ExitCommand command = new SearchViewState.ExitCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.exit();
        }
        this.viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<SearchView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        SearchViewState.HideKeyboardCommand command = new SearchViewState.HideKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.hideKeyboard();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showContent, showLoading and showError follow the same pattern; as one-execution commands
     * none is replayed after delivery, so a view reattached later does not get the last loading or
     * error state back from this queue.
     */
    public class ShowContentCommand extends ViewCommand<SearchView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        SearchViewState.ShowContentCommand command = new SearchViewState.ShowContentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.showContent();
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<SearchView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        SearchViewState.ShowLoadingCommand command = new SearchViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps the Bundle reference for delivery to a view that attaches later.
     */
    public class ShowErrorCommand extends ViewCommand<SearchView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showError(bundle);
        }
    }

    @Override
    public void showError(Bundle bundle) {
        SearchViewState.ShowErrorCommand command = new SearchViewState.ShowErrorCommand(bundle);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.showError(bundle);
        }
        this.viewCommands.afterApply(command);
    }

    public class FillAddressCommand extends ViewCommand<SearchView> {
        public final String address;

        FillAddressCommand(String address) {
            super("fillAddress", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.fillAddress(address);
        }
    }

    @Override
    public void fillAddress(String address) {
        SearchViewState.FillAddressCommand command = new SearchViewState.FillAddressCommand(address);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.fillAddress(address);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Like fillAddress, searchDone is delivered once; its query string is kept only until a view
     * has received it.
     */
    public class SearchDoneCommand extends ViewCommand<SearchView> {
        public final String query;

        SearchDoneCommand(String query) {
            super("searchDone", OneExecutionStateStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.searchDone(query);
        }
    }

    @Override
    public void searchDone(String query) {
        SearchViewState.SearchDoneCommand command = new SearchViewState.SearchDoneCommand(query);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<SearchView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            SearchView view = iterator.next();
            view.searchDone(query);
        }
        this.viewCommands.afterApply(command);
    }
}
