/*
 * Moxy view state for UinView: each method queues a ViewCommand through viewCommands.beforeApply
 * and returns early when no view is attached. Otherwise it calls the same method on every attached
 * view, and afterApply then lets the strategy prune the queue. AddToEndSingleStrategy keeps the
 * newest command of each kind for replay; this covers the entered uin, error hiding, progress,
 * QR-button visibility and check-button state. OneExecutionStateStrategy commands, including the
 * three screen openings, the permission check and both error displays, are delivered once and then
 * removed, so a view that attaches later does not repeat them.
 */
package uin.second.ui;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.prepay.PrepayData;

import ru.syredex.android.uin.entity.UinInfoNumberData;

public class UinViewState extends MvpViewState<UinView> implements UinView {
    @Override
    public void setUin(String uin) {
        // Queued first, so a uin set while detached is still restored when a view attaches; a
        // newer value replaces the queued one.
        ViewCommand<UinView> viewCommand = new SetUinCommand(uin);
        viewCommands.beforeApply(viewCommand);
        // With no view attached, the command stays queued and afterApply waits until the replay.
        if (hasNotView()) {
            return;
        }
        // Delivery goes straight to each attached view with the original arguments; the command's
        // apply is used only for replay.
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setUin(uin);
        }
        // Reached only after every view has received the call; an exception from a view skips it
        // and leaves the command queued.
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideError() {
        // Add-to-end-single, so the hidden-error state is replayed on attach, unlike the one-shot
        // error displays.
        ViewCommand<UinView> viewCommand = new HideErrorCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideError();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showUinError(int uinErrorCode) {
        // The int code is passed through untouched; its meaning is left to the view
        // implementation.
        ViewCommand<UinView> viewCommand = new ShowUinErrorCommand(uinErrorCode);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showUinError(uinErrorCode);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showError(String warningMessage) {
        // The parameter is named warningMessage here, but it is stored in the command's message
        // field and forwarded unchanged.
        ViewCommand<UinView> viewCommand = new ShowErrorCommand(warningMessage);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showError(warningMessage);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void openPaidScreen(String uin, UinInfoNumberData uinInfo) {
        // Navigation is one-shot: once delivered, the command is removed, so a recreated view does
        // not open the paid screen a second time.
        ViewCommand<UinView> viewCommand = new OpenPaidScreenCommand(uin, uinInfo);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().openPaidScreen(uin, uinInfo);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showProgress(boolean visible) {
        // Unlike FormViewState, progress here is add-to-end-single, so the latest visible flag is
        // reapplied to a view that attaches later.
        ViewCommand<UinView> viewCommand = new ShowProgressCommand(visible);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showProgress(visible);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showQrScanButton(boolean visible) {
        // The latest visibility flag wins in the queue and is replayed on attach.
        ViewCommand<UinView> viewCommand = new ShowQrScanButtonCommand(visible);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showQrScanButton(visible);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void checkPermission() {
        // One-shot: a permission check requested while detached runs once on the next attach and
        // is then dropped.
        ViewCommand<UinView> viewCommand = new CheckPermissionCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().checkPermission();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void enableCheckButton(boolean enabled) {
        // Only the most recent enabled flag stays queued for replay.
        ViewCommand<UinView> viewCommand = new EnableCheckButtonCommand(enabled);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().enableCheckButton(enabled);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void openPrepayScreen(PrepayData paymentParams, String uin) {
        // Both arguments are captured in the command, so a detached call can still open the prepay
        // screen once on the next attach.
        ViewCommand<UinView> viewCommand = new OpenPrepayScreenCommand(paymentParams, uin);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().openPrepayScreen(paymentParams, uin);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void openInfoScreen() {
        // Carries no data and is delivered once, like the other screen openings.
        ViewCommand<UinView> viewCommand = new OpenInfoScreenCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UinView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().openInfoScreen();
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * The permission check takes no arguments and uses the one-shot strategy.
     */
    public class CheckPermissionCommand
            extends ViewCommand<UinView> {
        CheckPermissionCommand() {
            super("checkPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView uinView) {
            uinView.checkPermission();
        }
    }

    public class OpenInfoScreenCommand
            extends ViewCommand<UinView> {
        OpenInfoScreenCommand() {
            super("openInfoScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView uinView) {
            uinView.openInfoScreen();
        }
    }

    public class ShowUinErrorCommand
            extends ViewCommand<UinView> {
        /**
         * Stored for replay, so a detached call delivers this code once on attach.
         */
        public final int uinErrorCode;

        ShowUinErrorCommand(int uinErrorCode) {
            super("showUinError", OneExecutionStateStrategy.class);
            this.uinErrorCode = uinErrorCode;
        }

        @Override
        public void apply(UinView uinView) {
            uinView.showUinError(this.uinErrorCode);
        }
    }

    public class ShowErrorCommand
            extends ViewCommand<UinView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(UinView uinView) {
            uinView.showError(this.message);
        }
    }

    public class OpenPaidScreenCommand
            extends ViewCommand<UinView> {
        /**
         * uin and uinInfo are held by reference until the command is applied and removed.
         */
        public final String uin;
        public final UinInfoNumberData uinInfo;

        OpenPaidScreenCommand(String uin, UinInfoNumberData uinInfo) {
            super("openPaidScreen", OneExecutionStateStrategy.class);
            this.uin = uin;
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(UinView uinView) {
            uinView.openPaidScreen(this.uin, this.uinInfo);
        }
    }

    public class OpenPrepayScreenCommand
            extends ViewCommand<UinView> {
        public final PrepayData paymentParams;
        public final String uin;

        OpenPrepayScreenCommand(PrepayData paymentParams, String uin) {
            super("openPrepayScreen", OneExecutionStateStrategy.class);
            this.paymentParams = paymentParams;
            this.uin = uin;
        }

        @Override
        public void apply(UinView uinView) {
            uinView.openPrepayScreen(this.paymentParams, this.uin);
        }
    }

    public class EnableCheckButtonCommand
            extends ViewCommand<UinView> {
        public final boolean enabled;

        EnableCheckButtonCommand(boolean enabled) {
            super("enableCheckButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(UinView uinView) {
            uinView.enableCheckButton(this.enabled);
        }
    }

    /**
     * Empty add-to-end-single command; queueing a new one replaces the earlier one of the same
     * kind.
     */
    public class HideErrorCommand
            extends ViewCommand<UinView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UinView uinView) {
            uinView.hideError();
        }
    }

    public class SetUinCommand
            extends ViewCommand<UinView> {
        /**
         * The uin string is kept as given, null included, and replayed on every attach while
         * queued.
         */
        public final String uin;

        SetUinCommand(String uin) {
            super("setUin", AddToEndSingleStrategy.class);
            this.uin = uin;
        }

        @Override
        public void apply(UinView uinView) {
            uinView.setUin(this.uin);
        }
    }

    public class ShowProgressCommand
            extends ViewCommand<UinView> {
        /**
         * Replayed on attach, so the progress indicator reflects the last requested state.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(UinView uinView) {
            uinView.showProgress(this.visible);
        }
    }

    public class ShowQrScanButtonCommand
            extends ViewCommand<UinView> {
        /**
         * Holds the newest QR-button visibility flag for replay.
         */
        public final boolean visible;

        ShowQrScanButtonCommand(boolean visible) {
            super("showQrScanButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(UinView uinView) {
            uinView.showQrScanButton(this.visible);
        }
    }
}
