/*
 * Records each call the presenter makes on the prepay view as a Moxy command and forwards it to
 * the attached views, so a view that attaches or reattaches later is brought up to date by
 * replaying the shared viewCommands queue. Each interface method builds its command and passes it
 * to beforeApply, so the command's strategy can place it in the queue. It then returns early when
 * no view is attached; otherwise it repeats the call on every view and then calls afterApply.
 * AddToEndSingleStrategy commands keep only the newest instance of their class, while
 * OneExecutionStateStrategy commands are removed by afterApply, so they reach a view once.
 */
package ru.syredex.android.prepay;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.util.List;

import banner.BannerSlimItemVO;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import payment.name.FeeAmountInfo;
import payment.name.SelectionState;
import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * Extending MvpViewState supplies the views collection, the viewCommands queue and hasNotView;
 * implementing PrepayView lets the presenter call this object in place of a real view.
 */
public class PrepayViewState extends MvpViewState<PrepayView> implements PrepayView {

    /**
     * Queued as DisablePaymentButtonsCommand, whose apply calls showProgress, so replay reaches
     * the same method; under AddToEndSingleStrategy two calls made while detached replay as one.
     */
    @Override
    public void showProgress() {
        DisablePaymentButtonsCommand disablePaymentButtonsCommand =
                new DisablePaymentButtonsCommand();
        // beforeApply must run before the view check: placed after the early return, a call made
        // while no view is attached would be lost instead of replayed on attach.
        viewCommands.beforeApply(disablePaymentButtonsCommand);

        // With no attached view the call stops here; the command already sits in the queue and is
        // applied when a view attaches, which is also why afterApply is not reached.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly; the queue only serves views that attach later.
        for (PrepayView view : views) {
            view.showProgress();
        }

        // afterApply runs only once every attached view has received the call; for this
        // AddToEndSingleStrategy command it leaves the entry queued, so the state survives for
        // later views.
        viewCommands.afterApply(disablePaymentButtonsCommand);
    }

    /**
     * Both arguments are kept in one command; a second call replaces the first in the queue, so a
     * view attaching later sees only the latest payment type and types.
     */
    @Override
    public void setPaymentType(PaymentType paymentType, PaymentTypesModel.PaymentTypes paymentTypes) {
        UpdatePayButtonWithRecurringCommand updatePayButtonWithRecurringCommand =
                new UpdatePayButtonWithRecurringCommand(paymentType, paymentTypes);
        viewCommands.beforeApply(updatePayButtonWithRecurringCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.setPaymentType(paymentType, paymentTypes);
        }

        viewCommands.afterApply(updatePayButtonWithRecurringCommand);
    }

    /**
     * Uses OneExecutionStateStrategy: the command stays queued only until a view has received it,
     * so a call made while detached is delivered on the next attach and then removed, and a later
     * reattach does not repeat it.
     */
    @Override
    public void showPaymentData(PaymentData paymentData, UinInfoNumberData uinInfo) {
        OpenFakeAutoPaymentDialogCommand openFakeAutoPaymentDialogCommand =
                new OpenFakeAutoPaymentDialogCommand(paymentData, uinInfo);
        viewCommands.beforeApply(openFakeAutoPaymentDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showPaymentData(paymentData, uinInfo);
        }

        viewCommands.afterApply(openFakeAutoPaymentDialogCommand);
    }

    /**
     * One-shot as well; two calls made while detached are both queued and delivered in call order
     * on attach, since this strategy appends without removing earlier entries.
     */
    @Override
    public void showBankList(String title, List methods, List hints) {
        ShowSelectPayMethodCommand showSelectPayMethodCommand = new ShowSelectPayMethodCommand(title, methods, hints);
        viewCommands.beforeApply(showSelectPayMethodCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showBankList(title, methods, hints);
        }

        viewCommands.afterApply(showSelectPayMethodCommand);
    }

