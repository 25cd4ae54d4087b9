/*
 * Sits between a presenter and its ZenneRoView screens: each view call is wrapped in a command
 * object, handed to the inherited viewCommands queue, and then forwarded straight to the currently
 * attached views. The queue decides what is kept for later attaches, based on the strategy class
 * each command passes to its super constructor. The public methods follow one order: record with
 * beforeApply, stop if no view is attached, deliver to the views, then let afterApply prune. The
 * nested command classes carry the call arguments and replay them through apply.
 */
package app.webscreen;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs;
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs;
import ru.syredex.android.common.ui.widget.ProgressPayButton;
import ru.syredex.android.fines.details.ZenneRoView;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;

/**
 * Records each ZenneRoView call as a Moxy command so that a view attaching later gets what it
 * missed. AddToEndSingleStrategy keeps only the newest command of its class and replays it on
 * every attach. OneExecutionStateStrategy drops a command once it has run.
 */
public class DetailsViewState extends MvpViewState<ZenneRoView> implements ZenneRoView {

    /**
     * Recorded as SelectPhoneDialogCommand, a one-shot command whose apply calls showPaymentList
     * with the same list.
     */
    @Override
    public void showPaymentList(List paymentTypes) {
        SelectPhoneDialogCommand selectPhoneDialogCommand = new SelectPhoneDialogCommand(paymentTypes);
        // Recording happens before the view check, so the command is queued even when nothing is
        // attached; with OneExecutionStateStrategy it then waits for the next attach and runs
        // there.
        viewCommands.beforeApply(selectPhoneDialogCommand);
        // Returning here skips afterApply, which leaves the command queued for replay. Without the
        // return, the loop would run zero times and afterApply would still prune a one-shot
        // command that no view ever saw.
        if (hasNotView()) return;

        // Live delivery calls the view method directly rather than command.apply, so both paths
        // must pass the same arguments in the same order.
        for (ZenneRoView view : views) {
            view.showPaymentList(paymentTypes);
        }
        // Reached only after delivery; for this one-shot command the strategy removes it here, so
        // a view attaching later does not get the payment list again.
        viewCommands.afterApply(selectPhoneDialogCommand);
    }

    /**
     * UpdateHeaderCommand uses AddToEndSingleStrategy. Two calls with total 100 and then 250 while
     * detached leave only the 250 command, and that one is replayed on later attaches too.
     */
    @Override
    public void animateProgress(float total, int type, int payableCount, float totalPayable) {
        UpdateHeaderCommand updateHeaderCommand = new UpdateHeaderCommand(total, type, payableCount, totalPayable);
        viewCommands.beforeApply(updateHeaderCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.animateProgress(total, type, payableCount, totalPayable);
        }
        viewCommands.afterApply(updateHeaderCommand);
    }

    /**
     * Recorded as HideToolbarTitleCommand, whose apply calls hideLoading; it is one-shot.
     */
    @Override
    public void hideLoading() {
        HideToolbarTitleCommand hideToolbarTitleCommand = new HideToolbarTitleCommand();
        viewCommands.beforeApply(hideToolbarTitleCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideToolbarTitleCommand);
    }

    /**
     * SetDataCommand uses AddToEndSingleStrategy, so the latest fines list stays queued and is
     * applied to views that attach later.
     */
    @Override
    public void showFines(List fines) {
        SetDataCommand setDataCommand = new SetDataCommand(fines);
        viewCommands.beforeApply(setDataCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showFines(fines);
        }
        viewCommands.afterApply(setDataCommand);
    }

    /**
     * Kept as the newest SetToolbarTitleCommand, so a view attaching later still receives the last
     * title.
     */
    @Override
    public void showTitle(String title) {
        SetToolbarTitleCommand setToolbarTitleCommand = new SetToolbarTitleCommand(title);
        viewCommands.beforeApply(setToolbarTitleCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showTitle(title);
        }
        viewCommands.afterApply(setToolbarTitleCommand);
    }

