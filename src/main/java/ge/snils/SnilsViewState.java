/*
 * Moxy view state for SnilsView that sits between the caller and the attached views and turns each
 * call into a ViewCommand. Every method follows the same order: queue the command through
 * viewCommands.beforeApply, return early when no view is attached, otherwise run the call on each
 * attached view, then let afterApply settle the queue. Commands built with AddToEndSingleStrategy
 * keep only the latest of their kind for replay to views that attach later.
 * OneExecutionStateStrategy commands are dropped once they have run.
 */
package ge.snils;

import android.os.Bundle;

import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SnilsViewState extends MvpViewState<SnilsView> implements SnilsView {

    /**
     * Template shared by every method below. The command is queued before the view check, so when
     * no view is attached it stays queued and reaches the next view to attach instead of being
     * lost.
     */
    @Override
    public void showCredentialsValidationResult(Map<Integer, String> validationResult) {
        ShowCredentialsValidationResultCommand command = new ShowCredentialsValidationResultCommand(validationResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showCredentialsValidationResult(validationResult);
        }

        // Reached only after delivery. For one-execution commands this is the step that removes
        // them from the queue, so the early return above leaves them pending.
        viewCommands.afterApply(command);
    }

    /**
     * One-execution: the route is delivered once, to the views attached now or, if there are none,
     * to the first view that attaches later, and it is not replayed after that.
     */
    @Override
    public void openTaxes(String route) {
        OpenTaxesCommand openTaxesCommand = new OpenTaxesCommand(route);
        viewCommands.beforeApply(openTaxesCommand);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.openTaxes(route);
        }

        viewCommands.afterApply(openTaxesCommand);
    }

    /**
     * Add-to-end-single: a new call replaces any queued command of this kind, so a re-attached
     * view receives only the latest show value.
     */
    @Override
    public void showRegistrationActions(boolean show) {
        ShowRegistrationActionsCommand showRegistrationActionsCommand = new ShowRegistrationActionsCommand(show);
        viewCommands.beforeApply(showRegistrationActionsCommand);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showRegistrationActions(show);
        }

        viewCommands.afterApply(showRegistrationActionsCommand);
    }

    /**
     * Hiding and showing the input error are separate command classes, so both can sit in the
     * queue; whichever was called last sits nearer the end and is replayed after the other.
     */
    @Override
    public void hideSnilsInputError() {
        HideSnilsInputErrorCommand hideSnilsInputErrorCommand = new HideSnilsInputErrorCommand();
        viewCommands.beforeApply(hideSnilsInputErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.hideSnilsInputError();
        }

        viewCommands.afterApply(hideSnilsInputErrorCommand);
    }

    @Override
    public void openSnilsHelp() {
        OpenSnilsHelpCommand openSnilsHelpCommand = new OpenSnilsHelpCommand();
        viewCommands.beforeApply(openSnilsHelpCommand);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.openSnilsHelp();
        }

        viewCommands.afterApply(openSnilsHelpCommand);
    }

    /**
     * The resource id is stored in the command and replayed as its errorCode field.
     */
    @Override
    public void showSnilsInputError(int resId) {
        ShowSnilsInputErrorCommand showSnilsInputErrorCommand = new ShowSnilsInputErrorCommand(resId);
        viewCommands.beforeApply(showSnilsInputErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showSnilsInputError(resId);
        }

        viewCommands.afterApply(showSnilsInputErrorCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Content, loading and error commands use the one-execution strategy, so a view that attaches
     * after they have run is not told which of these states was shown last.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The string passed to super is the command's tag, and the class selects its queuing strategy;
     * the map given here is the one each later replay hands to the view.
     */
    public class ShowCredentialsValidationResultCommand extends ViewCommand<SnilsView> {
        public final Map<Integer, String> validationResult;

        ShowCredentialsValidationResultCommand(Map<Integer, String> validationResult) {
            super("showCredentialsValidationResult", AddToEndSingleStrategy.class);
            this.validationResult = validationResult;
        }

        @Override
        public void apply(SnilsView view) {
            view.showCredentialsValidationResult(validationResult);
        }
    }

    public class OpenTaxesCommand extends ViewCommand<SnilsView> {
        public final String route;

        OpenTaxesCommand(String route) {
            super("openTaxes", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(SnilsView view) {
            view.openTaxes(route);
        }
    }

    /**
     * show is fixed in the command at call time, so a replay uses the value from that call.
     */
    public class ShowRegistrationActionsCommand extends ViewCommand<SnilsView> {
        public final boolean show;

        ShowRegistrationActionsCommand(boolean show) {
            super("showRegistrationActions", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SnilsView view) {
            view.showRegistrationActions(show);
        }
    }

    public class HideSnilsInputErrorCommand extends ViewCommand<SnilsView> {
        HideSnilsInputErrorCommand() {
            super("hideSnilsInputError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SnilsView view) {
            view.hideSnilsInputError();
        }
    }

    public class OpenSnilsHelpCommand extends ViewCommand<SnilsView> {
        OpenSnilsHelpCommand() {
            super("openSnilsHelp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView view) {
            view.openSnilsHelp();
        }
    }

    public class ShowSnilsInputErrorCommand extends ViewCommand<SnilsView> {
        public final int errorCode;

        ShowSnilsInputErrorCommand(int errorCode) {
            super("showSnilsInputError", AddToEndSingleStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(SnilsView view) {
            view.showSnilsInputError(errorCode);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<SnilsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView view) {
            view.hideKeyboard();
        }
    }

    public class ShowContentCommand extends ViewCommand<SnilsView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView view) {
            view.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SnilsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView view) {
            view.showLoading();
        }
    }

    /**
     * Carries the error Bundle, so a view that attaches before this command has run still receives
     * the same arguments.
     */
    public class ShowErrorCommand extends ViewCommand<SnilsView> {
        public final Bundle errorArgs;

        ShowErrorCommand(Bundle errorArgs) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorArgs = errorArgs;
        }

        @Override
        public void apply(SnilsView view) {
            view.showError(errorArgs);
        }
    }
}
