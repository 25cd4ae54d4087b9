/*
 * Proxies every MeldetroView call so that it reaches each attached view and is also recorded as a
 * command for views that attach later. Each method builds a command holding its arguments, hands
 * it to viewCommands.beforeApply, returns early when no view is attached, otherwise calls every
 * view in views directly, and finally calls afterApply. Because every command uses
 * OneExecutionStateStrategy, a command delivered once is dropped from the queue, while one issued
 * with no view attached stays queued until a view attaches and is then replayed through its apply
 * method.
 */
package app.meldetro.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs;
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;

/**
 * Gets views and the viewCommands queue from MvpViewState; this class only adds one command type
 * and one forwarding method per interface method.
 */
public class MeldetroViewState extends MvpViewState<MeldetroView> implements MeldetroView {

    /**
     * Carries no data; the string passed to super names the command and matches the interface
     * method it replays.
     */
    public class ShowBackArrowCommand extends ViewCommand<MeldetroView> {

        ShowBackArrowCommand() {
            super("showBackArrow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroView mvpView) {
            // Runs when a view attaches after showBackArrow was called while none was attached.
            mvpView.showBackArrow();
        }
    }

    @Override
    public void showBackArrow() {
        ShowBackArrowCommand showBackArrowCommand = new ShowBackArrowCommand();
        // Must come before the view check so the command is queued even when no view is present.
        viewCommands.beforeApply(showBackArrowCommand);

        // Returning here skips afterApply, which leaves the command pending for replay.
        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.showBackArrow();
        }

        // With a view present, afterApply under the one-execution strategy removes the command, so
        // a later attach does not repeat it.
        viewCommands.afterApply(showBackArrowCommand);
    }

    /**
     * Keeps both strings so a replay passes the same bankApp and bankAppUrl the presenter gave.
     */
    public class OpenSbpBankAppCommand extends ViewCommand<MeldetroView> {
        public final String bankApp;
        public final String bankAppUrl;

        OpenSbpBankAppCommand(String bankApp, String bankAppUrl) {
            super("openSbpBankApp", OneExecutionStateStrategy.class);
            this.bankApp = bankApp;
            this.bankAppUrl = bankAppUrl;
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.openSbpBankApp(bankApp, bankAppUrl);
        }
    }

    @Override
    public void openSbpBankApp(String bankApp, String bankAppUrl) {
        // Called twice while detached, this queues two commands, and both replay on attach in call
        // order.
        OpenSbpBankAppCommand openSbpBankAppCommand = new OpenSbpBankAppCommand(bankApp, bankAppUrl);
        viewCommands.beforeApply(openSbpBankAppCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.openSbpBankApp(bankApp, bankAppUrl);
        }

        viewCommands.afterApply(openSbpBankAppCommand);
    }

    /**
     * Takes no arguments, so every replay is an identical call to changeBodyTextToCheckPayment.
     */
    public class ChangeBodyTextToCheckPaymentCommand extends ViewCommand<MeldetroView> {

        ChangeBodyTextToCheckPaymentCommand() {
            super("changeBodyTextToCheckPayment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.changeBodyTextToCheckPayment();
        }
    }

    @Override
    public void changeBodyTextToCheckPayment() {
        // Same sequence as showBackArrow: queue, check for views, call each view, then release the
        // command.
        ChangeBodyTextToCheckPaymentCommand changeBodyTextToCheckPaymentCommand = new ChangeBodyTextToCheckPaymentCommand();
        viewCommands.beforeApply(changeBodyTextToCheckPaymentCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.changeBodyTextToCheckPayment();
        }

        viewCommands.afterApply(changeBodyTextToCheckPaymentCommand);
    }

    /**
     * Stores the PaymentArgs reference itself, so a delayed replay hands the view that same
     * object, including any changes made to it in the meantime.
     */
    public class OpenOrderBeforeInfoScreenCommand extends ViewCommand<MeldetroView> {
        public final PaymentArgs args;

        OpenOrderBeforeInfoScreenCommand(PaymentArgs args) {
            super("openOrderBeforeInfoScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.openOrderBeforeInfoScreen(args);
        }
    }

    @Override
    public void openOrderBeforeInfoScreen(PaymentArgs args) {
        // A null args is stored and forwarded as is; nothing here checks it.
        OpenOrderBeforeInfoScreenCommand openOrderBeforeInfoScreenCommand = new OpenOrderBeforeInfoScreenCommand(args);
        viewCommands.beforeApply(openOrderBeforeInfoScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.openOrderBeforeInfoScreen(args);
        }

        viewCommands.afterApply(openOrderBeforeInfoScreenCommand);
    }

