/*
 * Queues and relays every ProfileView call through Moxy's MvpViewState. Each method wraps its
 * arguments in a nested ViewCommand and hands it to viewCommands.beforeApply. It then forwards the
 * call to each attached view, if any, and calls afterApply. Button visibility and text, banners,
 * the error flags and the toolbar title use AddToEndSingleStrategy, so only the newest of each
 * stays queued and is replayed to any view that attaches later. fillData, exit, showToast,
 * showContent, showLoading and showError use OneExecutionStateStrategy and are delivered once,
 * then dropped.
 */
package profile.ui;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.profile.entities.Pts;

/**
 * The attached views and the command queue are inherited from MvpViewState; presenters call this
 * class as if it were the view.
 */
public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {

    @Override
    public void setVisibleAcceptButton(boolean visible) {
        SetVisibleAcceptButtonCommand command = new SetVisibleAcceptButtonCommand(visible);
        // Queued before the attached-view check, so a view that attaches later still receives the
        // latest visibility.
        viewCommands.beforeApply(command);

        // An early return skips afterApply; for AddToEndSingleStrategy that changes nothing, as
        // the command stays queued either way.
        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setVisibleAcceptButton(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetVisibleAcceptButtonCommand extends ViewCommand<ProfileView> {
        public final boolean visible;

        SetVisibleAcceptButtonCommand(boolean visible) {
            // A second call replaces the first in the queue: setVisibleAcceptButton(true) then
            // setVisibleAcceptButton(false) leaves only the false command to replay.
            super("setVisibleAcceptButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileView view) {
            view.setVisibleAcceptButton(visible);
        }
    }

    @Override
    public void fillData(Pts pts) {
        FillDataCommand command = new FillDataCommand(pts);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.fillData(pts);
        }

        viewCommands.afterApply(command);
    }

    public class FillDataCommand extends ViewCommand<ProfileView> {
        public final Pts profile;

        FillDataCommand(Pts profile) {
            // One-shot: data sent while no view is attached reaches the next view once and is then
            // dropped, so a view recreated after that does not get it again from this queue.
            super("fillData", OneExecutionStateStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(ProfileView view) {
            view.fillData(profile);
        }
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.exit();
        }

        viewCommands.afterApply(command);
    }

    public class ExitCommand extends ViewCommand<ProfileView> {

        ExitCommand() {
            // One-shot, so a view that attaches after the exit has already run does not receive it
            // again.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.exit();
        }
    }

    @Override
    public void showToast(int toastResId) {
        ShowToastCommand command = new ShowToastCommand(toastResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showToast(toastResId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastCommand extends ViewCommand<ProfileView> {
        public final int toastResId;

        ShowToastCommand(int toastResId) {
            // A toast is not replayed after it has run, even when the view is recreated.
            super("showToast", OneExecutionStateStrategy.class);
            this.toastResId = toastResId;
        }

        @Override
        public void apply(ProfileView view) {
            view.showToast(toastResId);
        }
    }

    @Override
    public void showBanners(List<Object> banners) {
        ShowBannersCommand command = new ShowBannersCommand(banners);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showBanners(banners);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBannersCommand extends ViewCommand<ProfileView> {
        /**
         * Keeps the list reference it was given, so a replayed command passes that same list
         * object.
         */
        public final List<Object> banners;

        ShowBannersCommand(List<Object> banners) {
            // Only the newest banner list stays queued for replay.
            super("showBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(ProfileView view) {
            view.showBanners(banners);
        }
    }

    @Override
    public void setButtonText(int textResId) {
        SetButtonTextCommand command = new SetButtonTextCommand(textResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setButtonText(textResId);
        }

        viewCommands.afterApply(command);
    }

    public class SetButtonTextCommand extends ViewCommand<ProfileView> {
        public final int textResId;

        SetButtonTextCommand(int textResId) {
            // Only the newest button text stays queued and is reapplied to a view that attaches
            // later.
            super("setButtonText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(ProfileView view) {
            view.setButtonText(textResId);
        }
    }

    @Override
    public void setError(boolean isChanged, boolean isAddressChanged, boolean isDiffAddresses,
                         boolean isFirstCellPhoneChanged, boolean isSecondCellPhoneChanged) {

        // All five flags are captured in one command, so a replay restores the whole error state
        // at once rather than through separate calls.
        SetErrorCommand command = new SetErrorCommand(
                isChanged, isAddressChanged, isDiffAddresses,
                isFirstCellPhoneChanged, isSecondCellPhoneChanged
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setError(
                    isChanged, isAddressChanged, isDiffAddresses,
                    isFirstCellPhoneChanged, isSecondCellPhoneChanged
            );
        }

        viewCommands.afterApply(command);
    }

    public class SetErrorCommand extends ViewCommand<ProfileView> {
        public final boolean isChanged;
        public final boolean isAddressChanged;
        public final boolean isDiffAddresses;
        public final boolean isFirstCellPhoneChanged;
        public final boolean isSecondCellPhoneChanged;

        SetErrorCommand(boolean isChanged, boolean isAddressChanged, boolean isDiffAddresses, boolean isFirstCellPhoneChanged, boolean isSecondCellPhoneChanged) {
            // AddToEndSingleStrategy drops any earlier SetErrorCommand: setError(true, false,
            // false, false, false) followed by setError(false, false, false, false, false) leaves
            // only the all-false command queued.
            super("setError", AddToEndSingleStrategy.class);
            this.isChanged = isChanged;
            this.isAddressChanged = isAddressChanged;
            this.isDiffAddresses = isDiffAddresses;
            this.isFirstCellPhoneChanged = isFirstCellPhoneChanged;
            this.isSecondCellPhoneChanged = isSecondCellPhoneChanged;
        }

        @Override
        public void apply(ProfileView view) {
            view.setError(
                    isChanged, isAddressChanged, isDiffAddresses,
                    isFirstCellPhoneChanged, isSecondCellPhoneChanged
            );
        }
    }

    /**
     * showContent, showLoading and showError come from BaseView and use the same
     * queue-then-forward steps.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<ProfileView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showContent();
        }
    }

    @Override
    public void setToolbarTitle(int titleResId) {
        SetToolbarTitleCommand command = new SetToolbarTitleCommand(titleResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setToolbarTitle(titleResId);
        }

        viewCommands.afterApply(command);
    }

    public class SetToolbarTitleCommand extends ViewCommand<ProfileView> {
        public final int titleResId;

        SetToolbarTitleCommand(int titleResId) {
            // The newest toolbar title replaces any earlier one in the queue and is reapplied on
            // attach.
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(ProfileView view) {
            view.setToolbarTitle(titleResId);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileView> {

        ShowLoadingCommand() {
            // One-shot: once applied, loading is not restored to a view that attaches later
            // through this queue.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showLoading();
        }
    }

    @Override
    public void showError(Bundle errorData) {
        ShowErrorCommand command = new ShowErrorCommand(errorData);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showError(errorData);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ProfileView> {
        /**
         * Keeps the Bundle reference as given; the view receives that same object.
         */
        public final Bundle errorData;

        ShowErrorCommand(Bundle errorData) {
            // An error issued while detached is shown once to the next attached view and then
            // dropped.
            super("showError", OneExecutionStateStrategy.class);
            this.errorData = errorData;
        }

        @Override
        public void apply(ProfileView view) {
            view.showError(errorData);
        }
    }
}
