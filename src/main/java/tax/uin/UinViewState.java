/*
 * Turns each view call into a Moxy command and passes it to every attached view, so a presenter
 * can call the view even while no view is attached. Every override follows the same order. It
 * builds a command holding the arguments and passes it to viewCommands.beforeApply so the queue's
 * strategy can store it. It returns early if no view is attached, otherwise calls the method on
 * each entry in views, then calls afterApply. Calls that set state use AddToEndSingleStrategy, so
 * only the latest command per tag is replayed. One-off actions such as navigation, errors,
 * keyboard hiding and permission checks use OneExecutionStateStrategy, so they run only once.
 */
package tax.uin;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.prepay.PrepayData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public class UinViewState extends MvpViewState<UinView> implements UinView {
    @Override
    public void setUin(String uin) {
        SetUinCommand setUinCommand = new SetUinCommand(uin);
        // The command is queued before the early return, so a call made with no view attached
        // still reaches the next view that attaches; setUin("A") then setUin("B") while detached
        // leaves only the "B" command, because AddToEndSingleStrategy drops the older one with the
        // same tag.
        viewCommands.beforeApply(setUinCommand);

        // hasNotView is true when views is empty; the method then returns before afterApply, so
        // the command stays pending in the queue.
        if (hasNotView()) return;

        for (UinView view : views) {
            view.setUin(uin);
        }

        // For AddToEndSingleStrategy afterApply leaves the command in the queue, so the same uin
        // is applied again to any view that attaches later.
        viewCommands.afterApply(setUinCommand);
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand = new HideErrorCommand();
        viewCommands.beforeApply(hideErrorCommand);

        // hideError is queued even with no view, so a view that attaches later starts with the
        // error hidden.
        if (hasNotView()) return;

        for (UinView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(hideErrorCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.hideKeyboard();
        }

        // OneExecutionStateStrategy removes the command here once it has been delivered, so the
        // keyboard is not hidden again when a view reattaches.
        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void showErrorUinInput() {
        ShowErrorUinInputCommand showErrorUinInputCommand = new ShowErrorUinInputCommand();
        viewCommands.beforeApply(showErrorUinInputCommand);

        // With no view attached, this one-shot command waits in the queue and runs once on the
        // next attach.
        if (hasNotView()) return;

        for (UinView view : views) {
            view.showErrorUinInput();
        }

        viewCommands.afterApply(showErrorUinInputCommand);
    }

    @Override
    public void openPaidScreen(String uin, UinInfoNumberData data) {
        // Holds the uin and the data object in the command until it is delivered, since navigation
        // must still happen if the view is detached at call time.
        OpenPaidScreenCommand openPaidScreenCommand = new OpenPaidScreenCommand(uin, data);
        viewCommands.beforeApply(openPaidScreenCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.openPaidScreen(uin, data);
        }

        viewCommands.afterApply(openPaidScreenCommand);
    }

    @Override
    public void showErrorCustom(String error, int titleResId) {
        // Passes the raw error text together with a title resource id, unlike showError below,
        // which takes two resource ids.
        ShowErrorCustomCommand showErrorCustomCommand = new ShowErrorCustomCommand(error, titleResId);
        viewCommands.beforeApply(showErrorCustomCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.showErrorCustom(error, titleResId);
        }

        viewCommands.afterApply(showErrorCustomCommand);
    }

    @Override
    public void showError(int titleResId, int errorResId) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(titleResId, errorResId);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.showError(titleResId, errorResId);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showQrScanButton(boolean show) {
        // Only the latest visibility of the scan button survives in the queue;
        // showQrScanButton(true) then showQrScanButton(false) replays just false.
        ShowQrScanButtonCommand showQrScanButtonCommand = new ShowQrScanButtonCommand(show);
        viewCommands.beforeApply(showQrScanButtonCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.showQrScanButton(show);
        }

        viewCommands.afterApply(showQrScanButtonCommand);
    }

    @Override
    public void showProgress(boolean show, boolean isProgress) {
        // Both flags travel in one command, so a later showProgress(false, false) replaces an
        // earlier showProgress(true, true) as a whole under the "showProgress" tag.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show, isProgress);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.showProgress(show, isProgress);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void checkPermission() {
        // The permission check is one-shot: it is delivered once, either now or on the next
        // attach, and is not repeated afterwards.
        CheckPermissionCommand checkPermissionCommand = new CheckPermissionCommand();
        viewCommands.beforeApply(checkPermissionCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.checkPermission();
        }

        viewCommands.afterApply(checkPermissionCommand);
    }

    @Override
    public void enableCheckButton(boolean enable) {
        // The latest enabled state of the check button is kept for replay, so a recreated view
        // gets the same button state.
        EnableCheckButtonCommand enableCheckButtonCommand = new EnableCheckButtonCommand(enable);
        viewCommands.beforeApply(enableCheckButtonCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.enableCheckButton(enable);
        }

        viewCommands.afterApply(enableCheckButtonCommand);
    }

    @Override
    public void openPrepayScreen(PrepayData data, String uin) {
        // The argument order here is data then uin, the reverse of openPaidScreen; the command
        // keeps the same order.
        OpenPrepayScreenCommand openPrepayScreenCommand = new OpenPrepayScreenCommand(data, uin);
        viewCommands.beforeApply(openPrepayScreenCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.openPrepayScreen(data, uin);
        }

        viewCommands.afterApply(openPrepayScreenCommand);
    }

    @Override
    public void showOffer(boolean show) {
        ShowOfferCommand showOfferCommand = new ShowOfferCommand(show);
        viewCommands.beforeApply(showOfferCommand);

        if (hasNotView()) return;

        for (UinView view : views) {
            view.showOffer(show);
        }

        viewCommands.afterApply(showOfferCommand);
    }

    /**
     * The tag "setUin" is what AddToEndSingleStrategy matches to replace older commands, so it
     * must stay unique among these commands.
     */
    public class SetUinCommand extends ViewCommand<UinView> {
        public final String uin;

        SetUinCommand(String uin) {
            super("setUin", AddToEndSingleStrategy.class);
            this.uin = uin;
        }

        /**
         * The queue calls apply when it replays this command; it calls the view directly, not this
         * view state, so replay does not queue a new command.
         */
        @Override
        public void apply(UinView mvpView) {
            mvpView.setUin(uin);
        }
    }

    /**
     * Has no arguments; because its tag differs from "showError", queuing it does not remove a
     * pending showError command.
     */
    public class HideErrorCommand extends ViewCommand<UinView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.hideError();
        }
    }

    /**
     * No state is carried; the command only triggers the view action once.
     */
    public class HideKeyboardCommand extends ViewCommand<UinView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowErrorUinInputCommand extends ViewCommand<UinView> {
        ShowErrorUinInputCommand() {
            super("showErrorUinInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.showErrorUinInput();
        }
    }

    /**
     * The fields keep references to the arguments until the command is delivered and, under
     * OneExecutionStateStrategy, removed.
     */
    public class OpenPaidScreenCommand extends ViewCommand<UinView> {
        public final String uin;
        public final UinInfoNumberData data;

        OpenPaidScreenCommand(String uin, UinInfoNumberData data) {
            super("openPaidScreen", OneExecutionStateStrategy.class);
            this.uin = uin;
            this.data = data;
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.openPaidScreen(uin, data);
        }
    }

    public class ShowErrorCustomCommand extends ViewCommand<UinView> {
        public final String error;
        public final int titleResId;

        ShowErrorCustomCommand(String error, int titleResId) {
            super("showErrorCustom", OneExecutionStateStrategy.class);
            this.error = error;
            this.titleResId = titleResId;
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.showErrorCustom(error, titleResId);
        }
    }

    /**
     * Both fields are resource ids that are passed to the view unchanged.
     */
    public class ShowErrorCommand extends ViewCommand<UinView> {
        public final int titleResId;
        public final int errorResId;

        ShowErrorCommand(int titleResId, int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.errorResId = errorResId;
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.showError(titleResId, errorResId);
        }
    }

    public class ShowQrScanButtonCommand extends ViewCommand<UinView> {
        public final boolean show;

        ShowQrScanButtonCommand(boolean show) {
            super("showQrScanButton", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.showQrScanButton(show);
        }
    }

    /**
     * The command carries two flags, and the whole pair is replayed when a view attaches.
     */
    public class ShowProgressCommand extends ViewCommand<UinView> {
        public final boolean show;
        public final boolean isProgress;

        ShowProgressCommand(boolean show, boolean isProgress) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
            this.isProgress = isProgress;
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.showProgress(show, isProgress);
        }
    }

    public class CheckPermissionCommand extends ViewCommand<UinView> {
        CheckPermissionCommand() {
            super("checkPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.checkPermission();
        }
    }

    /**
     * Replays the last enable flag; it is not one-shot, so it is applied again on every attach.
     */
    public class EnableCheckButtonCommand extends ViewCommand<UinView> {
        public final boolean enable;

        EnableCheckButtonCommand(boolean enable) {
            super("enableCheckButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.enableCheckButton(enable);
        }
    }

    /**
     * The prepay data and uin are held until the view that receives this navigation command runs
     * it once.
     */
    public class OpenPrepayScreenCommand extends ViewCommand<UinView> {
        public final PrepayData data;
        public final String uin;

        OpenPrepayScreenCommand(PrepayData data, String uin) {
            super("openPrepayScreen", OneExecutionStateStrategy.class);
            this.data = data;
            this.uin = uin;
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.openPrepayScreen(data, uin);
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
        public void apply(UinView mvpView) {
            mvpView.showOffer(show);
        }
    }
}