    /**
     * Paired with CloseExitDialogCommand as a separate one-shot command; showExitDialog followed
     * by closeExitDialog while detached replays the show and then the close on attach.
     */
    public class ShowExitDialogCommand extends ViewCommand<MeldetroView> {

        ShowExitDialogCommand() {
            super("showExitDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.showExitDialog();
        }
    }

    @Override
    public void showExitDialog() {
        ShowExitDialogCommand showExitDialogCommand = new ShowExitDialogCommand();
        // Queued before the view check so a dialog requested while detached still appears on the
        // next attached view.
        viewCommands.beforeApply(showExitDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.showExitDialog();
        }

        viewCommands.afterApply(showExitDialogCommand);
    }

    /**
     * Holds the same PaymentArgs type as the order-info and fueling-process commands; only the
     * view method it calls differs.
     */
    public class OpenJalsaLioScreenCommand extends ViewCommand<MeldetroView> {
        public final PaymentArgs args;

        OpenJalsaLioScreenCommand(PaymentArgs args) {
            super("openJalsaLioScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.openJalsaLioScreen(args);
        }
    }

    @Override
    public void openJalsaLioScreen(PaymentArgs args) {
        OpenJalsaLioScreenCommand openJalsaLioScreenCommand = new OpenJalsaLioScreenCommand(args);
        // Same queue, check, forward and release order as the other methods; skipping beforeApply
        // would lose the call when no view is attached.
        viewCommands.beforeApply(openJalsaLioScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.openJalsaLioScreen(args);
        }

        viewCommands.afterApply(openJalsaLioScreenCommand);
    }

    /**
     * Carries FuelTypesScreenArgs for initFragment; it fires once per view attached at call time,
     * not once overall.
     */
    public class InitFragmentCommand extends ViewCommand<MeldetroView> {
        public final FuelTypesScreenArgs args;

        InitFragmentCommand(FuelTypesScreenArgs args) {
            super("initFragment", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.initFragment(args);
        }
    }

    @Override
    public void initFragment(FuelTypesScreenArgs args) {
        InitFragmentCommand initFragmentCommand = new InitFragmentCommand(args);
        viewCommands.beforeApply(initFragmentCommand);

        if (hasNotView()) {
            return;
        }

        // Each view in views receives the call; with two attached views, initFragment runs twice,
        // once on each.
        for (MeldetroView meldetroView : views) {
            meldetroView.initFragment(args);
        }

        viewCommands.afterApply(initFragmentCommand);
    }

    /**
     * exit is queued like any other command, so an exit requested while detached still reaches the
     * next view to attach.
     */
    public class ExitCommand extends ViewCommand<MeldetroView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.exit();
        }
    }

    @Override
    public void exit() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.exit();
        }

        viewCommands.afterApply(exitCommand);
    }

    /**
     * Holds the FuelingCancelScreenArgs by reference for delivery or a later replay.
     */
    public class OpenFuelingCancelScreenCommand extends ViewCommand<MeldetroView> {
        public final FuelingCancelScreenArgs args;

        OpenFuelingCancelScreenCommand(FuelingCancelScreenArgs args) {
            super("openFuelingCancelScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.openFuelingCancelScreen(args);
        }
    }

    @Override
    public void openFuelingCancelScreen(FuelingCancelScreenArgs args) {
        OpenFuelingCancelScreenCommand openFuelingCancelScreenCommand = new OpenFuelingCancelScreenCommand(args);
        // Queued first so the cancel screen still opens if the view is detached at this moment.
        viewCommands.beforeApply(openFuelingCancelScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.openFuelingCancelScreen(args);
        }

        viewCommands.afterApply(openFuelingCancelScreenCommand);
    }

    /**
     * No arguments; replayed as a plain closeExitDialog call.
     */
    public class CloseExitDialogCommand extends ViewCommand<MeldetroView> {

        CloseExitDialogCommand() {
            super("closeExitDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.closeExitDialog();
        }
    }

    @Override
    public void closeExitDialog() {
        CloseExitDialogCommand closeExitDialogCommand = new CloseExitDialogCommand();
        // If showExitDialog was already delivered and no view is attached now, this close waits in
        // the queue until one attaches.
        viewCommands.beforeApply(closeExitDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.closeExitDialog();
        }

        viewCommands.afterApply(closeExitDialogCommand);
    }