    /**
     * One-shot: once delivered, the dialog command is gone and a re-attached view does not show it
     * again.
     */
    @Override
    public void showIncorrectDataDialog(IncorrectDataArgs args) {
        ShowIncorrectDataDialogCommand showIncorrectDataDialogCommand = new ShowIncorrectDataDialogCommand(args);
        viewCommands.beforeApply(showIncorrectDataDialogCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showIncorrectDataDialog(args);
        }
        viewCommands.afterApply(showIncorrectDataDialogCommand);
    }

    /**
     * The type argument is stored in the command's errorCode field and passed back in the same
     * position on replay.
     */
    @Override
    public void showErrorDialog(String message, int type, int requestCode) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message, type, requestCode);
        viewCommands.beforeApply(showErrorDialogCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showErrorDialog(message, type, requestCode);
        }
        viewCommands.afterApply(showErrorDialogCommand);
    }

    /**
     * Recorded as ShowPayButtonErrorCommand, which keeps count in fineCount and replays it through
     * showFineCount.
     */
    @Override
    public void showFineCount(int count) {
        ShowPayButtonErrorCommand showPayButtonErrorCommand = new ShowPayButtonErrorCommand(count);
        viewCommands.beforeApply(showPayButtonErrorCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showFineCount(count);
        }
        viewCommands.afterApply(showPayButtonErrorCommand);
    }

    /**
     * One-shot, like the incorrect-data dialog above.
     */
    @Override
    public void showNotEnoughDataDialog(NotEnoughDataArgs args) {
        ShowNotEnoughDataDialogCommand showNotEnoughDataDialogCommand = new ShowNotEnoughDataDialogCommand(args);
        viewCommands.beforeApply(showNotEnoughDataDialogCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showNotEnoughDataDialog(args);
        }
        viewCommands.afterApply(showNotEnoughDataDialogCommand);
    }

    /**
     * Recorded as CheckButtonVisibilityCommand, whose apply calls hideProgress.
     */
    @Override
    public void hideProgress() {
        CheckButtonVisibilityCommand checkButtonVisibilityCommand = new CheckButtonVisibilityCommand();
        viewCommands.beforeApply(checkButtonVisibilityCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(checkButtonVisibilityCommand);
    }

    /**
     * Recorded as AnimateShowSuccessViewCommand; showLoading2 reaches the same view method through
     * ShowLoadingCommand. Both are one-shot.
     */
    @Override
    public void showLoading() {
        AnimateShowSuccessViewCommand animateShowSuccessViewCommand = new AnimateShowSuccessViewCommand();
        viewCommands.beforeApply(animateShowSuccessViewCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(animateShowSuccessViewCommand);
    }

    /**
     * Recorded as TryToOpenBrowserCommand, which stores method as link and screenCode as backLink
     * and hands them back in that order.
     */
    @Override
    public void showPaymentResult(String method, String screenCode, int requestCode) {
        TryToOpenBrowserCommand tryToOpenBrowserCommand = new TryToOpenBrowserCommand(method, screenCode, requestCode);
        viewCommands.beforeApply(tryToOpenBrowserCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showPaymentResult(method, screenCode, requestCode);
        }
        viewCommands.afterApply(tryToOpenBrowserCommand);
    }

    /**
     * AddToEndSingleStrategy keeps the last error state queued for views that attach later. The
     * boxed Integer arguments may be null and are passed through unchanged.
     */
    @Override
    public void setPayButtonError(String method, Integer screenCode, Integer requestCode, boolean removeCallbacks) {
        SetPayButtonErrorCommand setPayButtonErrorCommand = new SetPayButtonErrorCommand(method, screenCode, requestCode, removeCallbacks);
        viewCommands.beforeApply(setPayButtonErrorCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.setPayButtonError(method, screenCode, requestCode, removeCallbacks);
        }
        viewCommands.afterApply(setPayButtonErrorCommand);
    }

    /**
     * Recorded as AnimateHideSuccessViewCommand, whose apply calls showEmptyState; it is one-shot.
     */
    @Override
    public void showEmptyState() {
        AnimateHideSuccessViewCommand animateHideSuccessViewCommand = new AnimateHideSuccessViewCommand();
        viewCommands.beforeApply(animateHideSuccessViewCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(animateHideSuccessViewCommand);
    }

    /**
     * One-shot, so a view attaching after delivery gets no showContent call from this command.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    public void showLoading2() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Recorded as ShowCopyDialogCommand, whose apply calls showMessage.
     */
    @Override
    public void showMessage(String message) {
        ShowCopyDialogCommand showCopyDialogCommand = new ShowCopyDialogCommand(message);
        viewCommands.beforeApply(showCopyDialogCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(showCopyDialogCommand);
    }

    /**
     * Unlike setPayButtonError and setPayButtonState, this command is one-shot, so a view
     * attaching after delivery does not get these button values again.
     */
    @Override
    public void updatePayButtons(PaymentTypesModel.PaymentTypes paymentType, boolean isMaintenance, Integer total,
                                 Integer payable, Integer enabled, Integer pending, boolean isPaid, long docId) {
        UpdatePayButtonsCommand updatePayButtonsCommand = new UpdatePayButtonsCommand(paymentType, isMaintenance, total, payable, enabled, pending, isPaid, docId);
        viewCommands.beforeApply(updatePayButtonsCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.updatePayButtons(paymentType, isMaintenance, total, payable, enabled, pending, isPaid, docId);
        }
        viewCommands.afterApply(updatePayButtonsCommand);
    }

    /**
     * The command keeps the Bundle reference itself; changes made to that Bundle before a replay
     * are what the view then receives.
     */
    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showError(bundle);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * One-shot; id and result are replayed together through showPaymentInfo.
     */
    @Override
    public void showPaymentInfo(long id, GetPaymentInfoUseCase.PaymentInfoResult result) {
        ShowNativePaymentDialogCommand showNativePaymentDialogCommand = new ShowNativePaymentDialogCommand(id, result);
        viewCommands.beforeApply(showNativePaymentDialogCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showPaymentInfo(id, result);
        }
        viewCommands.afterApply(showNativePaymentDialogCommand);
    }

    /**
     * Recorded as ShowPhoneDialogCommand, whose apply calls showAlert.
     */
    @Override
    public void showAlert(String phone) {
        ShowPhoneDialogCommand showPhoneDialogCommand = new ShowPhoneDialogCommand(phone);
        viewCommands.beforeApply(showPhoneDialogCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.showAlert(phone);
        }
        viewCommands.afterApply(showPhoneDialogCommand);
    }

    /**
     * Kept as the newest SetPayButtonTypeCommand, so a view attaching later receives the last
     * button type.
     */
    @Override
    public void setPayButtonState(ProgressPayButton.PayButtonType payButtonType) {
        SetPayButtonTypeCommand setPayButtonTypeCommand = new SetPayButtonTypeCommand(payButtonType);
        viewCommands.beforeApply(setPayButtonTypeCommand);
        if (hasNotView()) return;

        for (ZenneRoView view : views) {
            view.setPayButtonState(payButtonType);
        }
        viewCommands.afterApply(setPayButtonTypeCommand);
    }

    /**
     * The nested commands are inner, not static, classes, so each one holds a reference to this
     * view state for as long as it stays queued.
     */
    public class ShowErrorCommand extends ViewCommand<ZenneRoView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            // The first argument is the command's tag string; the second is the strategy class the
            // queue consults in beforeApply and afterApply.
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        /**
         * Replay runs through this method on an attaching view, so it has to match the live call
         * in showError.
         */
        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.showError(this.bundle);
        }
    }

    public class SetDataCommand extends ViewCommand<ZenneRoView> {
        /**
         * The caller's list reference is stored as is, so later changes to that list show up when
         * the command is replayed.
         */
        public final List list;

        SetDataCommand(List list) {
            // AddToEndSingleStrategy makes this the only SetDataCommand left after each showFines
            // call.
            super("setData", AddToEndSingleStrategy.class);

            this.list = list;
        }

        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.showFines(this.list);
        }
    }

    /**
     * Carries no arguments; apply just calls showContent.
     */
    public class ShowContentCommand extends ViewCommand<ZenneRoView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showContent();
        }
    }

    /**
     * Carries no arguments; apply calls showEmptyState.
     */
    public class AnimateHideSuccessViewCommand extends ViewCommand<ZenneRoView> {
        AnimateHideSuccessViewCommand() {
            super("animateHideSuccessView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showEmptyState();
        }
    }

    /**
     * Fields follow the setPayButtonError parameters by position: method, screenCode, requestCode
     * and removeCallbacks become lowerBoundMsg, lowerBoundValue, upperBoundValue and
     * setErrorBackground.
     */
    public class SetPayButtonErrorCommand extends ViewCommand<ZenneRoView> {
        public final String lowerBoundMsg;
        public final Integer lowerBoundValue;
        public final Integer upperBoundValue;
        public final boolean setErrorBackground;

        SetPayButtonErrorCommand(String lowerBoundMsg, Integer lowerBoundValue, Integer upperBoundValue, boolean setErrorBackground) {
            super("setPayButtonError", AddToEndSingleStrategy.class);
            this.lowerBoundMsg = lowerBoundMsg;
            this.lowerBoundValue = lowerBoundValue;
            this.upperBoundValue = upperBoundValue;
            this.setErrorBackground = setErrorBackground;
        }

        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.setPayButtonError(this.lowerBoundMsg, this.lowerBoundValue, this.upperBoundValue, this.setErrorBackground);
        }
    }

    /**
     * Replayed through showMessage with the stored message.
     */
    public class ShowCopyDialogCommand extends ViewCommand<ZenneRoView> {
        public final String message;

        ShowCopyDialogCommand(String message) {
            super("showCopyDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showMessage(this.message);
        }
    }

    /**
     * Carries no arguments; apply calls showLoading.
     */
    public class AnimateShowSuccessViewCommand extends ViewCommand<ZenneRoView> {
        AnimateShowSuccessViewCommand() {
            super("animateShowSuccessView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showLoading();
        }
    }

    /**
     * Carries no arguments; apply calls hideProgress.
     */
    public class CheckButtonVisibilityCommand extends ViewCommand<ZenneRoView> {
        CheckButtonVisibilityCommand() {
            super("checkButtonVisibility", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenneRoView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the title passed to showTitle and replays it through showTitle.
     */
    public class SetToolbarTitleCommand extends ViewCommand<ZenneRoView> {
        public final String title;

        SetToolbarTitleCommand(String title) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.showTitle(this.title);
        }
    }

    /**
     * Fields follow the animateProgress parameters by position: total goes into amount, type into
     * count and totalPayable into amountPayable.
     */
    public class UpdateHeaderCommand extends ViewCommand<ZenneRoView> {
        public final float amount;
        public final int count;
        public final int payableCount;
        public final float amountPayable;

        UpdateHeaderCommand(float amount, int count, int payableCount, float totalPayable) {
            super("updateHeader", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.count = count;
            this.payableCount = payableCount;
            this.amountPayable = totalPayable;
        }

        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.animateProgress(this.amount, this.count, this.payableCount, this.amountPayable);
        }
    }

    /**
     * Replayed through showAlert with the stored phoneNumber.
     */
    public class ShowPhoneDialogCommand extends ViewCommand<ZenneRoView> {
        public final String phoneNumber;

        ShowPhoneDialogCommand(String phoneNumber) {
            super("showPhoneDialog", OneExecutionStateStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showAlert(this.phoneNumber);
        }
    }

    /**
     * Holds the list passed to showPaymentList in msisdn and replays it through the same method.
     */
    public class SelectPhoneDialogCommand extends ViewCommand<ZenneRoView> {
        public final List msisdn;

        SelectPhoneDialogCommand(List number) {
            super("showSelectPhoneDialog", OneExecutionStateStrategy.class);
            this.msisdn = number;
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showPaymentList(this.msisdn);
        }
    }

    /**
     * The constructor parameter codeError is the count given to showFineCount.
     */
    public class ShowPayButtonErrorCommand extends ViewCommand<ZenneRoView> {
        public final int fineCount;

        ShowPayButtonErrorCommand(int codeError) {
            super("showPayButtonError", OneExecutionStateStrategy.class);
            this.fineCount = codeError;
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showFineCount(this.fineCount);
        }
    }

    /**
     * Replayed through showIncorrectDataDialog with the stored args.
     */
    public class ShowIncorrectDataDialogCommand extends ViewCommand<ZenneRoView> {
        public final IncorrectDataArgs args;

        ShowIncorrectDataDialogCommand(IncorrectDataArgs args) {
            super("showIncorrectDataDialog", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showIncorrectDataDialog(this.args);
        }
    }

    /**
     * Replayed through showNotEnoughDataDialog with the stored args.
     */
    public class ShowNotEnoughDataDialogCommand extends ViewCommand<ZenneRoView> {
        public final NotEnoughDataArgs args;

        ShowNotEnoughDataDialogCommand(NotEnoughDataArgs args) {
            super("showNotEnoughDataDialog", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showNotEnoughDataDialog(this.args);
        }
    }

    /**
     * Carries no arguments; apply calls hideLoading.
     */
    public class HideToolbarTitleCommand extends ViewCommand<ZenneRoView> {
        HideToolbarTitleCommand() {
            super("hideToolbarTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replayed through showPaymentInfo with the stored id and result.
     */
    public class ShowNativePaymentDialogCommand extends ViewCommand<ZenneRoView> {
        public final long id;
        public final GetPaymentInfoUseCase.PaymentInfoResult result;

        ShowNativePaymentDialogCommand(long id, GetPaymentInfoUseCase.PaymentInfoResult result) {
            super("showNativePaymentDialog", OneExecutionStateStrategy.class);
            this.id = id;
            this.result = result;
        }

        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.showPaymentInfo(this.id, this.result);
        }
    }

    /**
     * The errorCode field holds the type argument of showErrorDialog.
     */
    public class ShowErrorDialogCommand extends ViewCommand<ZenneRoView> {
        public final String message;
        public final int errorCode;
        public final int requestCode;

        ShowErrorDialogCommand(String message, int errorCode, int requestCode) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.errorCode = errorCode;
            this.requestCode = requestCode;
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showErrorDialog(this.message, this.errorCode, this.requestCode);
        }
    }

    /**
     * Holds all eight updatePayButtons arguments, with paymentType stored as state, and replays
     * them in the original order.
     */
    public class UpdatePayButtonsCommand extends ViewCommand<ZenneRoView> {
        public final PaymentTypesModel.PaymentTypes state;
        public final boolean isMaintenance;
        public final Integer total;
        public final Integer payable;
        public final Integer enabled;
        public final Integer pending;
        public final boolean isPaid;
        public final long docId;

        UpdatePayButtonsCommand(PaymentTypesModel.PaymentTypes paymentMethod, boolean isMaintenance, Integer total, Integer payable, Integer enabled, Integer pending, boolean isPaid, long docId) {
            super("updatePayButtons", OneExecutionStateStrategy.class);
            this.state = paymentMethod;
            this.isMaintenance = isMaintenance;
            this.total = total;
            this.payable = payable;
            this.enabled = enabled;
            this.pending = pending;
            this.isPaid = isPaid;
            this.docId = docId;
        }

        @Override
        public void apply(ZenneRoView view) {
            view.updatePayButtons(this.state, this.isMaintenance, this.total, this.payable, this.enabled, this.pending, this.isPaid, this.docId);
        }
    }

    /**
     * Used only by showLoading2; apply calls showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<ZenneRoView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ZenneRoView view) {
            view.showLoading();
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest button type for replay.
     */
    public class SetPayButtonTypeCommand extends ViewCommand<ZenneRoView> {
        public final ProgressPayButton.PayButtonType type;

        SetPayButtonTypeCommand(ProgressPayButton.PayButtonType payButtonType) {
            super("setPayButtonType", AddToEndSingleStrategy.class);
            this.type = payButtonType;
        }

        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.setPayButtonState(this.type);
        }
    }

    /**
     * Holds method as link and screenCode as backLink, and replays them through showPaymentResult
     * together with requestCode.
     */
    public class TryToOpenBrowserCommand extends ViewCommand<ZenneRoView> {
        public final String link;
        public final String backLink;
        public final int requestCode;

        TryToOpenBrowserCommand(String link, String backLink, int requestCode) {
            super("tryToOpenBrowser", OneExecutionStateStrategy.class);
            this.link = link;
            this.backLink = backLink;
            this.requestCode = requestCode;
        }

        @Override
        public void apply(ZenneRoView mvpView) {
            mvpView.showPaymentResult(this.link, this.backLink, this.requestCode);
        }
    }
}
