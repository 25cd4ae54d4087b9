/*
 * Records and relays every PassportView call for the Moxy MVP library. Each method wraps its
 * arguments in a ViewCommand and passes it to viewCommands.beforeApply, so the command's strategy
 * updates the queue. It then forwards the call to every attached view and calls afterApply.
 * Commands built with OneExecutionStateStrategy run once and are dropped. Commands built with
 * AddToEndSingleStrategy stay queued, keeping only the newest of their type, and are replayed to a
 * view that attaches later. Each nested command stores the call's arguments in public final fields
 * and repeats the call in apply.
 */
package app.form;

import android.os.Bundle;

import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object in place of a real view; the list of attached views and the command
 * queue come from MvpViewState.
 */
public class PassportViewState extends MvpViewState<PassportView> implements PassportView {

    @Override
    public void openTaxes(String taxesSystem) {
        OpenTaxesCommand command = new OpenTaxesCommand(taxesSystem);
        // Queuing happens before the attached-view check so the call is not lost when no view is
        // present; with OneExecutionStateStrategy the command waits in the queue until a view
        // attaches and receives it.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which is what leaves a one-shot command waiting in the
        // queue.
        if (hasNotView()) return;

        for (PassportView view : views) {
            view.openTaxes(taxesSystem);
        }

        // For a one-shot command this removes it from the queue, since every attached view has
        // already run it.
        viewCommands.afterApply(command);
    }

    public class OpenTaxesCommand extends ViewCommand<PassportView> {
        /**
         * Holds the taxesSystem argument under the name text.
         */
        public final String text;

        OpenTaxesCommand(String text) {
            // OneExecutionStateStrategy means this navigation reaches a view once; after it has
            // run it is not replayed when the view reattaches.
            super("openTaxes", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PassportView view) {
            view.openTaxes(text);
        }
    }

    @Override
    public void requestAddPassport() {
        RequestAddPassportCommand command = new RequestAddPassportCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.requestAddPassport();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no fields, so apply just reissues requestAddPassport on the given view.
     */
    public class RequestAddPassportCommand extends ViewCommand<PassportView> {

        RequestAddPassportCommand() {
            super("requestAddPassport", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView view) {
            view.requestAddPassport();
        }
    }

    /**
     * Of all the calls in this class, this is the only one kept for replay after it has run.
     */
    @Override
    public void showRegistrationActions(boolean visible) {
        ShowRegistrationActionsCommand command = new ShowRegistrationActionsCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.showRegistrationActions(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRegistrationActionsCommand extends ViewCommand<PassportView> {
        public final boolean visible;

        ShowRegistrationActionsCommand(boolean visible) {
            // AddToEndSingleStrategy keeps only the latest command of this type queued: calling
            // with true and then false while no view is attached leaves one command, and a view
            // that attaches later receives only false.
            super("showRegistrationActions", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PassportView view) {
            view.showRegistrationActions(visible);
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like the other no-argument commands here, it is one-shot: a hide issued while detached is
     * applied to the next view that attaches and then dropped.
     */
    public class HideKeyboardCommand extends ViewCommand<PassportView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView view) {
            view.hideKeyboard();
        }
    }

    @Override
    public void sendAcceptClick() {
        SendAcceptClickCommand command = new SendAcceptClickCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.sendAcceptClick();
        }

        viewCommands.afterApply(command);
    }

    public class SendAcceptClickCommand extends ViewCommand<PassportView> {

        SendAcceptClickCommand() {
            super("sendAcceptClick", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView view) {
            view.sendAcceptClick();
        }
    }

    /**
     * showContent, showLoading and showError come from BaseView and follow the same
     * queue-then-forward steps.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<PassportView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView view) {
            view.showContent();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<PassportView> {

        ShowLoadingCommand() {
            // Being one-shot, a loading switch issued while detached is delivered once to the next
            // attached view and is not replayed after that.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView view) {
            view.showLoading();
        }
    }

    @Override
    public void showError(Bundle errorData) {
        ShowErrorCommand command = new ShowErrorCommand(errorData);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.showError(errorData);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<PassportView> {
        /**
         * Keeps the Bundle reference it was given; that same object reaches the view when the
         * command is applied.
         */
        public final Bundle errorData;

        ShowErrorCommand(Bundle errorData) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorData = errorData;
        }

        @Override
        public void apply(PassportView view) {
            view.showError(errorData);
        }
    }

    /**
     * If issued while detached, only the first view to attach afterward runs this check; later
     * reattaches do not repeat it.
     */
    @Override
    public void checkPassportInputs() {
        CheckPassportInputsCommand command = new CheckPassportInputsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.checkPassportInputs();
        }

        viewCommands.afterApply(command);
    }

    public class CheckPassportInputsCommand extends ViewCommand<PassportView> {

        CheckPassportInputsCommand() {
            super("checkPassportInputs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView view) {
            view.checkPassportInputs();
        }
    }

    /**
     * Results delivered while detached are queued and shown once when a view attaches.
     */
    @Override
    public void showPassportValidationResult(Map validationResults) {
        ShowPassportValidationResultCommand command = new ShowPassportValidationResultCommand(validationResults);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PassportView view : views) {
            view.showPassportValidationResult(validationResults);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPassportValidationResultCommand extends ViewCommand<PassportView> {
        /**
         * Holds the raw Map as given; its key and value types are not constrained here.
         */
        public final Map validationResults;

        ShowPassportValidationResultCommand(Map validationResults) {
            super("showPassportValidationResult", OneExecutionStateStrategy.class);
            this.validationResults = validationResults;
        }

        @Override
        public void apply(PassportView view) {
            view.showPassportValidationResult(validationResults);
        }
    }
}
