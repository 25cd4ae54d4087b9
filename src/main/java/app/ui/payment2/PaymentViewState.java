/*
 * Implements PaymentView as a Moxy view state that queues each view call as a ViewCommand and
 * forwards it to every attached view. Every method follows the same order: build the command, pass
 * it to viewCommands.beforeApply, return early if no view is attached, call each view, then pass
 * the command to afterApply. Four commands that describe lasting screen content (loading flag,
 * spannable link, amount, person name) use AddToEndSingleStrategy, so only the newest command per
 * tag is kept and replayed to a view that reattaches. The other eleven are one-shot events under
 * OneExecutionStateStrategy: queued while no view is attached, applied once, then removed.
 */
package app.ui.payment2;

import javax.net.ssl.TrustManagerFactory;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {

    /**
     * Holds the loading flag under the tag "showLoading", so a newer flag replaces an older queued
     * one.
     */
    public class ShowLoadingCommand extends ViewCommand<PaymentView> {

        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // For example, showLoading(true) then showLoading(false) while detached leaves only
            // the false command, so a reattached view is not left showing progress.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        /**
         * The queue calls apply when replaying to a newly attached view, while the method below
         * calls the current views directly.
         */
        @Override
        public void apply(PaymentView view) {
            view.showLoading(loading);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        // Queued before the view check, so the latest flag survives even when no view is attached.
        viewCommands.beforeApply(showLoadingCommand);

        // Without a view nothing more runs here, and the queued command reaches the view when it
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.showLoading(loading);
        }

        // Under this strategy afterApply leaves the command in place, so the flag is applied again
        // on each reattach.
        viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * Stores the message and the boolean that showError receives as its second argument, and
     * passes the flag through unchanged.
     */
    public class ShowPaymentErrorCommand extends ViewCommand<PaymentView> {

        public final String message;
        public final boolean showReturnButton;

        ShowPaymentErrorCommand(String message, boolean showReturnButton) {
            // One-shot, so an error raised while detached is delivered once on attach and is not
            // repeated after that.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.showReturnButton = showReturnButton;
        }

        @Override
        public void apply(PaymentView view) {
            view.showError(message, showReturnButton);
        }
    }

    @Override
    public void showError(String message, boolean showReturnButton) {
        ShowPaymentErrorCommand showPaymentErrorCommand = new ShowPaymentErrorCommand(message, showReturnButton);
        viewCommands.beforeApply(showPaymentErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.showError(message, showReturnButton);
        }

        // Removes the one-shot command from the queue now that the attached views have shown the
        // error.
        viewCommands.afterApply(showPaymentErrorCommand);
    }

    public class SetupSpannableLinkCommand extends ViewCommand<PaymentView> {

        public final String accountName;
        public final String toPayStr;

        SetupSpannableLinkCommand(String accountName, String toPayStr) {
            // The second value becomes the view's second setupSpannableLink argument, and
            // replacement by tag means only the last pair of values is kept.
            super("setupSpannableLink", AddToEndSingleStrategy.class);
            this.accountName = accountName;
            this.toPayStr = toPayStr;
        }

        @Override
        public void apply(PaymentView view) {
            view.setupSpannableLink(accountName, toPayStr);
        }
    }

    @Override
    public void setupSpannableLink(String accountName, String toPayStr) {
        SetupSpannableLinkCommand setupSpannableLinkCommand = new SetupSpannableLinkCommand(accountName, toPayStr);
        viewCommands.beforeApply(setupSpannableLinkCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.setupSpannableLink(accountName, toPayStr);
        }

        viewCommands.afterApply(setupSpannableLinkCommand);
    }

    /**
     * Amount and currency stay queued under AddToEndSingleStrategy, so a recreated view gets the
     * most recent pair without the presenter sending it again.
     */
    public class FillAmountViewCommand extends ViewCommand<PaymentView> {

        public final String toPayStr;
        public final String currency;

        FillAmountViewCommand(String toPayStr, String currency) {
            super("fillAmountView", AddToEndSingleStrategy.class);
            this.toPayStr = toPayStr;
            this.currency = currency;
        }

        @Override
        public void apply(PaymentView view) {
            view.fillAmountView(toPayStr, currency);
        }
    }

    @Override
    public void fillAmountView(String toPayStr, String currency) {
        FillAmountViewCommand fillAmountViewCommand = new FillAmountViewCommand(toPayStr, currency);
        viewCommands.beforeApply(fillAmountViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.fillAmountView(toPayStr, currency);
        }

        viewCommands.afterApply(fillAmountViewCommand);
    }

    /**
     * Replays a payment click that carries the amount string, and since it is one-shot a
     * reattached view is not handed the same click again.
     */
    public class PaymentClickCommand extends ViewCommand<PaymentView> {

        public final String toPayStr;

        PaymentClickCommand(String toPayStr) {
            super("onPaymentClick", OneExecutionStateStrategy.class);
            this.toPayStr = toPayStr;
        }

        @Override
        public void apply(PaymentView view) {
            view.onPaymentClick(toPayStr);
        }
    }

    @Override
    public void onPaymentClick(String toPayStr) {
        PaymentClickCommand paymentClickCommand = new PaymentClickCommand(toPayStr);
        viewCommands.beforeApply(paymentClickCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.onPaymentClick(toPayStr);
        }

        viewCommands.afterApply(paymentClickCommand);
    }

    public class LoadWebPageCommand extends ViewCommand<PaymentView> {

        public final String url;
        /**
         * Keeps the URL together with the TrustManagerFactory reference, and that same reference
         * is what a replay passes to the view.
         */
        public final TrustManagerFactory factory;

        LoadWebPageCommand(String url, TrustManagerFactory factory) {
            super("loadWebPage", OneExecutionStateStrategy.class);
            this.url = url;
            this.factory = factory;
        }

        @Override
        public void apply(PaymentView view) {
            view.loadWebPage(url, factory);
        }
    }

    /**
     * If no view is attached, the page load is held in the queue and issued when a view attaches,
     * and afterApply discards it once it has run.
     */
    @Override
    public void loadWebPage(String url, TrustManagerFactory factory) {
        LoadWebPageCommand loadWebPageCommand = new LoadWebPageCommand(url, factory);
        viewCommands.beforeApply(loadWebPageCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.loadWebPage(url, factory);
        }

        viewCommands.afterApply(loadWebPageCommand);
    }

    /**
     * The success, pre-success and error screens are one-shot navigation commands, so each screen
     * opens once rather than on every reattach.
     */
    public class OpenSuccessScreenCommand extends ViewCommand<PaymentView> {

        public final PaymentData paymentData;
        public final String orderId;

        OpenSuccessScreenCommand(PaymentData paymentData, String orderId) {
            super("openSuccessScreen", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.orderId = orderId;
        }

        @Override
        public void apply(PaymentView view) {
            view.openSuccessScreen(paymentData, orderId);
        }
    }

    @Override
    public void openSuccessScreen(PaymentData paymentData, String orderId) {
        OpenSuccessScreenCommand openSuccessScreenCommand = new OpenSuccessScreenCommand(paymentData, orderId);
        // Queued first, so if the early return skips the views the screen still opens when a view
        // attaches.
        viewCommands.beforeApply(openSuccessScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.openSuccessScreen(paymentData, orderId);
        }

        viewCommands.afterApply(openSuccessScreenCommand);
    }

    /**
     * Carries the same kind of data as the success command but calls openPreSuccessScreen on the
     * view.
     */
    public class OpenPreSuccessScreenCommand extends ViewCommand<PaymentView> {

        public final PaymentData data;
        public final String orderId;

        OpenPreSuccessScreenCommand(PaymentData data, String orderId) {
            super("openPreSuccessScreen", OneExecutionStateStrategy.class);
            this.data = data;
            this.orderId = orderId;
        }

        @Override
        public void apply(PaymentView view) {
            view.openPreSuccessScreen(data, orderId);
        }
    }

    @Override
    public void openPreSuccessScreen(PaymentData data, String orderId) {
        OpenPreSuccessScreenCommand openPreSuccessScreenCommand = new OpenPreSuccessScreenCommand(data, orderId);
        viewCommands.beforeApply(openPreSuccessScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.openPreSuccessScreen(data, orderId);
        }

        viewCommands.afterApply(openPreSuccessScreenCommand);
    }

    /**
     * Holds all four error-screen values, which reach the view in the order paymentData, title,
     * message, orderId.
     */
    public class OpenErrorScreenCommand extends ViewCommand<PaymentView> {

        public final PaymentData paymentData;
        public final String title;
        public final String message;
        public final String orderId;

        OpenErrorScreenCommand(PaymentData paymentData, String title, String message, String orderId) {
            super("openErrorScreen", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.title = title;
            this.message = message;
            this.orderId = orderId;
        }

        @Override
        public void apply(PaymentView view) {
            view.openErrorScreen(paymentData, title, message, orderId);
        }
    }

    @Override
    public void openErrorScreen(PaymentData paymentData, String title, String message, String orderId) {
        OpenErrorScreenCommand openErrorScreenCommand = new OpenErrorScreenCommand(paymentData, title, message, orderId);
        viewCommands.beforeApply(openErrorScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.openErrorScreen(paymentData, title, message, orderId);
        }

        viewCommands.afterApply(openErrorScreenCommand);
    }

    /**
     * Takes no arguments, so the command only records that update3sdUI must run once on the next
     * attached view.
     */
    public class Update3sdUiCommand extends ViewCommand<PaymentView> {

        Update3sdUiCommand() {
            super("update3sdUI", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.update3sdUI();
        }
    }

    @Override
    public void update3sdUI() {
        Update3sdUiCommand update3sdUiCommand = new Update3sdUiCommand();
        viewCommands.beforeApply(update3sdUiCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.update3sdUI();
        }

        viewCommands.afterApply(update3sdUiCommand);
    }

    public class SetPersonNameCommand extends ViewCommand<PaymentView> {

        public final String personName;

        SetPersonNameCommand(String personName) {
            // The person name is screen content, so AddToEndSingleStrategy keeps only the newest
            // name for replay.
            super("setPersonName", AddToEndSingleStrategy.class);
            this.personName = personName;
        }

        @Override
        public void apply(PaymentView view) {
            view.setPersonName(personName);
        }
    }

    @Override
    public void setPersonName(String personName) {
        SetPersonNameCommand setPersonNameCommand = new SetPersonNameCommand(personName);
        viewCommands.beforeApply(setPersonNameCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.setPersonName(personName);
        }

        viewCommands.afterApply(setPersonNameCommand);
    }

    /**
     * Opening a link is an action, so under OneExecutionStateStrategy a reattached view does not
     * open it again.
     */
    public class OpenLinkCommand extends ViewCommand<PaymentView> {

        public final String url;

        OpenLinkCommand(String url) {
            super("openLink", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PaymentView view) {
            view.openLink(url);
        }
    }

    @Override
    public void openLink(String url) {
        OpenLinkCommand openLinkCommand = new OpenLinkCommand(url);
        viewCommands.beforeApply(openLinkCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.openLink(url);
        }

        viewCommands.afterApply(openLinkCommand);
    }

    public class OpenInfoDialogCommand extends ViewCommand<PaymentView> {

        /**
         * Holds the NativePaymentInfo reference shown in the info dialog, which is delivered once.
         */
        public final NativePaymentInfo info;

        OpenInfoDialogCommand(NativePaymentInfo info) {
            super("openInfoDialog", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(PaymentView view) {
            view.openInfoDialog(info);
        }
    }

    @Override
    public void openInfoDialog(NativePaymentInfo info) {
        OpenInfoDialogCommand openInfoDialogCommand = new OpenInfoDialogCommand(info);
        viewCommands.beforeApply(openInfoDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.openInfoDialog(info);
        }

        viewCommands.afterApply(openInfoDialogCommand);
    }

    /**
     * Neither closeDialog nor destroyWebView carries data, and each is applied once and then
     * leaves the queue.
     */
    public class CloseDialogCommand extends ViewCommand<PaymentView> {

        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.closeDialog();
        }
    }

    @Override
    public void closeDialog() {
        CloseDialogCommand closeDialogCommand = new CloseDialogCommand();
        viewCommands.beforeApply(closeDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView v : views) {
            v.closeDialog();
        }

        viewCommands.afterApply(closeDialogCommand);
    }

    public class DestroyWebViewCommand extends ViewCommand<PaymentView> {

        DestroyWebViewCommand() {
            super("destroyWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.destroyWebView();
        }
    }

    @Override
    public void destroyWebView() {
        DestroyWebViewCommand destroyWebViewCommand = new DestroyWebViewCommand();
        viewCommands.beforeApply(destroyWebViewCommand);

        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, not only the first one.
        for (PaymentView v : views) {
            v.destroyWebView();
        }

        // Reached only when views were present, and after the early return the command stays
        // queued for the next attach.
        viewCommands.afterApply(destroyWebViewCommand);
    }
}
