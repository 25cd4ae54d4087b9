/*
 * Moxy view state for PassportView that turns each call into a command. The command is recorded
 * with beforeApply, sent directly to every attached view, and then marked with afterApply. When no
 * view is attached, the method returns before afterApply, leaving the command queued for the next
 * view. Banners and passport data use AddToEndSingleStrategy, so their latest value is replayed to
 * each view that attaches later; every other command uses OneExecutionStateStrategy and is
 * delivered once.
 */
package passport;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.profile.entities.Passport;

public class PassportViewState extends MvpViewState<PassportView> implements PassportView {

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Views are called directly here; a command's apply is used only for views that attach
        // later.
        for (PassportView view : views) {
            view.exit();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued while detached like any one-execution command, so the next attached view still gets a
     * single hideKeyboard call.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes a raw List, which still overrides List<Object> from PassportView because both erase to
     * the same signature.
     */
    @Override
    public void showBanners(List banners) {
        ShowBannersCommand command = new ShowBannersCommand(banners);
        viewCommands.beforeApply(command);

        // Example: two calls while detached leave only the second list queued, since the strategy
        // replaces an earlier command with the same tag.
        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showBanners(banners);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showContent, showLoading and showError are not declared in PassportView itself; they arrive
     * through BaseView and are queued the same way.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Once delivered, the command leaves the queue, so a view attaching afterwards gets no loading
     * call from replay.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A dialog requested while detached is shown once on the next attached view and then dropped
     * from the queue.
     */
    @Override
    public void showDeleteDialog(String message) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showDeleteDialog(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Passport reference is kept as passed, so changes to that object before replay are seen
     * by the view.
     */
    @Override
    public void fillData(Passport passport) {
        FillDataCommand command = new FillDataCommand(passport);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.fillData(passport);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Bundle goes unchanged to each view and stays in the command only until it is delivered.
     */
    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; if sent while detached, the check runs once on the next attached view.
     */
    @Override
    public void checkPassportInputs() {
        CheckPassportInputsCommand command = new CheckPassportInputsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PassportView view : views) {
            view.checkPassportInputs();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A raw Map overrides Map<Integer, String> by erasure; nothing here checks key or value types.
     */
    @Override
    public void showPassportValidationResult(Map result) {
        ShowPassportValidationResultCommand command =
                new ShowPassportValidationResultCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same map instance.
        for (PassportView view : views) {
            view.showPassportValidationResult(result);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag and strategy given to ViewCommand control how the queue treats this command; apply
     * repeats the call on one view.
     */
    public class ExitCommand extends ViewCommand<PassportView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.exit();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<PassportView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * The public final field keeps the banners for replay each time a view attaches, for as long
     * as this is the latest showBanners command.
     */
    public class ShowBannersCommand extends ViewCommand<PassportView> {

        public final List banners;

        ShowBannersCommand(List banners) {
            super("showBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showBanners(banners);
        }
    }

    public class ShowContentCommand extends ViewCommand<PassportView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PassportView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Keeps the message so that a dialog queued while detached shows the same text.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<PassportView> {

        public final String message;

        ShowDeleteDialogCommand(String message) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showDeleteDialog(message);
        }
    }

    /**
     * Follows the same replay rule as banners: the tag "fillData" with AddToEndSingleStrategy
     * keeps only the newest passport.
     */
    public class FillDataCommand extends ViewCommand<PassportView> {

        public final Passport passport;

        FillDataCommand(Passport passport) {
            super("fillData", AddToEndSingleStrategy.class);
            this.passport = passport;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.fillData(passport);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PassportView> {

        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showError(bundle);
        }
    }

    public class CheckPassportInputsCommand extends ViewCommand<PassportView> {

        CheckPassportInputsCommand() {
            super("checkPassportInputs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.checkPassportInputs();
        }
    }

    /**
     * Delivered once, so a view attaching after delivery does not have old validation results
     * replayed to it.
     */
    public class ShowPassportValidationResultCommand extends ViewCommand<PassportView> {

        public final Map validationResult;

        ShowPassportValidationResultCommand(Map validationResult) {
            super("showPassportValidationResult", OneExecutionStateStrategy.class);
            this.validationResult = validationResult;
        }

        @Override
        public void apply(PassportView mvpView) {
            mvpView.showPassportValidationResult(validationResult);
        }
    }
}