    /**
     * The command is one-shot, so once delivered it is gone from the queue and a view attaching
     * afterwards does not receive this call.
     */
    @Override
    public void setPayButtonEnabled(boolean animate) {
        EnableAnimationCommand setPayButtonEnabledCommand = new EnableAnimationCommand(animate);
        viewCommands.beforeApply(setPayButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.setPayButtonEnabled(animate);
        }

        viewCommands.afterApply(setPayButtonEnabledCommand);
    }

    /**
     * Example: setRefreshing(true) then setRefreshing(false) while detached leaves only the false
     * command queued, so the attaching view gets setRefreshing(false) once.
     */
    @Override
    public void setRefreshing(boolean visible) {
        SetFakePremiumVisibilityCommand fakePremiumVisibilityCommand =
                new SetFakePremiumVisibilityCommand(visible);
        viewCommands.beforeApply(fakePremiumVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.setRefreshing(visible);
        }

        viewCommands.afterApply(fakePremiumVisibilityCommand);
    }

    /**
     * One-shot; removed from the queue as soon as the attached views, or the next view to attach,
     * have received it.
     */
    @Override
    public void hideProgress() {
        ShowAboutFakeAutoPaymentDialogCommand aboutFakeAutoPaymentDialog
                = new ShowAboutFakeAutoPaymentDialogCommand();
        viewCommands.beforeApply(aboutFakeAutoPaymentDialog);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(aboutFakeAutoPaymentDialog);
    }

    /**
     * The description string is held by the command until delivery; with no view attached it waits
     * for the next attach and is then dropped.
     */
    @Override
    public void showTitle(String description) {
        ShowCommissionDescriptionCommand showCommissionDescriptionCommand =
                new ShowCommissionDescriptionCommand(description);
        viewCommands.beforeApply(showCommissionDescriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showTitle(description);
        }

        viewCommands.afterApply(showCommissionDescriptionCommand);
    }

    /**
     * The int is passed through unchanged; as a one-shot command it reaches each currently
     * attached view, or the next one to attach, and is then removed.
     */
    @Override
    public void showCount(int code) {
        ShowWarningDialogCommand showWarningDialogCommand = new ShowWarningDialogCommand(code);
        viewCommands.beforeApply(showWarningDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showCount(code);
        }

        viewCommands.afterApply(showWarningDialogCommand);
    }

    /**
     * All three arguments travel together in one command so replay repeats the exact call; nothing
     * is checked here, and any values, null included, go to the view as given.
     */
    @Override
    public void showSbpPayment(SbpPaymentData paymentData, boolean selected, Bank bank) {
        OpenBankChooserCommand openBankChooserCommand =
                new OpenBankChooserCommand(paymentData, selected, bank);
        viewCommands.beforeApply(openBankChooserCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showSbpPayment(paymentData, selected, bank);
        }

        viewCommands.afterApply(openBankChooserCommand);
    }

    /**
     * The list reference, start and count are stored as given and not validated here; a range
     * outside the list reaches the view unchanged.
     */
    @Override
    public void showDebts(List items, int start, int count) {
        NotifyItemRangeChangedCommand notifyItemRangeChangedCommand =
                new NotifyItemRangeChangedCommand(items, start, count);
        viewCommands.beforeApply(notifyItemRangeChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showDebts(items, start, count);
        }

        viewCommands.afterApply(notifyItemRangeChangedCommand);
    }

    /**
     * Kept under AddToEndSingleStrategy, so the last title resource id set is applied again to
     * every view that attaches later.
     */
    @Override
    public void setTitleRes(int titleRes) {
        SetupToolbarTitleCommand setupToolbarTitleCommand =
                new SetupToolbarTitleCommand(titleRes);
        viewCommands.beforeApply(setupToolbarTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.setTitleRes(titleRes);
        }

        viewCommands.afterApply(setupToolbarTitleCommand);
    }

    /**
     * The position is stored in a one-shot command, delivered once to the views present or, if
     * there are none, to the next view to attach.
     */
    @Override
    public void showErrorRes(int position) {
        ScrollToPositionCommand scrollToPositionCommand =
                new ScrollToPositionCommand(position);
        viewCommands.beforeApply(scrollToPositionCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showErrorRes(position);
        }

        viewCommands.afterApply(scrollToPositionCommand);
    }

