/*
 * Moxy view state for the web screen. Each WebView2 call, including showContent, showLoading and
 * showError from the base view, becomes a command that is queued through viewCommands and
 * forwarded to every attached view. All seven commands use OneExecutionStateStrategy, so none is
 * kept once a view has received it. A title or URL set while a view is attached is not replayed to
 * a view attaching later, while one set with no view attached is delivered on the next attach.
 */
package app.web2;

import android.os.Bundle;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebViewState
        extends MvpViewState
        implements app.web2.WebView2 {
    public WebViewState() {
    }

    @Override
    public void goBack() {
        // Queued first, so a back request made while no view is attached reaches the next view
        // that attaches.
        GoBackCommand command = new GoBackCommand();
        this.viewCommands.beforeApply(command);
        // Returning skips afterApply, which is what keeps the one-execution command queued until a
        // view attaches.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((app.web2.WebView2) it.next()).goBack();
        }

        // Removes the delivered command from the queue, so the back step is not repeated on the
        // next attach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String title) {
        // Example: setTitle("x") with a view attached reaches that view and then the command is
        // dropped; a view attached afterwards gets no title from this state.
        SetTitleCommand command = new SetTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((app.web2.WebView2) it.next()).setTitle(title);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showContent, showLoading and showError follow the same one-execution path even though
        // they come from the base view.
        ShowContentCommand command = new ShowContentCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((app.web2.WebView2) it.next()).showContent();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void loadUrl(String url) {
        // Calls made while no view is attached all stay queued and are replayed in call order, so
        // two loadUrl calls before attach make the view receive loadUrl twice, first URL first.
        LoadUrlCommand command = new LoadUrlCommand(url);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((app.web2.WebView2) it.next()).loadUrl(url);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((app.web2.WebView2) it.next()).showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle args) {
        // The Bundle object is kept as given and passed to each view unchanged.
        ShowErrorCommand command = new ShowErrorCommand(args);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((app.web2.WebView2) it.next()).showError(args);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Like goBack, a close request is dropped after it has been delivered to the attached
        // views.
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((app.web2.WebView2) it.next()).closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each command pairs a tag with a strategy and replays its call through apply, while perform
     * makes the typed call.
     */
    public class GoBackCommand
            extends ViewCommand {
        GoBackCommand() {
            // The tag names the view method; the strategy decides that afterApply removes the
            // command after delivery.
            super("goBack", OneExecutionStateStrategy.class);
        }

        public void perform(app.web2.WebView2 view) {
            view.goBack();
        }

        @Override
        public void apply(MvpView object) {
            perform((app.web2.WebView2) object);
        }
    }

    public class SetTitleCommand
            extends ViewCommand {

        /**
         * Final, so a replay sets the title from this call.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        public void perform(app.web2.WebView2 view) {
            view.setTitle(this.title);
        }

        @Override
        public void apply(MvpView object) {
            perform((app.web2.WebView2) object);
        }
    }

    public class ShowContentCommand
            extends ViewCommand {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void perform(app.web2.WebView2 view) {
            view.showContent();
        }

        @Override
        public void apply(MvpView object) {
            perform((app.web2.WebView2) object);
        }
    }

    public class ShowLoadingCommand
            extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void perform(app.web2.WebView2 view) {
            view.showLoading();
        }

        @Override
        public void apply(MvpView object) {
            perform((app.web2.WebView2) object);
        }
    }

    public class LoadUrlCommand
            extends ViewCommand {

        /**
         * Final, so a replayed load uses the URL from this call.
         */
        public final String url;

        LoadUrlCommand(String url) {
            super("loadUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void perform(app.web2.WebView2 view) {
            view.loadUrl(this.url);
        }

        @Override
        public void apply(MvpView object) {
            perform((app.web2.WebView2) object);
        }
    }

    public class ShowErrorCommand
            extends ViewCommand {

        /**
         * Error arguments held for a replay to a view that attaches after the error.
         */
        public final Bundle args;

        ShowErrorCommand(Bundle args) {
            super("showError", OneExecutionStateStrategy.class);
            this.args = args;
        }

        public void perform(app.web2.WebView2 view) {
            view.showError(this.args);
        }

        @Override
        public void apply(MvpView object) {
            perform((app.web2.WebView2) object);
        }
    }

    public class CloseScreenCommand
            extends ViewCommand {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        public void perform(app.web2.WebView2 view) {
            view.closeScreen();
        }

        @Override
        public void apply(MvpView object) {
            // Casts the restored view to WebView2, as the forwarding loops above do, then
            // delegates to perform.
            perform((app.web2.WebView2) object);
        }
    }
}
