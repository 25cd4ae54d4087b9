/*
 * Stands between a menu presenter and its attached MenuView instances, so that calls made while no
 * view is attached are not lost. Each MenuView method wraps its arguments in a matching
 * ViewCommand and hands it to the Moxy command queue. It then forwards the call to every attached
 * view and tells the queue the command was applied. Commands using AddToEndSingleStrategy (footer,
 * badges, banners, profile) stay queued as the latest state for views that attach later.
 * OneExecutionStateStrategy commands (screen openings, back navigation, share and rate prompts)
 * reach a view at most once and are then dropped.
 */
package app.menu;

import java.util.List;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

@SuppressWarnings({"WeakerAccess", "unchecked"})
public class MenuViewState extends MvpViewState<MenuView> implements MenuView {

    // beforeApply must run before the hasNotView check so the command is recorded even with no
    // view attached. Returning early skips afterApply, which leaves a one-shot command such as
    // this rate prompt queued until a view attaches and receives it.
    @Override
    public void showAppRate(boolean showAppRate) {
        ShowAppRateCommand command = new ShowAppRateCommand(showAppRate);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.showAppRate(showAppRate);
        }
        // afterApply removes this one-shot command from the queue, so a view attaching later will
        // not repeat the rate prompt.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openSettingsScreen() {
        OpenSettingsScreenCommand command = new OpenSettingsScreenCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.openSettingsScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openDocumentsScreen() {
        OpenDocumentsScreenCommand command = new OpenDocumentsScreenCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.openDocumentsScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openGooglePlay() {
        OpenGooglePlayCommand command = new OpenGooglePlayCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.openGooglePlay();
        }
        this.viewCommands.afterApply(command);
    }

    // Back navigation is one-shot: every view attached at call time navigates back in this loop,
    // and the command is then dropped.
    @Override
    public void navigateBack() {
        NavigateBackCommand command = new NavigateBackCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.navigateBack();
        }
        this.viewCommands.afterApply(command);
    }

    // Unlike the open methods, this no-argument call is kept as state, so a view attaching later
    // still runs showMeldetroProfile when it attaches.
    @Override
    public void showMeldetroProfile() {
        ShowMeldetroProfileCommand command = new ShowMeldetroProfileCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.showMeldetroProfile();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openHelpScreen() {
        OpenHelpScreenCommand command = new OpenHelpScreenCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.openHelpScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openMeldetroProfileScreen() {
        OpenMeldetroProfileScreenCommand command = new OpenMeldetroProfileScreenCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.openMeldetroProfileScreen();
        }
        this.viewCommands.afterApply(command);
    }

    // The version string is kept in a SetupFooterCommand that stays queued, so views attaching
    // later also get the footer. A second call replaces the first instead of stacking.
    @Override
    public void setupFooter(String version) {
        SetupFooterCommand command = new SetupFooterCommand(version);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.setupFooter(version);
        }
        this.viewCommands.afterApply(command);
    }

    // Only the newest flag survives in the queue: calling with true and then false leaves a single
    // command holding false, and that is what a view attaching later receives.
    @Override
    public void setVisiblePhoneEmailBadge(boolean isVisible) {
        SetVisiblePhoneEmailBadgeCommand command = new SetVisiblePhoneEmailBadgeCommand(isVisible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.setVisiblePhoneEmailBadge(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openShareDialog() {
        OpenShareDialogCommand command = new OpenShareDialogCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.openShareDialog();
        }
        this.viewCommands.afterApply(command);
    }

    // The command holds the same list reference that was passed in. Changes made to that list
    // after this call therefore show up when the command is replayed to a later view.
    @Override
    public void showBanners(List<?> list) {
        ShowBannersCommand command = new ShowBannersCommand(list);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.showBanners(list);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setVisibleDocumentsBadge(boolean isVisible) {
        SetVisibleDocumentsBadgeCommand command = new SetVisibleDocumentsBadgeCommand(isVisible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (MenuView view : views) {
            view.setVisibleDocumentsBadge(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    // Command classes are non-static inner classes, so each instance keeps a reference to this
    // view state. Their constructors are package-private. The string given to super is the command
    // tag and matches the view method's name.
    public class OpenShareDialogCommand extends ViewCommand<MenuView> {
        OpenShareDialogCommand() {
            super("openShareDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.openShareDialog();
        }
    }

    // The flag is final and public, so a stored command replays the exact value passed to
    // showAppRate. The one-shot strategy drops the command once it has reached a view.
    public class ShowAppRateCommand extends ViewCommand<MenuView> {
        public final boolean showAppRate;

        ShowAppRateCommand(boolean showAppRate) {
            super("showAppRate", OneExecutionStateStrategy.class);
            this.showAppRate = showAppRate;
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.showAppRate(showAppRate);
        }
    }

    public class OpenGooglePlayCommand extends ViewCommand<MenuView> {
        OpenGooglePlayCommand() {
            super("openGooglePlay", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.openGooglePlay();
        }
    }

    public class NavigateBackCommand extends ViewCommand<MenuView> {
        NavigateBackCommand() {
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.navigateBack();
        }
    }

    public class OpenDocumentsScreenCommand extends ViewCommand<MenuView> {
        OpenDocumentsScreenCommand() {
            super("openDocumentsScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.openDocumentsScreen();
        }
    }

    public class OpenHelpScreenCommand extends ViewCommand<MenuView> {
        OpenHelpScreenCommand() {
            super("openHelpScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.openHelpScreen();
        }
    }

    public class OpenSettingsScreenCommand extends ViewCommand<MenuView> {
        OpenSettingsScreenCommand() {
            super("openSettingsScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.openSettingsScreen();
        }
    }

    public class OpenMeldetroProfileScreenCommand extends ViewCommand<MenuView> {
        OpenMeldetroProfileScreenCommand() {
            super("openMeldetroProfileScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.openMeldetroProfileScreen();
        }
    }

    // AddToEndSingleStrategy removes an earlier queued command of the same class before adding
    // this one. At most one SetupFooterCommand is therefore queued, always holding the latest
    // version.
    public class SetupFooterCommand extends ViewCommand<MenuView> {
        public final String version;

        SetupFooterCommand(String version) {
            super("setupFooter", AddToEndSingleStrategy.class);
            this.version = version;
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.setupFooter(version);
        }
    }

    public class SetVisiblePhoneEmailBadgeCommand extends ViewCommand<MenuView> {
        public final boolean isVisible;

        SetVisiblePhoneEmailBadgeCommand(boolean isVisible) {
            super("setVisiblePhoneEmailBadge", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.setVisiblePhoneEmailBadge(isVisible);
        }
    }

    // Replacement goes by command class, so this badge and the phone/email badge are tracked
    // independently and neither overwrites the other's queued state.
    public class SetVisibleDocumentsBadgeCommand extends ViewCommand<MenuView> {
        public final boolean isVisible;

        SetVisibleDocumentsBadgeCommand(boolean isVisible) {
            super("setVisibleDocumentsBadge", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.setVisibleDocumentsBadge(isVisible);
        }
    }

    // Holds no arguments, so a replay simply calls showMeldetroProfile again. Because it is
    // single-state, repeated calls still leave only one queued copy.
    public class ShowMeldetroProfileCommand extends ViewCommand<MenuView> {
        ShowMeldetroProfileCommand() {
            super("showMeldetroProfile", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.showMeldetroProfile();
        }
    }

    public class ShowBannersCommand extends ViewCommand<MenuView> {
        public final List<?> list;

        ShowBannersCommand(List<?> list) {
            super("showBanners", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(@NonNull MenuView mvpView) {
            mvpView.showBanners(list);
        }
    }
}