    /**
     * Only the newest flag stays queued; for example true, false, true while detached replays
     * setCheckboxChecked(true) once.
     */
    @Override
    public void setCheckboxChecked(boolean visible) {
        SetPayButtonsVisibilityCommand setPayButtonsVisibilityCommand =
                new SetPayButtonsVisibilityCommand(visible);
        viewCommands.beforeApply(setPayButtonsVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.setCheckboxChecked(visible);
        }

        viewCommands.afterApply(setPayButtonsVisibilityCommand);
    }

    /**
     * One-shot; the message string is passed on as given and dropped from the queue after
     * delivery.
     */
    @Override
    public void showUin(String message) {
        ShowCannotPayDialogCommand showCannotPayDialogCommand =
                new ShowCannotPayDialogCommand(message);
        viewCommands.beforeApply(showCannotPayDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showUin(message);
        }

        viewCommands.afterApply(showCannotPayDialogCommand);
    }

    /**
     * Carries no arguments; one-shot, so views that reattach later do not receive it again.
     */
    @Override
    public void hideEmpty() {
        DisappearKeyboardCommand disappearKeyboardCommand = new DisappearKeyboardCommand();
        viewCommands.beforeApply(disappearKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.hideEmpty();
        }

        viewCommands.afterApply(disappearKeyboardCommand);
    }

