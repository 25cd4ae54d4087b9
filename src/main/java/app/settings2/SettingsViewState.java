/*
 * Buffers a settings presenter's calls to SettingsView through Moxy, so they reach views that are
 * attached now or that attach later. Every override builds a command carrying its arguments and
 * lets the queue record it. It then forwards the call to each attached view and reports the
 * command applied. Button and toolbar setup commands persist as the latest state and are replayed
 * on each attach. Screen openings, back presses and the bundle update run once and are then
 * removed from the queue.
 */
package app.settings2;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

@SuppressWarnings({"WeakerAccess", "unchecked"})
public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    // Both flags travel together in one command, so a delayed replay opens the notification screen
    // with the same combination; for example, (true, false) reaches the view as (true, false)
    // after it attaches.
    @Override
    public void openNotificationScreen(boolean isOpenPushDetails, boolean isAskForNotificationsPermission) {
        OpenNotificationScreenCommand command = new OpenNotificationScreenCommand(isOpenPushDetails, isAskForNotificationsPermission);
        this.viewCommands.beforeApply(command);

        // Returning before afterApply when no view is attached keeps this one-shot command queued.
        // The first view to attach runs it, and it is then removed.
        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.openNotificationScreen(isOpenPushDetails, isAskForNotificationsPermission);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openAutoPaymentScreen() {
        OpenAutoPaymentScreenCommand command = new OpenAutoPaymentScreenCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.openAutoPaymentScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setupAutoPaymentButton(boolean isVisible) {
        SetupAutoPaymentButtonCommand command = new SetupAutoPaymentButtonCommand(isVisible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.setupAutoPaymentButton(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    // This is one-shot, like navigation, so a view attached after it has run will not repeat the
    // bundle update. If no view was attached, it is queued until one attaches.
    @Override
    public void updateSettingValueInBundle() {
        UpdateSettingValueInBundleCommand command = new UpdateSettingValueInBundleCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.updateSettingValueInBundle();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openUserTransferScreen() {
        OpenUserTransferScreenCommand command = new OpenUserTransferScreenCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.openUserTransferScreen();
        }
        this.viewCommands.afterApply(command);
    }

    // Stored as state although it has no arguments, so each newly attached view runs
    // setupNotificationButton again from the queue.
    @Override
    public void setupNotificationButton() {
        SetupNotificationButtonCommand command = new SetupNotificationButtonCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.setupNotificationButton();
        }
        this.viewCommands.afterApply(command);
    }

    // One-shot: a back press issued while no view is attached is queued and delivered once to the
    // next view that attaches.
    @Override
    public void backPressed() {
        BackPressedCommand command = new BackPressedCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.backPressed();
        }
        this.viewCommands.afterApply(command);
    }

    // A later call replaces the earlier queued SetupUserTransferButtonCommand, so only the last
    // visibility flag is replayed. It does not affect the auto-payment button's queued command.
    @Override
    public void setupUserTransferButton(boolean isVisible) {
        SetupUserTransferButtonCommand command = new SetupUserTransferButtonCommand(isVisible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.setupUserTransferButton(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setupToolbar() {
        SetupToolbarCommand command = new SetupToolbarCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (SettingsView view : views) {
            view.setupToolbar();
        }
        this.viewCommands.afterApply(command);
    }

    // The visibility flag is final, so the queued command replays exactly the value it was built
    // with.
    public class SetupUserTransferButtonCommand extends ViewCommand<SettingsView> {
        public final boolean isVisible;

        SetupUserTransferButtonCommand(boolean isVisible) {
            super("setupUserTransferButton", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.setupUserTransferButton(isVisible);
        }
    }

    public class SetupAutoPaymentButtonCommand extends ViewCommand<SettingsView> {
        public final boolean isVisible;

        SetupAutoPaymentButtonCommand(boolean isVisible) {
            super("setupAutoPaymentButton", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.setupAutoPaymentButton(isVisible);
        }
    }

    public class SetupNotificationButtonCommand extends ViewCommand<SettingsView> {
        SetupNotificationButtonCommand() {
            super("setupNotificationButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.setupNotificationButton();
        }
    }

    // Carries no data: the view performs the bundle update with whatever it holds when the command
    // is applied, which for a queued call is attach time, not call time.
    public class UpdateSettingValueInBundleCommand extends ViewCommand<SettingsView> {
        UpdateSettingValueInBundleCommand() {
            super("updateSettingValueInBundle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.updateSettingValueInBundle();
        }
    }

    public class OpenUserTransferScreenCommand extends ViewCommand<SettingsView> {
        OpenUserTransferScreenCommand() {
            super("openUserTransferScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.openUserTransferScreen();
        }
    }

    public class OpenAutoPaymentScreenCommand extends ViewCommand<SettingsView> {
        OpenAutoPaymentScreenCommand() {
            super("openAutoPaymentScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.openAutoPaymentScreen();
        }
    }

    // The fields keep the argument order of openNotificationScreen, and apply passes them back in
    // that same order. Mixing up the two assignments would swap the flags on replay.
    public class OpenNotificationScreenCommand extends ViewCommand<SettingsView> {
        public final boolean isOpenPushDetails;
        public final boolean isAskForNotificationsPermission;

        OpenNotificationScreenCommand(boolean isOpenPushDetails, boolean isAskForNotificationsPermission) {
            super("openNotificationScreen", OneExecutionStateStrategy.class);
            this.isOpenPushDetails = isOpenPushDetails;
            this.isAskForNotificationsPermission = isAskForNotificationsPermission;
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.openNotificationScreen(isOpenPushDetails, isAskForNotificationsPermission);
        }
    }

    // Single-state with no fields: repeated calls keep one queued copy, and every view attaching
    // later sets up its toolbar once on replay.
    public class SetupToolbarCommand extends ViewCommand<SettingsView> {
        SetupToolbarCommand() {
            super("setupToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.setupToolbar();
        }
    }

    // Dropped after it is applied, so a view attaching later does not receive a stale back press.
    public class BackPressedCommand extends ViewCommand<SettingsView> {
        BackPressedCommand() {
            super("backPressed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SettingsView mvpView) {
            mvpView.backPressed();
        }
    }
}
