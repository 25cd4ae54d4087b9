/*
 * Turns every ProfileDlView call, including the loading, content and error calls inherited through
 * BaseView, into a command object held in Moxy's command queue for views that attach later. Each
 * public method builds its command, lets viewCommands queue it, calls the same method on every
 * attached view and then reports the command as applied. Each kind of call has its own ViewCommand
 * subclass under AddToEndSingleStrategy, so a new call of one kind displaces the queued call of
 * that kind and moves to the end of the queue, while calls of other kinds stay.
 */
package profileview;

import java.util.List;
import app.base2.BaseView;
import ru.syredex.android.common.entities.Dl;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/** Keeps the latest call of each command and replays it to views that attach later. */
public class ProfileDlViewState extends MvpViewState<ProfileDlView> implements ProfileDlView {

    @Override
    public void setToolbarMenu() {
        // The command is created before the view check, so the call is queued even when no view is
        // attached.
        SetToolbarMenuCommand command = new SetToolbarMenuCommand();
        // AddToEndSingleStrategy drops an earlier queued SetToolbarMenuCommand and appends this
        // one.
        viewCommands.beforeApply(command);
        // With no view the method stops after queueing; Moxy replays the queue to the next view
        // that attaches.
        if (hasNotView()) return;
        // Views are called directly with the same arguments the command holds, so they see what a
        // replay would give them.
        for (ProfileDlView view : views) view.setToolbarMenu();
        // Reached only after the views ran; AddToEndSingleStrategy keeps the command queued at
        // this point.
        viewCommands.afterApply(command);
    }

    public class SetToolbarMenuCommand extends ViewCommand<ProfileDlView> {

        SetToolbarMenuCommand() {
            // Tag and strategy are fixed per class, and the strategy decides how the command is
            // queued against earlier ones.
            super("setToolbarMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileDlView view) {
            view.setToolbarMenu();
        }
    }

    @Override
    public void setError(boolean numberError, boolean issueDateError, boolean experienceDateError) {
        // All three flags travel in one command, so replay restores the latest combination:
        // setError(true, false, false) followed by setError(false, false, true) leaves only the
        // second call in the queue.
        SetErrorCommand command = new SetErrorCommand(numberError, issueDateError, experienceDateError);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.setError(numberError, issueDateError, experienceDateError);
        viewCommands.afterApply(command);
    }

    public class SetErrorCommand extends ViewCommand<ProfileDlView> {
        /**
         * The fields keep the call's arguments so that apply can repeat the call on a view that
         * attaches later.
         */
        public final boolean numberError;
        public final boolean issueDateError;
        public final boolean experienceDateError;

        SetErrorCommand(boolean numberError, boolean issueDateError, boolean experienceDateError) {
            super("setError", AddToEndSingleStrategy.class);
            this.numberError = numberError;
            this.issueDateError = issueDateError;
            this.experienceDateError = experienceDateError;
        }

        @Override
        public void apply(ProfileDlView view) {
            view.setError(numberError, issueDateError, experienceDateError);
        }
    }

    @Override
    public void fillData(Dl dl) {
        // The Dl object is held as passed, and replay gives a later view that same object.
        FillDataCommand command = new FillDataCommand(dl);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.fillData(dl);
        viewCommands.afterApply(command);
    }

    public class FillDataCommand extends ViewCommand<ProfileDlView> {
        public final Dl dl;

        FillDataCommand(Dl dl) {
            super("fillData", AddToEndSingleStrategy.class);
            this.dl = dl;
        }

        @Override
        public void apply(ProfileDlView view) {
            view.fillData(dl);
        }
    }

    @Override
    public void showDeleteDialog(String number) {
        // Only the latest number is kept; a second call replaces the first command.
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(number);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.showDeleteDialog(number);
        viewCommands.afterApply(command);
    }

    public class ShowDeleteDialogCommand extends ViewCommand<ProfileDlView> {
        public final String number;

        ShowDeleteDialogCommand(String number) {
            super("showDeleteDialog", AddToEndSingleStrategy.class);
            this.number = number;
        }

        @Override
        public void apply(ProfileDlView view) {
            view.showDeleteDialog(number);
        }
    }