    /**
     * One-shot, so a request made while no view is attached is delivered on the next attach
     * instead of being lost, and is not repeated after that.
     */
    @Override
    public void goBack() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(exitCommand);
    }

    /**
     * The PaymentOptions object is kept by reference in the newest command of its class, so a view
     * attaching later gets the latest options passed.
     */
    @Override
    public void showPayButtonState(PrepayPresenter.PaymentOptions request) {
        ShowSavingCardCommand showSavingCardCommand = new ShowSavingCardCommand(request);
        viewCommands.beforeApply(showSavingCardCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showPayButtonState(request);
        }

        viewCommands.afterApply(showSavingCardCommand);
    }

    /**
     * One-shot; the UIN info object is delivered once and then dropped from the queue.
     */
    @Override
    public void showUinInfo(UinInfoNumberData uinInfo) {
        OpenFindNumberScreenCommand openFindNumberScreenCommand =
                new OpenFindNumberScreenCommand(uinInfo);
        viewCommands.beforeApply(openFindNumberScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showUinInfo(uinInfo);
        }

        viewCommands.afterApply(openFindNumberScreenCommand);
    }

    /**
     * Accepts any Object and stores it without a type check here, so whatever the presenter passes
     * reaches showResult on the view.
     */
    @Override
    public void showResult(Object penalty) {
        ShowPenaltyDialogCommand showPenaltyDialogCommand = new ShowPenaltyDialogCommand(penalty);
        viewCommands.beforeApply(showPenaltyDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showResult(penalty);
        }

        viewCommands.afterApply(showPenaltyDialogCommand);
    }

    /**
     * The Play services Task is handed over in a one-shot command; a Task given while detached
     * waits in the queue and reaches the next view that attaches.
     */
    @Override
    public void showPaymentTask(Task task) {
        GetGooglePayTokenCommand getGooglePayTokenCommand =
                new GetGooglePayTokenCommand(task);
        viewCommands.beforeApply(getGooglePayTokenCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showPaymentTask(task);
        }

        viewCommands.afterApply(getGooglePayTokenCommand);
    }

    /**
     * No arguments; delivered once and then removed from the queue.
     */
    @Override
    public void showSuccess() {
        OpenFinelistScreenCommand openFinelistScreenCommand =
                new OpenFinelistScreenCommand();
        viewCommands.beforeApply(openFinelistScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(openFinelistScreenCommand);
    }

    /**
     * Stored under AddToEndSingleStrategy, so the latest name and type are replayed to every later
     * view; methodType is a boxed Integer and may be passed on as null.
     */
    @Override
    public void showSnackbar(String methodName, Integer methodType) {
        UpdatePayMethodCommand updatePayMethodCommand =
                new UpdatePayMethodCommand(methodName, methodType);
        viewCommands.beforeApply(updatePayMethodCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showSnackbar(methodName, methodType);
        }

        viewCommands.afterApply(updatePayMethodCommand);
    }

    /**
     * showContent and showLoading are separate one-shot commands, so once both have been delivered
     * neither is replayed to a later view.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * Only the newest banner data stays queued for replay; earlier calls are replaced.
     */
    @Override
    public void showFilter(BannerSlimItemVO bannerData) {
        ShowFakePremiumBannerCommand showFakePremiumBannerCommand =
                new ShowFakePremiumBannerCommand(bannerData);
        viewCommands.beforeApply(showFakePremiumBannerCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showFilter(bannerData);
        }

        viewCommands.afterApply(showFakePremiumBannerCommand);
    }

    /**
     * The list and the position are delivered together once; the position is not checked against
     * the list size here.
     */
    @Override
    public void showPaymentList(List items, int position) {
        NotifyItemChangedCommand notifyItemChangedCommand =
                new NotifyItemChangedCommand(items, position);
        viewCommands.beforeApply(notifyItemChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showPaymentList(items, position);
        }

        viewCommands.afterApply(notifyItemChangedCommand);
    }

    /**
     * One-shot like showContent; queued only until a view has received it.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Queued as ShowFakePremiumLoadingCommand, whose apply calls hideDialog; under
     * AddToEndSingleStrategy the latest call is replayed to later views.
     */
    @Override
    public void hideDialog() {
        ShowFakePremiumLoadingCommand showFakePremiumLoadingCommand =
                new ShowFakePremiumLoadingCommand();
        viewCommands.beforeApply(showFakePremiumLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.hideDialog();
        }

        viewCommands.afterApply(showFakePremiumLoadingCommand);
    }

    /**
     * The int amount and four object arguments are stored as passed; the command is one-shot, so
     * the view gets these details once.
     */
    @Override
    public void showDebtDetails(int amount, FeeAmountInfo amountInfo, SelectionState feeInfo,
                                List debts, DebtType debtType) {
        ShowErrorDialogForAmountInfoCommand showErrorDialogForAmountInfoCommand =
                new ShowErrorDialogForAmountInfoCommand(amount, amountInfo, feeInfo, debts, debtType);
        viewCommands.beforeApply(showErrorDialogForAmountInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showDebtDetails(amount, amountInfo, feeInfo, debts, debtType);
        }

        viewCommands.afterApply(showErrorDialogForAmountInfoCommand);
    }

    /**
     * confirmed is a primitive and cannot be null, while the other four arguments are references
     * passed through as given; the whole set is delivered once.
     */
    @Override
    public void showPaymentConfirm(PaymentData paymentData, String text, Integer amount,
                                   UinInfoNumberData uinInfo, boolean confirmed) {
        ShowConfirmBigSumDialogCommand showConfirmBigSumDialogCommand =
                new ShowConfirmBigSumDialogCommand(paymentData, text, amount, uinInfo, confirmed);
        viewCommands.beforeApply(showConfirmBigSumDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showPaymentConfirm(paymentData, text, amount, uinInfo, confirmed);
        }

        viewCommands.afterApply(showConfirmBigSumDialogCommand);
    }

    /**
     * One-shot, so this card list is not restored from the queue when a view reattaches after
     * delivery.
     */
    @Override
    public void showAccompaniments(List cards) {
        SetupCardListCommand setupCardListCommand = new SetupCardListCommand(cards);
        viewCommands.beforeApply(setupCardListCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showAccompaniments(cards);
        }

        viewCommands.afterApply(setupCardListCommand);
    }

    /**
     * Kept under AddToEndSingleStrategy, so a view attaching later replays the newest showRetry
     * call.
     */
    @Override
    public void showRetry() {
        ShowFakePremiumErrorCommand showFakePremiumErrorCommand = new ShowFakePremiumErrorCommand();
        viewCommands.beforeApply(showFakePremiumErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(showFakePremiumErrorCommand);
    }

    /**
     * Example: showMessage("a") then showMessage("b") while detached queues both; on attach the
     * view gets "a" then "b", after which both are removed.
     */
    @Override
    public void showMessage(String message) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    /**
     * The Bundle is held by reference until delivery, so changes the caller makes to it before a
     * later attach are seen by the view.
     */
    @Override
    public void showError(Bundle args) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(args);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showError(args);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Kept under AddToEndSingleStrategy, so the most recent flag is restored on every later
     * attach.
     */
    @Override
    public void setLoading(boolean show) {
        ShowFakeAutoPaymentViewCommand showFakeAutoPaymentViewCommand =
                new ShowFakeAutoPaymentViewCommand(show);
        viewCommands.beforeApply(showFakeAutoPaymentViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.setLoading(show);
        }

        viewCommands.afterApply(showFakeAutoPaymentViewCommand);
    }

    /**
     * No arguments; the newest entry remains queued and is replayed to each later view.
     */
    @Override
    public void showNoInternet() {
        UpdateNewPayButtonCommand updateNewPayButtonCommand =
                new UpdateNewPayButtonCommand();
        viewCommands.beforeApply(updateNewPayButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showNoInternet();
        }

        viewCommands.afterApply(updateNewPayButtonCommand);
    }

    /**
     * One-shot, queued as ShowSaveCardAboutDialogCommand whose apply calls hideRetry.
     */
    @Override
    public void hideRetry() {
        ShowSaveCardAboutDialogCommand showSaveCardAboutDialogCommand =
                new ShowSaveCardAboutDialogCommand();
        viewCommands.beforeApply(showSaveCardAboutDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.hideRetry();
        }

        viewCommands.afterApply(showSaveCardAboutDialogCommand);
    }

    /**
     * The flag is delivered once; a later attach does not replay it.
     */
    @Override
    public void showAccompanimentDialog(boolean show) {
        ShowAccompanimentDialogCommand showAccompanimentDialogCommand =
                new ShowAccompanimentDialogCommand(show);
        viewCommands.beforeApply(showAccompanimentDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showAccompanimentDialog(show);
        }

        viewCommands.afterApply(showAccompanimentDialogCommand);
    }

    /**
     * Under AddToEndSingleStrategy only the latest list stays queued, so a recreated view is
     * filled again with it.
     */
    @Override
    public void showBanks(List items) {
        UpdateListCommand updateListCommand = new UpdateListCommand(items);
        viewCommands.beforeApply(updateListCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showBanks(items);
        }

        viewCommands.afterApply(updateListCommand);
    }

    /**
     * A new call removes the earlier entry of this class and appends itself, so replay applies
     * clearState after the kept commands recorded before it.
     */
    @Override
    public void clearState() {
        SetupPayButtonsCommand setupPayButtonsCommand = new SetupPayButtonsCommand();
        viewCommands.beforeApply(setupPayButtonsCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.clearState();
        }

        viewCommands.afterApply(setupPayButtonsCommand);
    }

    /**
     * Queue entry for showBanks; like every command here it is a non-static inner class, so each
     * instance also refers to its enclosing PrepayViewState.
     */
    public class UpdateListCommand extends ViewCommand {
        /**
         * Held by reference; the same list object is given to the view on replay.
         */
        public final List items;

        UpdateListCommand(List items) {
            // The tag names the command, while AddToEndSingleStrategy finds the entry to replace
            // by command class, not by this tag.
            super("updateList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * Casts the view to PrepayView; a view of another type would throw ClassCastException when
         * the queue is replayed.
         */
        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showBanks(items);
        }
    }

    /**
     * Replays setPaymentType with both stored arguments in their original order.
     */
    public class UpdatePayButtonWithRecurringCommand extends ViewCommand {
        public final PaymentType paymentType;

        public final PaymentTypesModel.PaymentTypes paymentTypes;

        UpdatePayButtonWithRecurringCommand(PaymentType paymentType, PaymentTypesModel.PaymentTypes paymentTypes) {
            super("updatePayButtonWithRecurring", AddToEndSingleStrategy.class);
            this.paymentType = paymentType;
            this.paymentTypes = paymentTypes;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).setPaymentType(paymentType, paymentTypes);
        }
    }

    /**
     * Has no fields, since showNoInternet takes no arguments; the newest instance replaces any
     * older one.
     */
    public class UpdateNewPayButtonCommand extends ViewCommand {
        UpdateNewPayButtonCommand() {
            super("updateNewPayButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showNoInternet();
        }
    }

    /**
     * Replays showProgress with no arguments.
     */
    public class DisablePaymentButtonsCommand extends ViewCommand {
        DisablePaymentButtonsCommand() {
            super("disablePaymentButtons", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showProgress();
        }
    }

    /**
     * Replays showPayButtonState with the stored options.
     */
    public class ShowSavingCardCommand extends ViewCommand {
        public final PrepayPresenter.PaymentOptions request;

        ShowSavingCardCommand(PrepayPresenter.PaymentOptions request) {
            super("showSavingCard", AddToEndSingleStrategy.class);
            this.request = request;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showPayButtonState(request);
        }
    }

    /**
     * Replays setLoading with the stored flag.
     */
    public class ShowFakeAutoPaymentViewCommand extends ViewCommand {
        public final boolean show;

        ShowFakeAutoPaymentViewCommand(boolean show) {
            super("showFakeAutoPaymentView", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).setLoading(show);
        }
    }

    /**
     * Replays clearState with no arguments.
     */
    public class SetupPayButtonsCommand extends ViewCommand {
        SetupPayButtonsCommand() {
            super("setupPayButtons", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).clearState();
        }
    }

    /**
     * Replays setCheckboxChecked with the stored flag.
     */
    public class SetPayButtonsVisibilityCommand extends ViewCommand {
        public final boolean visible;

        SetPayButtonsVisibilityCommand(boolean visible) {
            super("setPayButtonsVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).setCheckboxChecked(visible);
        }
    }

    /**
     * Replays showAccompaniments; one-shot, removed once applied.
     */
    public class SetupCardListCommand extends ViewCommand {
        public final List cards;

        SetupCardListCommand(List cards) {
            // OneExecutionStateStrategy appends the command on beforeApply and removes it on
            // afterApply, whether that follows at once or during replay to the next view.
            super("setupCardList", OneExecutionStateStrategy.class);
            this.cards = cards;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showAccompaniments(cards);
        }
    }

    /**
     * Replays setTitleRes with the stored int.
     */
    public class SetupToolbarTitleCommand extends ViewCommand {
        public final int titleRes;

        SetupToolbarTitleCommand(int titleRes) {
            super("setupToolbarTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).setTitleRes(titleRes);
        }
    }

    /**
     * Replays showBankList with title, methods and hints in that order.
     */
    public class ShowSelectPayMethodCommand extends ViewCommand {
        public final String title;

        public final List methods;

        public final List hints;

        ShowSelectPayMethodCommand(String title, List methods, List hints) {
            super("showSelectPayMethod", OneExecutionStateStrategy.class);
            this.title = title;
            this.methods = methods;
            this.hints = hints;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showBankList(title, methods, hints);
        }
    }

    /**
     * Replays showSnackbar with the stored name and type.
     */
    public class UpdatePayMethodCommand extends ViewCommand {
        public final String methodName;

        public final Integer methodType;

        UpdatePayMethodCommand(String methodName, Integer methodType) {
            super("updatePayMethod", AddToEndSingleStrategy.class);
            this.methodName = methodName;
            this.methodType = methodType;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showSnackbar(methodName, methodType);
        }
    }

    /**
     * Replays setRefreshing with the stored flag.
     */
    public class SetFakePremiumVisibilityCommand extends ViewCommand {
        public final boolean visible;

        SetFakePremiumVisibilityCommand(boolean visible) {
            super("setFakePremiumVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).setRefreshing(visible);
        }
    }

    /**
     * Replays hideDialog with no arguments.
     */
    public class ShowFakePremiumLoadingCommand extends ViewCommand {
        ShowFakePremiumLoadingCommand() {
            super("showFakePremiumLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).hideDialog();
        }
    }

    /**
     * Replays showRetry with no arguments.
     */
    public class ShowFakePremiumErrorCommand extends ViewCommand {
        ShowFakePremiumErrorCommand() {
            super("showFakePremiumError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showRetry();
        }
    }

    /**
     * Replays showFilter with the stored banner data.
     */
    public class ShowFakePremiumBannerCommand extends ViewCommand {
        public final BannerSlimItemVO bannerData;

        ShowFakePremiumBannerCommand(BannerSlimItemVO bannerData) {
            super("showFakePremiumBanner", AddToEndSingleStrategy.class);
            this.bannerData = bannerData;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showFilter(bannerData);
        }
    }

    /**
     * Replays setPayButtonEnabled; one-shot.
     */
    public class EnableAnimationCommand extends ViewCommand {
        public final boolean animate;

        EnableAnimationCommand(boolean animate) {
            super("enableAnimation", OneExecutionStateStrategy.class);
            this.animate = animate;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).setPayButtonEnabled(animate);
        }
    }

    /**
     * Replays showPaymentList with the stored list and position.
     */
    public class NotifyItemChangedCommand extends ViewCommand {
        public final List items;

        public final int position;

        NotifyItemChangedCommand(List items, int position) {
            super("notifyItemChanged", OneExecutionStateStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showPaymentList(items, position);
        }
    }

    /**
     * Replays showDebts with list, start and count.
     */
    public class NotifyItemRangeChangedCommand extends ViewCommand {
        public final List items;

        public final int start;

        public final int count;

        NotifyItemRangeChangedCommand(List items, int start, int count) {
            super("notifyItemRangeChanged", OneExecutionStateStrategy.class);
            this.items = items;
            this.start = start;
            this.count = count;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showDebts(items, start, count);
        }
    }

    /**
     * Replays showResult with the stored object.
     */
    public class ShowPenaltyDialogCommand extends ViewCommand {
        public final Object penalty;

        ShowPenaltyDialogCommand(Object penalty) {
            super("showPenaltyDialog", OneExecutionStateStrategy.class);
            this.penalty = penalty;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showResult(penalty);
        }
    }

    /**
     * Replays showUin with the stored message.
     */
    public class ShowCannotPayDialogCommand extends ViewCommand {
        public final String message;

        ShowCannotPayDialogCommand(String message) {
            super("showCannotPayDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showUin(message);
        }
    }

    /**
     * Replays showTitle with the stored description.
     */
    public class ShowCommissionDescriptionCommand extends ViewCommand {
        public final String description;

        ShowCommissionDescriptionCommand(String description) {
            super("showCommissionDescription", OneExecutionStateStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showTitle(description);
        }
    }

    /**
     * Replays hideRetry with no arguments.
     */
    public class ShowSaveCardAboutDialogCommand extends ViewCommand {
        ShowSaveCardAboutDialogCommand() {
            super("showSaveCardAboutDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).hideRetry();
        }
    }

    /**
     * Replays hideProgress with no arguments.
     */
    public class ShowAboutFakeAutoPaymentDialogCommand extends ViewCommand {
        ShowAboutFakeAutoPaymentDialogCommand() {
            super("showAboutFakeAutoPaymentDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).hideProgress();
        }
    }

    /**
     * Replays showAccompanimentDialog with the stored flag.
     */
    public class ShowAccompanimentDialogCommand extends ViewCommand {
        public final boolean show;

        ShowAccompanimentDialogCommand(boolean show) {
            super("showAccompanimentDialog", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showAccompanimentDialog(show);
        }
    }

    /**
     * Replays showErrorRes with the stored position.
     */
    public class ScrollToPositionCommand extends ViewCommand {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showErrorRes(position);
        }
    }

    /**
     * Replays hideEmpty with no arguments.
     */
    public class DisappearKeyboardCommand extends ViewCommand {
        DisappearKeyboardCommand() {
            super("disappearKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).hideEmpty();
        }
    }

    /**
     * Replays showUinInfo with the stored info.
     */
    public class OpenFindNumberScreenCommand extends ViewCommand {
        public final UinInfoNumberData uinInfo;

        OpenFindNumberScreenCommand(UinInfoNumberData uinInfo) {
            super("openFindNumberScreen", OneExecutionStateStrategy.class);
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showUinInfo(uinInfo);
        }
    }

    /**
     * Replays showSuccess with no arguments.
     */
    public class OpenFinelistScreenCommand extends ViewCommand {
        OpenFinelistScreenCommand() {
            super("openFinelistScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showSuccess();
        }
    }

    /**
     * Replays showPaymentData with the payment data and UIN info.
     */
    public class OpenFakeAutoPaymentDialogCommand extends ViewCommand {
        public final PaymentData paymentData;

        public final UinInfoNumberData uinInfo;

        OpenFakeAutoPaymentDialogCommand(PaymentData paymentData, UinInfoNumberData uinInfo) {
            super("openFakeAutoPaymentDialog", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showPaymentData(paymentData, uinInfo);
        }
    }

    /**
     * Replays showPaymentTask with the stored Task.
     */
    public class GetGooglePayTokenCommand extends ViewCommand {
        public final Task task;

        GetGooglePayTokenCommand(Task task) {
            super("getGooglePayToken", OneExecutionStateStrategy.class);
            this.task = task;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showPaymentTask(task);
        }
    }

    /**
     * Replays showMessage with the stored message.
     */
    public class ShowErrorDialogCommand extends ViewCommand {
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showMessage(message);
        }
    }

    /**
     * Replays showDebtDetails with its five arguments in the declared order.
     */
    public class ShowErrorDialogForAmountInfoCommand extends ViewCommand {
        public final int amount;

        public final FeeAmountInfo amountInfo;

        public final SelectionState feeInfo;

        public final List debts;

        public final DebtType debtType;

        ShowErrorDialogForAmountInfoCommand(int amount, FeeAmountInfo amountInfo, SelectionState feeInfo, List debts, DebtType debtType) {
            super("showErrorDialogForAmountInfo", OneExecutionStateStrategy.class);
            this.amount = amount;
            this.amountInfo = amountInfo;
            this.feeInfo = feeInfo;
            this.debts = debts;
            this.debtType = debtType;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showDebtDetails(amount, amountInfo, feeInfo, debts, debtType);
        }
    }

    /**
     * Replays showCount with the stored int.
     */
    public class ShowWarningDialogCommand extends ViewCommand {
        public final int code;

        ShowWarningDialogCommand(int code) {
            super("showWarningDialog", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showCount(code);
        }
    }

    /**
     * Replays goBack with no arguments.
     */
    public class ExitCommand extends ViewCommand {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).goBack();
        }
    }

    /**
     * Replays showSbpPayment with payment data, flag and bank.
     */
    public class OpenBankChooserCommand extends ViewCommand {
        public final SbpPaymentData paymentData;

        public final boolean selected;

        public final Bank bank;

        OpenBankChooserCommand(SbpPaymentData paymentData, boolean selected, Bank bank) {
            super("openBankChooser", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.selected = selected;
            this.bank = bank;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showSbpPayment(paymentData, selected, bank);
        }
    }

    /**
     * Replays showPaymentConfirm with all five stored arguments.
     */
    public class ShowConfirmBigSumDialogCommand extends ViewCommand {
        public final PaymentData paymentData;

        public final String text;

        public final Integer amount;

        public final UinInfoNumberData uinInfo;

        public final boolean confirmed;

        ShowConfirmBigSumDialogCommand(PaymentData paymentData, String text, Integer amount,
                                       UinInfoNumberData uinInfo, boolean confirmed) {
            super("showConfirmBigSumDialog", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.text = text;
            this.amount = amount;
            this.uinInfo = uinInfo;
            this.confirmed = confirmed;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showPaymentConfirm(paymentData, text, amount,
                    uinInfo, confirmed);
        }
    }

    /**
     * Replays showLoading with no arguments.
     */
    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showLoading();
        }
    }

    /**
     * Replays showContent with no arguments.
     */
    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showContent();
        }
    }

    /**
     * Replays showError with the stored Bundle.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final Bundle args;

        ShowErrorCommand(Bundle args) {
            super("showError", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PrepayView) mvpView).showError(args);
        }
    }
}
