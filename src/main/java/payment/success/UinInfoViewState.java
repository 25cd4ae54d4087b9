/*
 * Records each call made to the success-screen view as a Moxy ViewCommand and forwards it to the
 * attached views, so a view that attaches later can be brought up to date from a queue. Every
 * public method follows the same steps: build a command holding the arguments, pass it to
 * viewCommands.beforeApply, stop if no view is attached, call each attached view, then pass it to
 * viewCommands.afterApply. The strategy class given in each command's constructor decides what
 * stays in the queue. Most commands are one-shot, updateList keeps only its latest value, and
 * showFindNumberScreen and returnToList are kept and replayed.
 */
package payment.success;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * Implements the view interface itself, so a presenter calls it like a real view; the views set
 * and the viewCommands queue come from MvpViewState.
 */
public class UinInfoViewState extends MvpViewState<UinInfoView> implements UinInfoView {

    @Override
    public void showAutoPayment() {
        // Each call builds a fresh command with its own arguments, so a queued or replayed call
        // keeps the values it was made with.
        ShowAutoPaymentCommand command = new ShowAutoPaymentCommand();
        // beforeApply runs even when no view is attached, because this is where the strategy puts
        // the command into the queue that later views are replayed from.
        viewCommands.beforeApply(command);

        // With nothing attached the method returns before afterApply, so a one-shot command stays
        // queued and runs when a view attaches instead of being lost.
        if (hasNotView())
            return;

        // Attached views are called directly rather than through command.apply; both reach the
        // same view method.
        for (UinInfoView view : views) {
            view.showAutoPayment();
        }

        // afterApply lets the strategy clean up after execution; OneExecutionStateStrategy removes
        // the command here, so a view attached later does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showReceiptInfo() {
        // One-shot like showAutoPayment: a view that attaches after this has run is not shown the
        // receipt info again from this queue.
        ShowReceiptInfoCommand command = new ShowReceiptInfoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showReceiptInfo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAppRate() {
        // showAppRate and hideAppRate are both one-shot with different tags, so once they have run
        // neither is replayed to a reattached view.
        ShowAppRateCommand command = new ShowAppRateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showAppRate();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideAppRate() {
        HideAppRateCommand command = new HideAppRateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.hideAppRate();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openGooglePlay() {
        // One-shot, so recreating the view afterwards does not open the store a second time.
        OpenGooglePlayCommand command = new OpenGooglePlayCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.openGooglePlay();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSadRateImage() {
        ShowSadRateImageCommand command = new ShowSadRateImageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showSadRateImage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openWebDialog(String url) {
        // The url travels inside the command, so a call made while no view is attached opens that
        // same url once a view attaches.
        OpenWebDialogCommand command = new OpenWebDialogCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.openWebDialog(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSendingReceiptDialog(String email) {
        // If the receipt dialog is requested while no view is attached, the queued command later
        // shows it with the captured email.
        ShowSendingReceiptDialogCommand command = new ShowSendingReceiptDialogCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showSendingReceiptDialog(email);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogError(Integer resId) {
        // resId is a boxed Integer and is passed through unchanged, null included.
        ShowDialogErrorCommand command = new ShowDialogErrorCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showDialogError(resId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideDialog() {
        // hideDialog is one-shot too, so after both calls have run a reattached view receives
        // neither the dialog nor the hide from this queue.
        HideDialogCommand command = new HideDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.hideDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is a one-time effect; a view attached later is not told to hide it
        // again.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCTA(List items) {
        // items is a raw List held by reference; if the caller changes it before a queued command
        // runs, the view sees the changed contents.
        ShowCtaCommand command = new ShowCtaCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showCTA(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBackButtonName(int resId) {
        // Here resId is a primitive int, unlike showDialogError's Integer, so it can never be
        // null.
        SetBackButtonNameCommand command = new SetBackButtonNameCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.setBackButtonName(resId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFindNumberScreen(UinInfoNumberData numberData, DebtType debtType) {
        // AddToEndStrategy keeps this command after it runs, so every view attached later replays
        // it; for example, two calls followed by one reattach replay both navigations in call
        // order.
        ShowFindNumberScreenCommand command = new ShowFindNumberScreenCommand(numberData, debtType);
        viewCommands.beforeApply(command);

        // Unlike one-shot commands, this command stays queued whether or not a view was attached
        // when it was made.
        if (hasNotView()) return;

        for (UinInfoView view : views) {
            view.showFindNumberScreen(numberData, debtType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openWebUrl(String url) {
        // openWebUrl and openDeeplink use separate tags and commands, so a queued call of one
        // never replaces a queued call of the other.
        OpenWebUrlCommand command = new OpenWebUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.openWebUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeeplink(String url) {
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.openDeeplink(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showContent and showLoading are both one-shot, so once they have run, neither state is
        // restored for a newly attached view by this queue.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateList(List payments) {
        // AddToEndSingleStrategy drops any earlier updateList command and appends this one, so a
        // newly attached view gets only the latest list; for example, three updates before
        // recreation leave one replay, with the third list.
        UpdateListCommand command = new UpdateListCommand(payments);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.updateList(payments);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAmount(String amount) {
        // One-shot: the amount string is delivered once; a view attached after it ran receives no
        // amount from this queue.
        ShowAmountCommand command = new ShowAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showAmount(amount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTransactionId(String transactionId) {
        // The transaction id follows the same one-shot rule as showAmount and is not replayed once
        // it has run.
        ShowTransactionIdCommand command = new ShowTransactionIdCommand(transactionId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showTransactionId(transactionId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void returnToList(DebtType debtType) {
        // Also uses AddToEndStrategy, so this call stays queued with its debtType and is replayed
        // to each later view after any earlier showFindNumberScreen calls, in call order.
        ReturnToListCommand command = new ReturnToListCommand(debtType);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.returnToList(debtType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle args) {
        // The Bundle is held by reference, so a queued error shows whatever the Bundle holds when
        // the command finally runs.
        ShowErrorCommand command = new ShowErrorCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.showError(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void collapseBottomSheet() {
        // collapseBottomSheet and expandBottomSheet have different tags and are both one-shot, so
        // after they have run a reattached view gets no sheet state from this queue.
        CollapseBottomSheetCommand command = new CollapseBottomSheetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.collapseBottomSheet();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void expandBottomSheet() {
        ExpandBottomSheetCommand command = new ExpandBottomSheetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (UinInfoView view : views) {
            view.expandBottomSheet();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Inner, non-static class, so each command holds a reference to this view state; the tag given
     * to super matches the method name.
     */
    public class ShowAutoPaymentCommand extends ViewCommand<UinInfoView> {

        /**
         * Package-private constructors mean only code in this package creates commands.
         */
        ShowAutoPaymentCommand() {
            super("showAutoPayment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.showAutoPayment();
        }
    }

    public class ShowReceiptInfoCommand extends ViewCommand<UinInfoView> {

        ShowReceiptInfoCommand() {
            super("showReceiptInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.showReceiptInfo();
        }
    }

    public class ShowAppRateCommand extends ViewCommand<UinInfoView> {

        ShowAppRateCommand() {
            super("showAppRate", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.showAppRate();
        }
    }

    public class HideAppRateCommand extends ViewCommand<UinInfoView> {

        HideAppRateCommand() {
            super("hideAppRate", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.hideAppRate();
        }
    }

    public class OpenGooglePlayCommand extends ViewCommand<UinInfoView> {

        OpenGooglePlayCommand() {
            super("openGooglePlay", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.openGooglePlay();
        }
    }

    public class ShowSadRateImageCommand extends ViewCommand<UinInfoView> {

        ShowSadRateImageCommand() {
            super("showSadRateImage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.showSadRateImage();
        }
    }

    public class OpenWebDialogCommand extends ViewCommand<UinInfoView> {

        /**
         * The final field fixes the url reference captured when the command was made.
         */
        public final String url;

        OpenWebDialogCommand(String url) {
            super("openWebDialog", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(UinInfoView view) {
            view.openWebDialog(url);
        }
    }

    public class ShowSendingReceiptDialogCommand extends ViewCommand<UinInfoView> {

        public final String email;

        ShowSendingReceiptDialogCommand(String email) {
            super("showSendingReceiptDialog", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(UinInfoView view) {
            view.showSendingReceiptDialog(email);
        }
    }

    public class ShowDialogErrorCommand extends ViewCommand<UinInfoView> {

        /**
         * Kept as an Integer, so a null resId reaches the view on replay as well.
         */
        public final Integer resId;

        ShowDialogErrorCommand(Integer resId) {
            super("showDialogError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(UinInfoView view) {
            view.showDialogError(resId);
        }
    }

    public class HideDialogCommand extends ViewCommand<UinInfoView> {

        HideDialogCommand() {
            super("hideDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.hideDialog();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<UinInfoView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.hideKeyboard();
        }
    }

    public class ShowCtaCommand extends ViewCommand<UinInfoView> {

        /**
         * Same List reference that was given to showCTA; no copy is made here.
         */
        public final List items;

        ShowCtaCommand(List items) {
            super("showCTA", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(UinInfoView view) {
            view.showCTA(items);
        }
    }

    public class SetBackButtonNameCommand extends ViewCommand<UinInfoView> {

        /**
         * A primitive copy of the resource id, so later changes by the caller cannot affect
         * replay.
         */
        public final int resId;

        SetBackButtonNameCommand(int resId) {
            super("setBackButtonName", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(UinInfoView view) {
            view.setBackButtonName(resId);
        }
    }

    /**
     * Carries both arguments so that each replay passes the same pair to the view.
     */
    public class ShowFindNumberScreenCommand extends ViewCommand<UinInfoView> {

        public final UinInfoNumberData numberData;
        public final DebtType debtType;

        ShowFindNumberScreenCommand(UinInfoNumberData numberData,
                                    DebtType debtType) {
            // AddToEndStrategy, unlike the one-shot commands, leaves this command queued after
            // execution.
            super("showFindNumberScreen", AddToEndStrategy.class);
            this.numberData = numberData;
            this.debtType = debtType;
        }

        @Override
        public void apply(UinInfoView view) {
            view.showFindNumberScreen(numberData, debtType);
        }
    }

    public class OpenWebUrlCommand extends ViewCommand<UinInfoView> {

        public final String url;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(UinInfoView view) {
            view.openWebUrl(url);
        }
    }

    public class OpenDeeplinkCommand extends ViewCommand<UinInfoView> {

        /**
         * The field is named deeplink while the openDeeplink parameter is url; both hold the same
         * value.
         */
        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(UinInfoView view) {
            view.openDeeplink(deeplink);
        }
    }

    public class CollapseBottomSheetCommand extends ViewCommand<UinInfoView> {

        CollapseBottomSheetCommand() {
            super("collapseBottomSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.collapseBottomSheet();
        }
    }

    public class ExpandBottomSheetCommand extends ViewCommand<UinInfoView> {

        ExpandBottomSheetCommand() {
            super("expandBottomSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.expandBottomSheet();
        }
    }

    public class ShowContentCommand extends ViewCommand<UinInfoView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.showContent();
        }
    }

    public class UpdateListCommand extends ViewCommand<UinInfoView> {

        public final List payments;

        UpdateListCommand(List payments) {
            // AddToEndSingleStrategy matches earlier commands by the "updateList" tag, so that
            // string must stay unique to this command.
            super("updateList", AddToEndSingleStrategy.class);
            this.payments = payments;
        }

        @Override
        public void apply(UinInfoView view) {
            view.updateList(payments);
        }
    }

    public class ShowAmountCommand extends ViewCommand<UinInfoView> {

        public final String amount;

        ShowAmountCommand(String amount) {
            super("showAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(UinInfoView view) {
            view.showAmount(amount);
        }
    }

    public class ShowTransactionIdCommand extends ViewCommand<UinInfoView> {

        public final String transactionId;

        ShowTransactionIdCommand(String transactionId) {
            super("showTransactionId", OneExecutionStateStrategy.class);
            this.transactionId = transactionId;
        }

        @Override
        public void apply(UinInfoView view) {
            view.showTransactionId(transactionId);
        }
    }

    public class ReturnToListCommand extends ViewCommand<UinInfoView> {

        public final DebtType debtType;

        ReturnToListCommand(DebtType debtType) {
            // AddToEndStrategy, the same as showFindNumberScreen, so this command builds up in the
            // queue alongside those calls.
            super("returnToList", AddToEndStrategy.class);
            this.debtType = debtType;
        }

        @Override
        public void apply(UinInfoView view) {
            view.returnToList(debtType);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UinInfoView> {

        ShowLoadingCommand() {
            // One-shot, so a loading indicator is not restored from the queue for a view attached
            // after this ran.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinInfoView view) {
            view.showLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<UinInfoView> {

        /**
         * The Bundle reference given to showError, kept for a delayed run when no view was
         * attached.
         */
        public final Bundle args;

        ShowErrorCommand(Bundle args) {
            super("showError", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(UinInfoView view) {
            view.showError(args);
        }
    }
}
