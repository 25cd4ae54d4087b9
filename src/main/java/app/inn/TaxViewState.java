/*
 * Relays TaxView calls and inherited BaseView calls from the presenter to attached views, and
 * records each one in Moxy's command queue for replay. Every method keeps the same order: build a
 * command that holds its arguments, call beforeApply, forward to each view only when one is
 * attached, then call afterApply. Input-error, registration-action and keyboard commands use
 * AddToEndSingleStrategy, so the newest command of each class stays queued and is reapplied on
 * every reattach. Navigation, loading, content, error and click commands use
 * OneExecutionStateStrategy and are delivered once.
 */
package app.inn;

import android.os.Bundle;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxViewState extends MvpViewState<TaxView> implements TaxView {
    @Override // app.inn.TaxView
    public void hideInnInputError() {
        HideInnInputErrorCommand hideInnInputErrorCommand = new HideInnInputErrorCommand();
        // Queueing happens before the attach check, so a call made while no view is attached is
        // still applied when one attaches.
        this.viewCommands.beforeApply(hideInnInputErrorCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.hideInnInputError();
            }
            // Under AddToEndSingleStrategy afterApply leaves the command queued, so a recreated
            // view hides the error again on restore.
            this.viewCommands.afterApply(hideInnInputErrorCommand);
        }
    }

    public class HideInnInputErrorCommand extends ViewCommand {
        HideInnInputErrorCommand() {
            // AddToEndSingleStrategy removes only an earlier command of this same class. An
            // earlier showInnInputError stays queued, and call order decides which one wins on
            // replay.
            super("hideInnInputError", AddToEndSingleStrategy.class);
        }

        public void callView(TaxView taxView) {
            taxView.hideInnInputError();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.inn.TaxView
    public void openInnHelp() {
        OpenInnHelpCommand openInnHelpCommand = new OpenInnHelpCommand();
        this.viewCommands.beforeApply(openInnHelpCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.openInnHelp();
            }
            this.viewCommands.afterApply(openInnHelpCommand);
        }
    }

    public class OpenInnHelpCommand extends ViewCommand {
        OpenInnHelpCommand() {
            // One execution means the help screen opens once and does not reopen when the view is
            // recreated.
            super("openInnHelp", OneExecutionStateStrategy.class);
        }

        public void callView(TaxView taxView) {
            taxView.openInnHelp();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.inn.TaxView
    public void showInnInputError(int errorCode) {
        // Example: show(3), hide, then show(5) leaves the queue as hide, show(5). The second show
        // removed the first, so a reattached view ends with error code 5 shown.
        ShowInnInputErrorCommand showInnInputErrorCommand = new ShowInnInputErrorCommand(errorCode);
        this.viewCommands.beforeApply(showInnInputErrorCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.showInnInputError(errorCode);
            }
            this.viewCommands.afterApply(showInnInputErrorCommand);
        }
    }

    public class ShowInnInputErrorCommand extends ViewCommand {
        /**
         * The code is stored so the replay passes the same value. Its meaning is left to the view.
         */
        public final int errorCode;

        ShowInnInputErrorCommand(int errorCode) {
            super("showInnInputError", AddToEndSingleStrategy.class);
            this.errorCode = errorCode;
        }

        public void callView(TaxView taxView) {
            taxView.showInnInputError(this.errorCode);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.inn.TaxView
    public void openTaxes(String taxpayerId) {
        // The taxpayer id is passed through unchanged, both to live views and to the queued
        // command.
        OpenTaxesCommand openTaxesCommand = new OpenTaxesCommand(taxpayerId);
        this.viewCommands.beforeApply(openTaxesCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.openTaxes(taxpayerId);
            }
            this.viewCommands.afterApply(openTaxesCommand);
        }
    }

    public class OpenTaxesCommand extends ViewCommand {
        /**
         * taxName holds the taxpayerId given to openTaxes and is what a delayed replay hands back.
         */
        public final String taxName;

        OpenTaxesCommand(String taxpayerId) {
            super("openTaxes", OneExecutionStateStrategy.class);
            this.taxName = taxpayerId;
        }

        public void callView(TaxView taxView) {
            taxView.openTaxes(this.taxName);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.inn.TaxView
    public void showRegistrationActions(boolean visible) {
        // Repeated calls keep one queued command. For example, true then false leaves only the
        // false command, so a reattached view hides the actions.
        ShowRegistrationActionsCommand showRegistrationActionsCommand = new ShowRegistrationActionsCommand(visible);
        this.viewCommands.beforeApply(showRegistrationActionsCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.showRegistrationActions(visible);
            }
            this.viewCommands.afterApply(showRegistrationActionsCommand);
        }
    }

    public class ShowRegistrationActionsCommand extends ViewCommand {
        /**
         * The last requested visibility is kept so it can be restored on every reattach.
         */
        public final boolean visible;

        ShowRegistrationActionsCommand(boolean visible) {
            super("showRegistrationActions", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void callView(TaxView taxView) {
            taxView.showRegistrationActions(this.visible);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.inn.TaxView
    public void openAddPassport() {
        OpenAddPassportCommand openAddPassportCommand = new OpenAddPassportCommand();
        this.viewCommands.beforeApply(openAddPassportCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.openAddPassport();
            }
            this.viewCommands.afterApply(openAddPassportCommand);
        }
    }

    public class OpenAddPassportCommand extends ViewCommand {
        OpenAddPassportCommand() {
            // Navigation to passport entry is delivered once, so recreating the view does not push
            // the screen again.
            super("openAddPassport", OneExecutionStateStrategy.class);
        }

        public void callView(TaxView taxView) {
            taxView.openAddPassport();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.inn.TaxView
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.hideKeyboard();
            }
            this.viewCommands.afterApply(hideKeyboardCommand);
        }
    }

    public class HideKeyboardCommand extends ViewCommand {
        HideKeyboardCommand() {
            // Kept in the queue, so hiding the keyboard is reapplied each time a view reattaches.
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        public void callView(TaxView taxView) {
            taxView.hideKeyboard();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.inn.TaxView
    public void openTaxDocsAddPassport() {
        OpenTaxDocsAddPassportCommand openTaxDocsAddPassportCommand = new OpenTaxDocsAddPassportCommand();
        this.viewCommands.beforeApply(openTaxDocsAddPassportCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.openTaxDocsAddPassport();
            }
            this.viewCommands.afterApply(openTaxDocsAddPassportCommand);
        }
    }

    public class OpenTaxDocsAddPassportCommand extends ViewCommand {
        OpenTaxDocsAddPassportCommand() {
            super("openTaxDocsAddPassport", OneExecutionStateStrategy.class);
        }

        public void callView(TaxView taxView) {
            taxView.openTaxDocsAddPassport();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    /**
     * showContent, showLoading and showError come from BaseView and follow the same
     * queue-then-forward pattern as the TaxView methods.
     */
    @Override // app.base2.BaseView
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.showContent();
            }
            this.viewCommands.afterApply(showContentCommand);
        }
    }

    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            // A one-time command: after a view has shown the content state, a recreated view does
            // not get this call replayed.
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void callView(TaxView taxView) {
            taxView.showContent();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.inn.TaxView
    public void sendAcceptClick() {
        // The click event goes to the view once, and a command queued while detached fires once on
        // the next attach.
        SendAcceptClickCommand sendAcceptClickCommand = new SendAcceptClickCommand();
        this.viewCommands.beforeApply(sendAcceptClickCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.sendAcceptClick();
            }
            this.viewCommands.afterApply(sendAcceptClickCommand);
        }
    }

    public class SendAcceptClickCommand extends ViewCommand {
        SendAcceptClickCommand() {
            super("sendAcceptClick", OneExecutionStateStrategy.class);
        }

        public void callView(TaxView taxView) {
            taxView.sendAcceptClick();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.base2.BaseView
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            // Loading is also one-time, so a view recreated after delivery gets no replayed
            // loading call.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void callView(TaxView taxView) {
            taxView.showLoading();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }

    @Override // app.base2.BaseView
    public void showError(Bundle bundle) {
        // The same Bundle reference goes to live views and into the queued command.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (TaxView taxView : this.views) {
                taxView.showError(bundle);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        /**
         * errorData keeps the bundle passed to showError for a delayed one-time delivery.
         */
        public final Bundle errorData;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorData = bundle;
        }

        public void callView(TaxView taxView) {
            taxView.showError(this.errorData);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((TaxView) view);
        }
    }
}
