/*
 * Stands between the profile presenter and its views: each call becomes a Moxy view command that
 * is queued, forwarded to every attached view, and then reported as applied. The strategy passed
 * to each command's constructor decides what a reattaching view gets. Setter-like state (accept
 * button visibility, button text, toolbar title, banners, error flags) keeps only its latest call
 * and is replayed. Exit, toasts, loading, content, showError and fillData run once and are then
 * dropped. Every method follows the same order, so the comments on setAcceptButtonVisible hold for
 * all of them.
 */
package app.profile5;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.profile.entities.Dc;

public class ProfileViewState extends MvpViewState<ProfileView>
        implements ProfileView {

    @Override
    public void setAcceptButtonVisible(boolean visible) {
        SetAcceptButtonVisibleCommand setAcceptButtonVisibleCommand = new SetAcceptButtonVisibleCommand(visible);
        // Queue first: AddToEndSingleStrategy drops any earlier command of this class and adds
        // this one, so only the latest visibility is kept for replay.
        viewCommands.beforeApply(setAcceptButtonVisibleCommand);

        // With no view attached nothing is drawn now; the queued command is applied when a view
        // attaches.
        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setAcceptButtonVisible(visible);
        }

        // Lets the strategy act after delivery; for this strategy the command simply stays queued.
        viewCommands.afterApply(setAcceptButtonVisibleCommand);
    }

    @Override
    public void exit() {
        ExitCommand exitCommand = new ExitCommand();
        // Exit uses the one-shot strategy, so a view that attaches after this ran is not told to
        // exit again.
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.exit();
        }

        // Removes the exit command from the queue; skipped when no view is attached, so exit waits
        // for the next view.
        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void showToast(int messageResId) {
        // A toast shown now is not shown again after reattach, but one issued with no view waits
        // in the queue.
        ShowToastCommand showToastCommand = new ShowToastCommand(messageResId);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showToast(messageResId);
        }

        viewCommands.afterApply(showToastCommand);
    }

    @Override
    public void showBanners(List<Object> banners) {
        // The list reference is held in the command, not copied here, so later changes to it show
        // up on replay.
        ShowBannersCommand showBannersCommand = new ShowBannersCommand(banners);
        viewCommands.beforeApply(showBannersCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showBanners(banners);
        }

        viewCommands.afterApply(showBannersCommand);
    }

    @Override
    public void setButtonText(int textId) {
        // Only the latest text id is kept; a reattaching view gets that one.
        SetButtonTextCommand setButtonTextCommand = new SetButtonTextCommand(textId);
        viewCommands.beforeApply(setButtonTextCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setButtonText(textId);
        }

        viewCommands.afterApply(setButtonTextCommand);
    }

    @Override
    public void showContent() {
        // Content, loading and showError each use the one-shot strategy, so a view that attaches
        // after they ran is not put back into content, loading or error state by this class.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void setToolbarTitle(int titleId) {
        // Kept as latest-only state, like the button text.
        SetToolbarTitleCommand setToolbarTitleCommand = new SetToolbarTitleCommand(titleId);
        viewCommands.beforeApply(setToolbarTitleCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setToolbarTitle(titleId);
        }

        viewCommands.afterApply(setToolbarTitleCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showError(Bundle errorBundle) {
        // The Bundle is passed through as is; null is not checked here.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorBundle);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showError(errorBundle);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void fillData(Dc transportDocument) {
        // fillData runs once: after delivery the command is removed, so a view attaching later
        // does not receive the document from this queue.
        FillDataCommand fillDataCommand = new FillDataCommand(transportDocument);
        viewCommands.beforeApply(fillDataCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.fillData(transportDocument);
        }

        viewCommands.afterApply(fillDataCommand);
    }

    @Override
    public void setError(boolean isGalmelor, boolean showEndDate) {
        // Both flags travel in one command, so replay restores the pair from the latest call
        // together.
        SetErrorCommand setErrorCommand = new SetErrorCommand(isGalmelor, showEndDate);
        viewCommands.beforeApply(setErrorCommand);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setError(isGalmelor, showEndDate);
        }

        viewCommands.afterApply(setErrorCommand);
    }

    /**
     * Each nested command stores its arguments in public final fields, and apply makes the same
     * call on the view it is given during replay.
     */
    public class SetAcceptButtonVisibleCommand extends ViewCommand<ProfileView> {

        public final boolean visible;

        SetAcceptButtonVisibleCommand(boolean visible) {
            // The string is the command's tag in Moxy; it matches the method name.
            super("setAcceptButtonVisible",
                AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setAcceptButtonVisible(visible);
        }
    }

    public class ExitCommand extends ViewCommand<ProfileView> {

        ExitCommand() {
            super("exit",
                OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.exit();
        }
    }

    public class ShowToastCommand extends ViewCommand<ProfileView> {

        public final int messageResId;

        ShowToastCommand(int messageResId) {
            super("showToast",
                OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showToast(messageResId);
        }
    }

    public class ShowBannersCommand extends ViewCommand<ProfileView> {

        public final List<Object> banners;

        ShowBannersCommand(List<Object> banners) {
            super("showBanners",
                AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showBanners(banners);
        }
    }

    public class SetButtonTextCommand extends ViewCommand<ProfileView> {

        public final int textId;

        SetButtonTextCommand(int textId) {
            super("setButtonText",
                AddToEndSingleStrategy.class);
            this.textId = textId;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setButtonText(textId);
        }
    }

    public class ShowContentCommand extends ViewCommand<ProfileView> {

        ShowContentCommand() {
            super("showContent",
                OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showContent();
        }
    }

    public class SetToolbarTitleCommand extends ViewCommand<ProfileView> {

        public final int titleId;

        SetToolbarTitleCommand(int titleId) {
            super("setToolbarTitle",
                AddToEndSingleStrategy.class);
            this.titleId = titleId;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setToolbarTitle(titleId);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileView> {

        ShowLoadingCommand() {
            super("showLoading",
                OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Holds the Bundle given to showError until it is applied.
     */
    public class ShowErrorCommand extends ViewCommand<ProfileView> {

        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError",
                OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showError(errorBundle);
        }
    }

    public class FillDataCommand extends ViewCommand<ProfileView> {

        /**
         * Named differently from the interface parameter, but holds the same Dc passed to
         * fillData.
         */
        public final Dc data;

        FillDataCommand(Dc data) {
            super("fillData",
                OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.fillData(data);
        }
    }

    public class SetErrorCommand extends ViewCommand<ProfileView> {

        public final boolean isGalmelor;
        public final boolean showEndDate;

        SetErrorCommand(boolean isGalmelor, boolean showEndDate) {
            super("setError",
                AddToEndSingleStrategy.class);
            this.isGalmelor = isGalmelor;
            this.showEndDate = showEndDate;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setError(isGalmelor, showEndDate);
        }
    }

}
