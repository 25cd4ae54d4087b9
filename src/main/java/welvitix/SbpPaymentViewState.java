/*
 * Each method turns its call into a command, passes it to viewCommands.beforeApply, forwards the
 * call to every attached view, then calls afterApply. Only loadUrl uses AddToEndSingleStrategy, so
 * the latest URL stays queued and is loaded again on every attach. The other six calls use
 * OneExecutionStateStrategy: while no view is attached they pile up in call order, and each is
 * replayed once on the next attach and then removed.
 */
package welvitix;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.prepay.entity.SbpPaymentData;

public class SbpPaymentViewState extends MvpViewState<SbpPaymentView> implements SbpPaymentView {
    public class ShowProgressCommand extends ViewCommand<SbpPaymentView> {
        public final boolean value;

        ShowProgressCommand(boolean value) {
            // Progress is one-execution too: showProgress(true) then showProgress(false) while
            // detached both replay in that order, and neither reaches a view attached after
            // delivery.
            super("showProgress", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showProgress(value);
        }
    }

    public class LoadUrlCommand extends ViewCommand<SbpPaymentView> {
        public final String url;

        LoadUrlCommand(String url) {
            // Replaces any queued loadUrl: loadUrl(a) then loadUrl(b) leaves only b, which each
            // newly attached view loads.
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.loadUrl(url);
        }
    }

    public class ExitCommand extends ViewCommand<SbpPaymentView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.exit();
        }
    }

    public class BackPressedCommand extends ViewCommand<SbpPaymentView> {
        BackPressedCommand() {
            super("backPressed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.backPressed();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<SbpPaymentView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class OpenBankChooserCommand extends ViewCommand<SbpPaymentView> {
        public final SbpPaymentData data;

        OpenBankChooserCommand(SbpPaymentData data) {
            super("openBankChooser", OneExecutionStateStrategy.class);
            // The SbpPaymentData travels with the command, so a chooser requested while detached
            // opens with it on the next attach.
            this.data = data;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.openBankChooser(data);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SbpPaymentView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void loadUrl(String url) {
        LoadUrlCommand command = new LoadUrlCommand(url);
        // beforeApply runs first so the strategy has queued the command before the no-view check
        // can return.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply; for the one-execution calls below, the same early
        // return is what keeps them queued.
        if (hasNotView()) {
            return;
        }

        for (SbpPaymentView view : views) {
            view.loadUrl(url);
        }

        // AddToEndSingleStrategy leaves the URL queued after delivery, so a recreated view reloads
        // it.
        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpPaymentView view : views) {
            view.exit();
        }

        // OneExecutionStateStrategy removes the exit command here, so a view attached later is not
        // told to exit again.
        viewCommands.afterApply(command);
    }

    @Override
    public void backPressed() {
        BackPressedCommand command = new BackPressedCommand();
        // A back press sent while detached waits in the queue and reaches the next attached view
        // in call order.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpPaymentView view : views) {
            view.backPressed();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpPaymentView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean value) {
        ShowProgressCommand command = new ShowProgressCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpPaymentView view : views) {
            view.showProgress(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openBankChooser(SbpPaymentData data) {
        OpenBankChooserCommand command = new OpenBankChooserCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // If several views are attached, each gets the same data before afterApply removes the
        // command.
        for (SbpPaymentView view : views) {
            view.openBankChooser(data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // An error raised while detached is shown once on the next attach, then dropped from the
        // queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpPaymentView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }
}