    /**
     * No arguments; the name string ties the queued command to showGoToPaymentTypesDialog.
     */
    public class ShowGoToPaymentTypesDialogCommand extends ViewCommand<MeldetroView> {

        ShowGoToPaymentTypesDialogCommand() {
            super("showGoToPaymentTypesDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.showGoToPaymentTypesDialog();
        }
    }

    @Override
    public void showGoToPaymentTypesDialog() {
        ShowGoToPaymentTypesDialogCommand showGoToPaymentTypesDialogCommand = new ShowGoToPaymentTypesDialogCommand();
        // Follows the same four steps; afterApply runs only when at least one view received the
        // call.
        viewCommands.beforeApply(showGoToPaymentTypesDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.showGoToPaymentTypesDialog();
        }

        viewCommands.afterApply(showGoToPaymentTypesDialogCommand);
    }

    /**
     * Holds the FuelingErrorScreenArgs that the error screen opens with, whether delivered now or
     * replayed.
     */
    public class OpenErrorScreenCommand extends ViewCommand<MeldetroView> {
        public final FuelingErrorScreenArgs args;

        OpenErrorScreenCommand(FuelingErrorScreenArgs args) {
            super("openErrorScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.openErrorScreen(args);
        }
    }

    @Override
    public void openErrorScreen(FuelingErrorScreenArgs args) {
        OpenErrorScreenCommand openErrorScreenCommand = new OpenErrorScreenCommand(args);
        // An error reported while detached is kept and shown on the next attach rather than lost.
        viewCommands.beforeApply(openErrorScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.openErrorScreen(args);
        }

        viewCommands.afterApply(openErrorScreenCommand);
    }

    /**
     * Holds the MeldetroPaymentCardArgs for the card web view screen.
     */
    public class OpenCardWebviewScreenCommand extends ViewCommand<MeldetroView> {
        public final MeldetroPaymentCardArgs args;

        OpenCardWebviewScreenCommand(MeldetroPaymentCardArgs args) {
            super("openCardWebviewScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.openCardWebviewScreen(args);
        }
    }

    @Override
    public void openCardWebviewScreen(MeldetroPaymentCardArgs args) {
        OpenCardWebviewScreenCommand openCardWebviewScreenCommand = new OpenCardWebviewScreenCommand(args);
        // Queued before the view check; returning early keeps it pending.
        viewCommands.beforeApply(openCardWebviewScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.openCardWebviewScreen(args);
        }

        viewCommands.afterApply(openCardWebviewScreenCommand);
    }

    /**
     * Holds PaymentArgs for the fueling-process screen, passed on unchanged.
     */
    public class OpenFuelingProcessScreenCommand extends ViewCommand<MeldetroView> {
        public final PaymentArgs args;

        OpenFuelingProcessScreenCommand(PaymentArgs args) {
            super("openFuelingProcessScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.openFuelingProcessScreen(args);
        }
    }

    @Override
    public void openFuelingProcessScreen(PaymentArgs args) {
        OpenFuelingProcessScreenCommand openFuelingProcessScreenCommand = new OpenFuelingProcessScreenCommand(args);
        // Same queue, check, forward and release order as openOrderBeforeInfoScreen, differing
        // only in the view method called.
        viewCommands.beforeApply(openFuelingProcessScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (MeldetroView meldetroView : views) {
            meldetroView.openFuelingProcessScreen(args);
        }

        viewCommands.afterApply(openFuelingProcessScreenCommand);
    }

    /**
     * No arguments; replays as a goToPaymentTypes call.
     */
    public class GoToPaymentTypesCommand extends ViewCommand<MeldetroView> {

        GoToPaymentTypesCommand() {
            super("goToPaymentTypes", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroView mvpView) {
            mvpView.goToPaymentTypes();
        }
    }

    @Override
    public void goToPaymentTypes() {
        GoToPaymentTypesCommand goToPaymentTypesCommand = new GoToPaymentTypesCommand();
        viewCommands.beforeApply(goToPaymentTypesCommand);

        if (hasNotView()) {
            return;
        }

        // Views are called directly in this loop, so each call runs on the caller's thread before
        // afterApply.
        for (MeldetroView meldetroView : views) {
            meldetroView.goToPaymentTypes();
        }

        viewCommands.afterApply(goToPaymentTypesCommand);
    }
}
