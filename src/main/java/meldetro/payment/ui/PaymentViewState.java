/*
 * Moxy view state for PaymentView: each view method wraps its arguments in a command object, lets
 * the command's strategy record it, forwards the call to every attached view, then lets the
 * strategy finish with it. Navigation, close, loading, content and error commands use
 * OneExecutionStateStrategy, so each is delivered once and held back until a view attaches if none
 * is present. Title, pay-button text and payment items use AddToEndSingleStrategy, so only the
 * latest of each is kept and replayed to views that attach later.
 */
package meldetro.payment.ui;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.SbpBanksScreenArgs;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    @Override
    public void backToCalculationScreen(PaymentArgs args) {
        // A new command per call captures the arguments, so the strategy can hold and replay them
        // apart from this call.
        BackToCalculationScreenCommand backToCalculationScreenCommand = new BackToCalculationScreenCommand(args);
        // beforeApply must come before the view check so the command is queued even when no view
        // is attached.
        this.viewCommands.beforeApply(backToCalculationScreenCommand);
        // Returning here skips afterApply, leaving the one-execution command queued; it is applied
        // once to the next view that attaches.
        if (this.hasNotView()) {
            return;
        }

        // Attached views receive the call directly; the stored command only serves views that
        // attach afterwards.
        for (PaymentView view : this.views) {
            view.backToCalculationScreen(args);
        }

        // afterApply lets OneExecutionStateStrategy remove the command now that it has been
        // delivered, so reattaching views do not navigate again.
        this.viewCommands.afterApply(backToCalculationScreenCommand);
    }

    @Override
    public void openSbpBanksScreen(SbpBanksScreenArgs args) {
        OpenSbpBanksScreenCommand openSbpBanksScreenCommand = new OpenSbpBanksScreenCommand(args);
        // Same one-shot flow as backToCalculationScreen: queued until a view exists, removed after
        // delivery.
        this.viewCommands.beforeApply(openSbpBanksScreenCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.openSbpBanksScreen(args);
        }

        this.viewCommands.afterApply(openSbpBanksScreenCommand);
    }

    @Override
    public void showPaymentItems(List items) {
        PaymentViewState.ShowPaymentItemsCommand showPaymentItemsCommand = new PaymentViewState.ShowPaymentItemsCommand(items);
        // AddToEndSingleStrategy drops any earlier command with the showPaymentItems tag and
        // appends this one, so a late view gets only the newest list.
        this.viewCommands.beforeApply(showPaymentItemsCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.showPaymentItems(items);
        }

        // For this strategy afterApply keeps the command, so the list is replayed whenever a view
        // attaches again.
        this.viewCommands.afterApply(showPaymentItemsCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // Close is one-shot: a view that attaches after delivery is not closed again.
        this.viewCommands.beforeApply(closeCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.close();
        }

        this.viewCommands.afterApply(closeCommand);
    }

    @Override
    public void showContent() {
        PaymentViewState.ShowContentCommand showContentCommand = new PaymentViewState.ShowContentCommand();
        // showContent and showLoading are both one-shot, so neither is replayed to restore a
        // reattached view's loading or content state.
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.showContent();
        }

        this.viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showLoading() {
        PaymentViewState.ShowLoadingCommand showLoadingCommand = new PaymentViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void openEmailFormScreen(MeldetroEmailFormArgs args) {
        OpenEmailFormScreenCommand openEmailFormScreenCommand = new OpenEmailFormScreenCommand(args);
        this.viewCommands.beforeApply(openEmailFormScreenCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.openEmailFormScreen(args);
        }

        this.viewCommands.afterApply(openEmailFormScreenCommand);
    }

    @Override
    public void showError(Bundle bundle) {
        // The error Bundle is stored in the command and delivered once, even if the first view
        // attaches later.
        PaymentViewState.ShowErrorCommand showErrorCommand = new PaymentViewState.ShowErrorCommand(bundle);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.showError(bundle);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showTitle(String title) {
        PaymentViewState.ShowTitleCommand showTitleCommand = new PaymentViewState.ShowTitleCommand(title);
        // Replaces any earlier showTitle command, so only the latest title survives for replay.
        this.viewCommands.beforeApply(showTitleCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.showTitle(title);
        }

        this.viewCommands.afterApply(showTitleCommand);
    }

    @Override
    public void showPayButtonText(String text) {
        PaymentViewState.ShowPayButtonTextCommand showPayButtonTextCommand = new PaymentViewState.ShowPayButtonTextCommand(text);
        // This command's tag is showPayBtnText rather than the method name; replacement matches on
        // that tag, so each new text supersedes the previous one.
        this.viewCommands.beforeApply(showPayButtonTextCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView view : this.views) {
            view.showPayButtonText(text);
        }

        this.viewCommands.afterApply(showPayButtonTextCommand);
    }

    /**
     * Each command class stores its arguments with a tag and strategy; apply, used when the view
     * state replays queued commands to a view, forwards to call.
     */
    public class BackToCalculationScreenCommand extends ViewCommand<PaymentView> {
        public final PaymentArgs args;

        BackToCalculationScreenCommand(PaymentArgs args) {
            // The tag and strategy class passed here decide how the command is merged into and
            // removed from the queue.
            super("backToCalculationScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        public void call(PaymentView view) {
            view.backToCalculationScreen(this.args);
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class OpenSbpBanksScreenCommand extends ViewCommand<PaymentView> {
        public final SbpBanksScreenArgs args;

        OpenSbpBanksScreenCommand(SbpBanksScreenArgs args) {
            super("openSbpBanksScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        public void call(PaymentView view) {
            view.openSbpBanksScreen(this.args);
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class CloseCommand extends ViewCommand<PaymentView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        public void call(PaymentView view) {
            view.close();
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PaymentView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        public void call(PaymentView view) {
            view.showError(this.bundle);
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class ShowContentCommand extends ViewCommand<PaymentView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void call(PaymentView view) {
            view.showContent();
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void call(PaymentView view) {
            view.showLoading();
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class OpenEmailFormScreenCommand extends ViewCommand<PaymentView> {
        public final MeldetroEmailFormArgs args;

        OpenEmailFormScreenCommand(MeldetroEmailFormArgs args) {
            super("openEmailFormScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        public void call(PaymentView view) {
            view.openEmailFormScreen(this.args);
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class ShowPayButtonTextCommand extends ViewCommand<PaymentView> {
        public final String text;

        ShowPayButtonTextCommand(String text) {
            super("showPayBtnText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void call(PaymentView view) {
            view.showPayButtonText(this.text);
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class ShowTitleCommand extends ViewCommand<PaymentView> {
        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void call(PaymentView view) {
            view.showTitle(this.title);
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }

    public class ShowPaymentItemsCommand extends ViewCommand<PaymentView> {
        /**
         * The command keeps the same List reference it was given, so a replay shows that list as
         * it is at replay time.
         */
        public final List items;

        ShowPaymentItemsCommand(List items) {
            super("showPaymentItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void call(PaymentView view) {
            view.showPaymentItems(this.items);
        }

        @Override
        public void apply(PaymentView view) {
            call(view);
        }
    }
}
