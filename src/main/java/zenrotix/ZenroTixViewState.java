/*
 * Turns each call of the hidden-INN screen's presenter into a command, queues it and forwards it
 * to every attached view. All eight commands use the one-shot strategy, so nothing is kept after
 * delivery: a view that attaches after the content, an error or a message was shown does not get
 * it again, and the presenter must send it anew. Calls made while no view is attached stay queued
 * and run once, in order, on the next attach.
 */
package zenrotix;

import ru.syredex.android.common.network.response.HiddenInnsContent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every command is one-shot: it is queued until a view receives it and then dropped.
 */
public class ZenroTixViewState extends MvpViewState<ZenroTixView> implements ZenroTixView {

    @Override
    public void showLoader() {
        ShowLoaderCommand command = new ShowLoaderCommand();
        // beforeApply comes first so a call made while detached is still queued; for this strategy
        // it simply appends, so repeated calls queue repeated commands.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the command queued for the next view.
        if (hasNotView()) {
            return;
        }

        for (ZenroTixView view : views) {
            view.showLoader();
        }

        // afterApply removes the delivered command from the queue, so it is not replayed to views
        // that attach later.
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent(HiddenInnsContent content) {
        // showLoader and then showContent with no view attached queue both; the next view runs the
        // loader, then the content, and both are removed afterwards, so a second attach shows
        // neither.
        ShowContentCommand command = new ShowContentCommand(content);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ZenroTixView view : views) {
            view.showContent(content);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ZenroTixView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(int resId) {
        // showError followed by clearError while detached queues both, so the next view shows the
        // error and then clears it, ending without an error.
        ShowErrorCommand command = new ShowErrorCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ZenroTixView view : views) {
            view.showError(resId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearError() {
        ClearErrorCommand command = new ClearErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ZenroTixView view : views) {
            view.clearError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openTaxesPager() {
        // Being one-shot, this navigation is not repeated when a view attaches again.
        OpenTaxesPagerCommand command = new OpenTaxesPagerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ZenroTixView view : views) {
            view.openTaxesPager();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // Two messages sent while detached both stay queued and are shown one after the other on
        // the next attach.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ZenroTixView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog() {
        // The info dialog is requested once; a view attaching later does not reopen it.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ZenroTixView view : views) {
            view.showInfoDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoaderCommand extends ViewCommand<ZenroTixView> {

        ShowLoaderCommand() {
            super("showLoader", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showLoader();
        }
    }

    public class ShowContentCommand extends ViewCommand<ZenroTixView> {
        public final HiddenInnsContent content;

        ShowContentCommand(HiddenInnsContent content) {
            super("showContent", OneExecutionStateStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showContent(content);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<ZenroTixView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.hideKeyboard();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ZenroTixView> {
        public final int resId;

        ShowErrorCommand(int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showError(resId);
        }
    }

    public class ClearErrorCommand extends ViewCommand<ZenroTixView> {

        ClearErrorCommand() {
            super("clearError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.clearError();
        }
    }

    public class OpenTaxesPagerCommand extends ViewCommand<ZenroTixView> {

        OpenTaxesPagerCommand() {
            super("openTaxesPager", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.openTaxesPager();
        }
    }

    public class ShowMessageCommand extends ViewCommand<ZenroTixView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showMessage(message);
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<ZenroTixView> {

        ShowInfoDialogCommand() {
            super("showInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenroTixView view) {
            view.showInfoDialog();
        }
    }
}