    @Override
    public void showDuplicateTooltip() {
        // Show and hide tooltip are separate command classes, so both can stay queued and replay
        // runs them in order. For example, showDuplicateTooltip then hideTooltip replays as
        // hidden, and a new showDuplicateTooltip moves to the end, so replay then shows the
        // tooltip.
        ShowDuplicateTooltipCommand command = new ShowDuplicateTooltipCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.showDuplicateTooltip();
        viewCommands.afterApply(command);
    }

    public class ShowDuplicateTooltipCommand extends ViewCommand<ProfileDlView> {

        ShowDuplicateTooltipCommand() {
            super("showDuplicateTooltip", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileDlView view) {
            view.showDuplicateTooltip();
        }
    }

    @Override
    public void hideTooltip() {
        // A new hideTooltip call puts its command at the end of the queue, after any queued show
        // command.
        HideTooltipCommand command = new HideTooltipCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.hideTooltip();
        viewCommands.afterApply(command);
    }

    public class HideTooltipCommand extends ViewCommand<ProfileDlView> {

        HideTooltipCommand() {
            super("hideTooltip", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileDlView view) {
            view.hideTooltip();
        }
    }

    @Override
    public void showAboutDialog() {
        ShowAboutDialogCommand command = new ShowAboutDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.showAboutDialog();
        viewCommands.afterApply(command);
    }

    public class ShowAboutDialogCommand extends ViewCommand<ProfileDlView> {

        ShowAboutDialogCommand() {
            super("showAboutDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileDlView view) {
            view.showAboutDialog();
        }
    }

    @Override
    public void setAcceptButtonVisible(boolean visible) {
        // Only the latest visibility is kept: calling with true and then false leaves a single
        // command holding false.
        SetAcceptButtonVisibleCommand command = new SetAcceptButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.setAcceptButtonVisible(visible);
        viewCommands.afterApply(command);
    }

    public class SetAcceptButtonVisibleCommand extends ViewCommand<ProfileDlView> {
        /**
         * Holds the visibility for replay.
         */
        public final boolean visible;

        SetAcceptButtonVisibleCommand(boolean visible) {
            super("setAcceptButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileDlView view) {
            view.setAcceptButtonVisible(visible);
        }
    }

    @Override
    public void exit() {
        // Like every command in this class, it stays queued after running.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.exit();
        viewCommands.afterApply(command);
    }

    public class ExitCommand extends ViewCommand<ProfileDlView> {

        ExitCommand() {
            super("exit", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileDlView view) {
            view.exit();
        }
    }

    @Override
    public void showBanners(List<Object> banners) {
        // The list is stored as passed, not copied, so replay hands a later view the same list
        // object.
        ShowBannersCommand command = new ShowBannersCommand(banners);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.showBanners(banners);
        viewCommands.afterApply(command);
    }

    public class ShowBannersCommand extends ViewCommand<ProfileDlView> {
        public final List<Object> banners;

        ShowBannersCommand(List<Object> banners) {
            super("showBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(ProfileDlView view) {
            view.showBanners(banners);
        }
    }

    /**
     * showLoading and showContent come through BaseView and are separate commands, so replay ends
     * in whichever state was called last. For example, showLoading, showContent, showLoading
     * leaves the queue as content then loading, so a new view ends on loading.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileDlView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileDlView view) {
            view.showLoading();
        }
    }

    @Override
    public void showContent() {
        // A showContent call moves its command behind any queued loading command, so a later view
        // ends on content.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.showContent();
        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<ProfileDlView> {

        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileDlView view) {
            view.showContent();
        }
    }

    @Override
    public void showError(android.os.Bundle payload) {
        // The Bundle is held by reference and handed unchanged to every view, both now and on
        // replay.
        ShowErrorCommand command = new ShowErrorCommand(payload);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProfileDlView view : views) view.showError(payload);
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ProfileDlView> {
        public final android.os.Bundle payload;

        ShowErrorCommand(android.os.Bundle payload) {
            super("showError", AddToEndSingleStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(ProfileDlView view) {
            view.showError(payload);
        }
    }
}
