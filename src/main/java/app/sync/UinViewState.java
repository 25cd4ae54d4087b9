/*
 * Implements UinView as a Moxy view state that sits between callers and the real views. Each call
 * is wrapped in a command object and handed to that command's state strategy. It is then delivered
 * to every attached view and finally pruned by the strategy. Commands left in the queue are
 * replayed to views that attach later. Input text, hide-error, progress, button and offer flags
 * use AddToEndSingleStrategy, which keeps only the newest command of each type. Keyboard, input
 * errors, navigation and permission checks use OneExecutionStateStrategy, so they run once.
 */
package app.sync;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.uin.entity.UinInfoNumberData;
import app.prepay.PrepayData;

public class UinViewState extends MvpViewState<UinView> implements UinView {

    @Override
    public void setUin(String uin) {
        // The command is built even when no view is attached, because the queued copy is what a
        // later view will receive.
        SetUinCommand command = new SetUinCommand(uin);
        // beforeApply hands the command to its strategy. AddToEndSingleStrategy drops any earlier
        // SetUinCommand and appends this one, so setUin("A") then setUin("B") while detached
        // leaves one queued command that replays setUin("B").
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued and runs when a
        // view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same call with the same arguments.
        for (UinView view : views) {
            view.setUin(uin);
        }

        // afterApply lets the strategy prune after delivery. AddToEndSingleStrategy leaves the
        // command queued for replay, while OneExecutionStateStrategy removes it here.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideError() {
        // Every method below repeats the same build, queue, deliver and prune sequence. Only the
        // command type, its arguments and its strategy differ.
        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // A keyboard hide requested while detached fires once on the next attach and is not
        // repeated on attaches after that.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorUinInput() {
        // The input error is one-shot: once delivered it is removed and not restored when a view
        // reattaches.
        ShowErrorUinInputCommand command = new ShowErrorUinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.showErrorUinInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPaidScreen(String uin, UinInfoNumberData info) {
        // uin and info travel together in one command, so a delayed delivery opens the paid screen
        // with the values from this call.
        OpenPaidScreenCommand command = new OpenPaidScreenCommand(uin, info);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.openPaidScreen(uin, info);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorCustom(String errorMsg, int code) {
        // One-execution commands are appended without replacing earlier ones. Two errors raised
        // while detached are therefore both shown, in order, on attach.
        ShowErrorCustomCommand command = new ShowErrorCustomCommand(errorMsg, code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.showErrorCustom(errorMsg, code);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(int resId, int code) {
        // Same one-shot queuing as showErrorCustom, but with a resource id instead of a message
        // string.
        ShowErrorCommand command = new ShowErrorCommand(resId, code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.showError(resId, code);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showQrScanButton(boolean show) {
        ShowQrScanButtonCommand command = new ShowQrScanButtonCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.showQrScanButton(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean show, boolean showAsDialog) {
        // Only the last progress state survives. For example, showProgress(true, false) then
        // showProgress(false, false) while detached replays just the hide.
        ShowProgressCommand command = new ShowProgressCommand(show, showAsDialog);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.showProgress(show, showAsDialog);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void checkPermission() {
        // A permission check requested while detached runs once when a view attaches.
        CheckPermissionCommand command = new CheckPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.checkPermission();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void enableCheckButton(boolean enable) {
        // The newest enabled flag replaces any earlier EnableCheckButtonCommand in the queue.
        EnableCheckButtonCommand command = new EnableCheckButtonCommand(enable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.enableCheckButton(enable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPrepayScreen(PrepayData source, String uin) {
        // Navigation to the prepay screen is one-shot, so a reattached view does not open it a
        // second time.
        OpenPrepayScreenCommand command = new OpenPrepayScreenCommand(source, uin);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.openPrepayScreen(source, uin);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOffer(boolean show) {
        ShowOfferCommand command = new ShowOfferCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.showOffer(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command holds the call's arguments in final fields so the queued instance can replay
     * exactly this call through apply. Constructors are package-private, so only this view state
     * creates them.
     */
    public class SetUinCommand extends ViewCommand<UinView> {
        public final String uin;

        /**
         * The string tag names the command, and the strategy class decides how it is queued and
         * pruned.
         */
        SetUinCommand(String uin) {
            super("setUin", AddToEndSingleStrategy.class);
            this.uin = uin;
        }

        @Override
        public void apply(UinView view) {
            view.setUin(uin);
        }
    }

    /**
     * With no arguments and AddToEndSingleStrategy, at most one HideErrorCommand is ever held in
     * the queue.
     */
    public class HideErrorCommand extends ViewCommand<UinView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UinView view) {
            view.hideError();
        }
    }

    /**
     * One-execution: removed from the queue right after it is applied to the views.
     */
    public class HideKeyboardCommand extends ViewCommand<UinView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView view) {
            view.hideKeyboard();
        }
    }

    public class ShowErrorUinInputCommand extends ViewCommand<UinView> {
        ShowErrorUinInputCommand() {
            super("showErrorUinInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView view) {
            view.showErrorUinInput();
        }
    }

    /**
     * Holds both values for the paid screen; it is dropped after its one delivery.
     */
    public class OpenPaidScreenCommand extends ViewCommand<UinView> {
        public final String uin;
        public final UinInfoNumberData info;

        OpenPaidScreenCommand(String uin, UinInfoNumberData info) {
            super("openPaidScreen", OneExecutionStateStrategy.class);
            this.uin = uin;
            this.info = info;
        }

        @Override
        public void apply(UinView view) {
            view.openPaidScreen(uin, info);
        }
    }

    public class ShowErrorCustomCommand extends ViewCommand<UinView> {
        public final String errorMsg;
        public final int code;

        ShowErrorCustomCommand(String errorMsg, int code) {
            super("showErrorCustom", OneExecutionStateStrategy.class);
            this.errorMsg = errorMsg;
            this.code = code;
        }

        @Override
        public void apply(UinView view) {
            view.showErrorCustom(errorMsg, code);
        }
    }

    /**
     * Same shape as ShowErrorCustomCommand, carrying a resource id rather than text.
     */
    public class ShowErrorCommand extends ViewCommand<UinView> {
        public final int resId;
        public final int code;

        ShowErrorCommand(int resId, int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.code = code;
        }

        @Override
        public void apply(UinView view) {
            view.showError(resId, code);
        }
    }

    public class ShowQrScanButtonCommand extends ViewCommand<UinView> {
        public final boolean show;

        ShowQrScanButtonCommand(boolean show) {
            super("showQrScanButton", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(UinView view) {
            view.showQrScanButton(show);
        }
    }

    /**
     * Keeps both flags together, so a replay restores the exact progress mode last requested.
     */
    public class ShowProgressCommand extends ViewCommand<UinView> {
        public final boolean show;
        public final boolean showAsDialog;

        ShowProgressCommand(boolean show, boolean showAsDialog) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
            this.showAsDialog = showAsDialog;
        }

        @Override
        public void apply(UinView view) {
            view.showProgress(show, showAsDialog);
        }
    }

    public class CheckPermissionCommand extends ViewCommand<UinView> {
        CheckPermissionCommand() {
            super("checkPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView view) {
            view.checkPermission();
        }
    }

    /**
     * Replaced by any newer instance, so a replay applies only the latest enabled flag.
     */
    public class EnableCheckButtonCommand extends ViewCommand<UinView> {
        public final boolean enable;

        EnableCheckButtonCommand(boolean enable) {
            super("enableCheckButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(UinView view) {
            view.enableCheckButton(enable);
        }
    }

    /**
     * One-execution, so the prepay screen opens at most once per call.
     */
    public class OpenPrepayScreenCommand extends ViewCommand<UinView> {
        public final PrepayData source;
        public final String uin;

        OpenPrepayScreenCommand(PrepayData source, String uin) {
            super("openPrepayScreen", OneExecutionStateStrategy.class);
            this.source = source;
            this.uin = uin;
        }

        @Override
        public void apply(UinView view) {
            view.openPrepayScreen(source, uin);
        }
    }

    public class ShowOfferCommand extends ViewCommand<UinView> {
        public final boolean show;

        ShowOfferCommand(boolean show) {
            // Only the latest offer visibility is kept, so it is restored when a view reattaches.
            super("showOffer", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(UinView view) {
            view.showOffer(show);
        }
    }
}
