/*
 * Moxy view state for PaymentWebView2. Each method wraps its call in a command, hands the command
 * to the queue, forwards the call to every attached view and then reports to the queue that the
 * command has been applied. All six commands use the one-execution strategy. A call made while no
 * view is attached is kept and replayed on the next attach, and a call already delivered is not
 * replayed. The nested command classes hold the call's arguments, so a replay passes the same
 * values.
 */
package app.meldetro.webview;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;

public class PaymentWebViewState extends MvpViewState<PaymentWebView2> implements PaymentWebView2 {

    @Override
    public void showWebView() {
        ShowWebViewCommand command = new ShowWebViewCommand();
        // Queuing comes before the attached-view check; in the reverse order, calls made while the
        // screen is detached would be lost.
        viewCommands.beforeApply(command);

        // With no view the method stops here and leaves the command queued for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }

        // Several views can be attached at once; each one receives the call.
        for (PaymentWebView2 view : views) {
            view.showWebView();
        }

        // Reached only when views were present; removes the command so it is not replayed on
        // reattach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(@NonNull String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        // Follows the same steps as showWebView: queue, forward, then release. The message is kept
        // in the command for a later replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentWebView2 view : views) {
            view.showErrorMessage(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(@NonNull String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentWebView2 view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentWebView2 view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAddCardFragment(@NonNull MeldetroPaymentCardArgs args) {
        OpenAddCardCommand command = new OpenAddCardCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentWebView2 view : views) {
            view.openAddCardFragment(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        // Each showProgress call is its own queued command. If true and then false are sent while
        // detached, both are replayed in that order on attach, leaving progress hidden.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentWebView2 view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(command);
    }

    public class OpenUrlCommand extends ViewCommand<PaymentWebView2> {

        @NonNull
        public final String url;

        OpenUrlCommand(@NonNull String url) {
            // The first argument is the command's tag, matching the view method name; the strategy
            // class decides how long the command stays queued.
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(@NonNull PaymentWebView2 paymentWebView) {
            paymentWebView.openUrl(url);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PaymentWebView2> {

        @NonNull
        public final String errorMessage;

        ShowErrorCommand(@NonNull String errorMessage) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(@NonNull PaymentWebView2 paymentWebView) {
            paymentWebView.showErrorMessage(errorMessage);
        }
    }

    public class ShowWebViewCommand extends ViewCommand<PaymentWebView2> {

        ShowWebViewCommand() {
            super("showWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull PaymentWebView2 paymentWebView) {
            paymentWebView.showWebView();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PaymentWebView2> {

        /**
         * Keeps the flag passed to showProgress, so a replay shows or hides progress exactly as
         * requested.
         */
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(@NonNull PaymentWebView2 paymentWebView) {
            paymentWebView.showProgress(show);
        }
    }

    public class OpenAddCardCommand extends ViewCommand<PaymentWebView2> {

        @NonNull
        public final MeldetroPaymentCardArgs args;

        OpenAddCardCommand(@NonNull MeldetroPaymentCardArgs args) {
            // Holds the card arguments, so the add-card screen opened on replay receives the same
            // values.
            super("openAddCardFragment", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(@NonNull PaymentWebView2 paymentWebView) {
            paymentWebView.openAddCardFragment(args);
        }
    }

    public class CloseCommand extends ViewCommand<PaymentWebView2> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull PaymentWebView2 paymentWebView) {
            paymentWebView.close();
        }
    }
}
