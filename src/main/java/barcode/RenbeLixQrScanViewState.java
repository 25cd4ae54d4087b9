/*
 * Keeps moxy's command queue for the QR scanner screen and forwards each call to the attached
 * views. Every method follows the same order: build the command, hand it to the queue's
 * beforeApply, stop if no view is attached, call each attached view, then afterApply. Scanner
 * start and stop, camera set-up and the two visibility flags are kept for replay, each kind
 * holding only its newest call. Pausing, the permission request, messages, settings and the two
 * dialogs run once and are then dropped. Calls made while no view is attached wait in the queue
 * and reach the next view in queue order.
 */
package barcode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of RenbeLixQrScanView: each call is kept as a command and replayed to views that attach later.
 */
public class RenbeLixQrScanViewState extends MvpViewState<RenbeLixQrScanView> implements RenbeLixQrScanView {

    /**
     * Pausing is one-shot, so it is not replayed: after startScanning and pauseScanning with a
     * view attached, a view attaching later gets only startScanning and begins scanning.
     */
    @Override
    public void pauseScanning() {
        PauseScanningCommand command = new PauseScanningCommand();
        // beforeApply runs first so the call is recorded even when the check below finds no view.
        viewCommands.beforeApply(command);
        // Returning here also skips afterApply, so a one-shot command stays queued until a view
        // attaches and runs it.
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.pauseScanning();
        }
        // For the one-shot strategy afterApply removes the command, which keeps it from running
        // again on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Start and stop are different command kinds, so neither removes the other: start then stop
     * leaves both queued in that order and a new view ends up stopped, while stop then start ends
     * up scanning.
     */
    @Override
    public void startScanning() {
        StartScanningCommand command = new StartScanningCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.startScanning();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void stopScanning() {
        StopScanningCommand command = new StopScanningCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.stopScanning();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Kept for replay, so every newly attached view sets up its camera again; a repeated call
     * moves to the queue's end, so init, start, init replays as start then init.
     */
    @Override
    public void initCamera() {
        InitCameraCommand command = new InitCameraCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.initCamera();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The permission request is one-shot, so a view recreated after the request went out does not
     * ask again.
     */
    @Override
    public void launchCameraPermission() {
        LaunchCameraPermissionCommand command = new LaunchCameraPermissionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.launchCameraPermission();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the newest value is kept: true then false replays as a single
     * setProgressVisible(false).
     */
    @Override
    public void setProgressVisible(boolean visible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.setProgressVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * As with progress, a new view gets the latest visibility of the permission group.
     */
    @Override
    public void setPermissionGroupVisible(boolean visible) {
        SetPermissionGroupVisibleCommand command = new SetPermissionGroupVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.setPermissionGroupVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * message is a string resource id; the message shows once and is not repeated after re-attach.
     */
    @Override
    public void showScanMessage(int message) {
        ShowScanMessageCommand command = new ShowScanMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.showScanMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Opening settings runs once; with no view attached it waits for the next one.
     */
    @Override
    public void openAppSettings() {
        OpenAppSettingsCommand command = new OpenAppSettingsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.openAppSettings();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Both dialogs are one-shot, so a recreated view does not show them again.
     */
    @Override
    public void showCameraUnavailableDialog() {
        ShowCameraUnavailableDialogCommand command = new ShowCameraUnavailableDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.showCameraUnavailableDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog() {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenbeLixQrScanView view : views) {
            view.showErrorDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command stores the method name as its tag, the strategy class the queue uses and any
     * argument, and apply repeats the call on one view.
     */
    public class PauseScanningCommand extends ViewCommand<RenbeLixQrScanView> {

        PauseScanningCommand() {
            super("pauseScanning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.pauseScanning();
        }
    }

    public class StartScanningCommand extends ViewCommand<RenbeLixQrScanView> {

        StartScanningCommand() {
            super("startScanning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.startScanning();
        }
    }

    public class StopScanningCommand extends ViewCommand<RenbeLixQrScanView> {

        StopScanningCommand() {
            super("stopScanning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.stopScanning();
        }
    }

    public class InitCameraCommand extends ViewCommand<RenbeLixQrScanView> {

        InitCameraCommand() {
            super("initCamera", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.initCamera();
        }
    }

    public class LaunchCameraPermissionCommand extends ViewCommand<RenbeLixQrScanView> {

        LaunchCameraPermissionCommand() {
            super("launchCameraPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.launchCameraPermission();
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<RenbeLixQrScanView> {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    public class SetPermissionGroupVisibleCommand extends ViewCommand<RenbeLixQrScanView> {
        public final boolean visible;

        SetPermissionGroupVisibleCommand(boolean visible) {
            super("setPermissionGroupVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.setPermissionGroupVisible(visible);
        }
    }

    public class ShowScanMessageCommand extends ViewCommand<RenbeLixQrScanView> {
        public final int message;

        ShowScanMessageCommand(int message) {
            super("showScanMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.showScanMessage(message);
        }
    }

    public class OpenAppSettingsCommand extends ViewCommand<RenbeLixQrScanView> {

        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.openAppSettings();
        }
    }

    public class ShowCameraUnavailableDialogCommand extends ViewCommand<RenbeLixQrScanView> {

        ShowCameraUnavailableDialogCommand() {
            super("showCameraUnavailableDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.showCameraUnavailableDialog();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<RenbeLixQrScanView> {

        ShowErrorDialogCommand() {
            super("showErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixQrScanView mvpView) {
            mvpView.showErrorDialog();
        }
    }

}
