/*
 * Relays every SnilsView call through Moxy's command queue to the attached views, including the
 * loading, content and error calls inherited from BaseView. Each method builds a command holding
 * its arguments, queues it, and runs it on every attached view if there are any. It then calls
 * afterApply so the strategy can settle the queue. Only fillData and showBanners use
 * AddToEndSingleStrategy, so they are the state restored to a view that attaches later. All the
 * other commands are one-shot and are dropped after one delivery. A call made with no view
 * attached stays queued and runs on the next attach.
 */
package profile.snils;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.profile.entities.Snils;

public class SnilsViewState extends MvpViewState<SnilsView> implements SnilsView {
    @Override
    public void showCredentialsValidationResult(Map validationResult) {
        ShowCredentialsValidationResultCommand command = new ShowCredentialsValidationResultCommand(validationResult);
        // Queued before the attach check so that, with no view present, the result is held and
        // delivered once on the next attach.
        viewCommands.beforeApply(command);

        // This early return skips afterApply, which is what keeps the one-shot command pending
        // instead of removing it.
        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showCredentialsValidationResult(validationResult);
        }

        // Reached only when at least one view ran the call; for a one-shot command this removes it
        // from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideSnilsInputError() {
        HideSnilsInputErrorCommand command = new HideSnilsInputErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.hideSnilsInputError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openSnilsHelp() {
        OpenSnilsHelpCommand command = new OpenSnilsHelpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.openSnilsHelp();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Because this and hideSnilsInputError are both one-shot, a view that attaches after both were
     * delivered receives neither of them.
     */
    @Override
    public void showSnilsInputError(int errorMessageId) {
        ShowSnilsInputErrorCommand command = new ShowSnilsInputErrorCommand(errorMessageId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showSnilsInputError(errorMessageId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so exit runs at most once after delivery and is not replayed on re-attach; if it
     * is called with no view attached, it waits for the next one.
     */
    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.exit();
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

        for (SnilsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The raw List parameter overrides List in the interface; the same list object is kept in the
     * command and replayed to later views.
     */
    @Override
    public void showBanners(List banners) {
        ShowBannersCommand command = new ShowBannersCommand(banners);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showBanners(banners);
        }

        viewCommands.afterApply(command);
    }

    /**
     * fillData's command is one of the two kept across attaches, so a view that attaches later is
     * filled with the Snils from the most recent call.
     */
    @Override
    public void fillData(Snils snils) {
        FillDataCommand command = new FillDataCommand(snils);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.fillData(snils);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Loading and content switches are one-shot here, so a view that attaches after delivery has
     * neither replayed.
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

    /**
     * The brand string is stored in the command, so a dialog requested while detached opens with
     * it on attach.
     */
    @Override
    public void showDeleteDialog(String brand) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(brand);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showDeleteDialog(brand);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Bundle is kept by reference in ShowErrorCommand and handed to each view unchanged.
     */
    @Override
    public void showError(Bundle params) {
        ShowErrorCommand command = new ShowErrorCommand(params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showError(params);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy removes any earlier fillData command before adding this one, so the
     * queue holds at most one and replays only the newest snils.
     */
    public class FillDataCommand extends ViewCommand<SnilsView> {

        public final Snils snils;

        FillDataCommand(Snils snils) {
            super("fillData", AddToEndSingleStrategy.class);
            this.snils = snils;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.fillData(snils);
        }
    }

    /**
     * Same replacement rule as FillDataCommand: at most one showBanners command stays queued,
     * carrying the latest banners list.
     */
    public class ShowBannersCommand extends ViewCommand<SnilsView> {

        public final List banners;

        ShowBannersCommand(List banners) {
            super("showBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showBanners(banners);
        }
    }

    public class ShowSnilsInputErrorCommand extends ViewCommand<SnilsView> {

        public final int errorMessageId;

        ShowSnilsInputErrorCommand(int errorMessageId) {
            super("showSnilsInputError", OneExecutionStateStrategy.class);
            this.errorMessageId = errorMessageId;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showSnilsInputError(errorMessageId);
        }
    }

    /**
     * One-shot: the validation map reaches the view once, and a view that attaches later sees no
     * earlier result.
     */
    public class ShowCredentialsValidationResultCommand extends ViewCommand<SnilsView> {

        public final Map validationResult;

        ShowCredentialsValidationResultCommand(Map validationResult) {
            super("showCredentialsValidationResult", OneExecutionStateStrategy.class);
            this.validationResult = validationResult;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showCredentialsValidationResult(validationResult);
        }
    }

    public class HideSnilsInputErrorCommand extends ViewCommand<SnilsView> {

        HideSnilsInputErrorCommand() {
            super("hideSnilsInputError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.hideSnilsInputError();
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<SnilsView> {

        public final String brand;

        ShowDeleteDialogCommand(String brand) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.brand = brand;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showDeleteDialog(brand);
        }
    }

    public class OpenSnilsHelpCommand extends ViewCommand<SnilsView> {

        OpenSnilsHelpCommand() {
            super("openSnilsHelp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.openSnilsHelp();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<SnilsView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ExitCommand extends ViewCommand<SnilsView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.exit();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SnilsView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<SnilsView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Holds the error Bundle while delivery is pending; like every command here except
     * FillDataCommand and ShowBannersCommand, it is removed after it runs.
     */
    public class ShowErrorCommand extends ViewCommand<SnilsView> {

        public final Bundle params;

        ShowErrorCommand(Bundle params) {
            super("showError", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showError(params);
        }
    }
}
