/*
 * Records each UinInfoView call as a Moxy command and relays it to attached views, so the screen
 * can be rebuilt when a view attaches or reattaches. Every method builds a command, passes it to
 * viewCommands.beforeApply, and returns early when no view is attached. Otherwise it forwards the
 * call to every view and finishes with afterApply. The command constructors pick the strategy:
 * most commands are delivered once, returnToList and showFindNumberScreen stay queued, and
 * updateList keeps only the newest list. UinInfoExtendedViewState repeats this same set for
 * UinInfoExtendedView.
 */
package payment.factory;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * Typed to UinInfoView, so it has no openWebDialog or showStatusInfoDesc; those exist only in
 * UinInfoExtendedViewState.
 */
public class UinInfoViewState extends MvpViewState<UinInfoView> implements UinInfoView {
    /**
     * If no view is attached, the return skips afterApply. The one-execution command then waits in
     * the queue, reaches the first view to attach, and is cleared there.
     */
    @Override
    public void showTransactionId(String transactionId) {
        ShowTransactionIdCommand showTransactionIdCommand = new ShowTransactionIdCommand(transactionId);
        // Queue first, then check for views. Reversing the two would lose any call made while
        // detached.
        this.viewCommands.beforeApply(showTransactionIdCommand);
        if (hasNotView()) {
            return;
        }
        // Forwarding loops over every attached view, and afterApply runs once after the loop
        // finishes.
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).showTransactionId(transactionId);
        }
        this.viewCommands.afterApply(showTransactionIdCommand);
    }

    /**
     * Add-to-end strategy: after afterApply the command is still queued. Every later attach
     * replays the find-number screen with the same data and DebtType.
     */
    @Override
    public void showFindNumberScreen(UinInfoNumberData uinInfoNumberData, DebtType debtType) {
        ShowFindNumberScreenCommand showFindNumberScreenCommand = new ShowFindNumberScreenCommand(uinInfoNumberData, debtType);
        this.viewCommands.beforeApply(showFindNumberScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).showFindNumberScreen(uinInfoNumberData, debtType);
        }
        this.viewCommands.afterApply(showFindNumberScreenCommand);
    }

    /**
     * Nothing is stored. A pending collapse replays once, in order with any expand queued around
     * it.
     */
    @Override
    public void collapseBottomSheet() {
        CollapseBottomSheetCommand collapseBottomSheetCommand = new CollapseBottomSheetCommand();
        this.viewCommands.beforeApply(collapseBottomSheetCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).collapseBottomSheet();
        }
        this.viewCommands.afterApply(collapseBottomSheetCommand);
    }

    /**
     * Example: showAmount("250") while a view is attached. The view shows it, afterApply removes
     * the command, and a view attaching afterwards gets nothing from this call.
     */
    @Override
    public void showAmount(String amount) {
        ShowAmountCommand showAmountCommand = new ShowAmountCommand(amount);
        this.viewCommands.beforeApply(showAmountCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).showAmount(amount);
        }
        this.viewCommands.afterApply(showAmountCommand);
    }

    /**
     * Kept in the queue after delivery. Calling it twice with different DebtType values leaves two
     * entries, and both replay in call order on each attach.
     */
    @Override
    public void returnToList(DebtType debtType) {
        ReturnToListCommand returnToListCommand = new ReturnToListCommand(debtType);
        this.viewCommands.beforeApply(returnToListCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).returnToList(debtType);
        }
        this.viewCommands.afterApply(returnToListCommand);
    }

    /**
     * Delivered once: a deeplink requested while detached is opened on the next attach, but not on
     * later ones.
     */
    @Override
    public void openDeeplink(String deeplink) {
        OpenDeeplinkCommand openDeeplinkCommand = new OpenDeeplinkCommand(deeplink);
        this.viewCommands.beforeApply(openDeeplinkCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).openDeeplink(deeplink);
        }
        this.viewCommands.afterApply(openDeeplinkCommand);
    }

    /**
     * The int resource id is stored without a check. Because the command is one-shot, a view
     * attaching after delivery gets no back-button name from this call.
     */
    @Override
    public void setBackButtonName(int textRes) {
        SetBackButtonNameCommand setBackButtonNameCommand = new SetBackButtonNameCommand(textRes);
        this.viewCommands.beforeApply(setBackButtonNameCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).setBackButtonName(textRes);
        }
        this.viewCommands.afterApply(setBackButtonNameCommand);
    }

    /**
     * Follows the one-execution pattern, carrying only the url string.
     */
    @Override
    public void openWebUrl(String url) {
        OpenWebUrlCommand openWebUrlCommand = new OpenWebUrlCommand(url);
        this.viewCommands.beforeApply(openWebUrlCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).openWebUrl(url);
        }
        this.viewCommands.afterApply(openWebUrlCommand);
    }

    /**
     * The parameter is a raw List overriding List<Object>. The command keeps this same list object
     * for replay.
     */
    @Override
    public void showCTA(List list) {
        ShowCtaCommand showCtaCommand = new ShowCtaCommand(list);
        this.viewCommands.beforeApply(showCtaCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).showCTA(list);
        }
        this.viewCommands.afterApply(showCtaCommand);
    }

    /**
     * Declared by BaseView and reached here because UinInfoView extends it. Delivered once.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    /**
     * A loading request queued while detached replays in order with any queued showContent.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The Bundle is forwarded unchecked, and null included.
     */
    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).showError(bundle);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Uses its own command class, separate from collapse, so both can be pending at once.
     */
    @Override
    public void expandBottomSheet() {
        ExpandBottomSheetCommand expandBottomSheetCommand = new ExpandBottomSheetCommand();
        this.viewCommands.beforeApply(expandBottomSheetCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).expandBottomSheet();
        }
        this.viewCommands.afterApply(expandBottomSheetCommand);
    }

    /**
     * Add-to-end-single strategy: a new call evicts the previous UpdateListCommand in beforeApply,
     * so the queue never holds two lists for replay.
     */
    @Override
    public void updateList(List list) {
        UpdateListCommand updateListCommand = new UpdateListCommand(list);
        this.viewCommands.beforeApply(updateListCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoView) it.next()).updateList(list);
        }
        this.viewCommands.afterApply(updateListCommand);
    }

    /**
     * Stores both arguments so an attaching view receives the full call.
     */
    public class ShowFindNumberScreenCommand extends ViewCommand<UinInfoView> {
        public final UinInfoNumberData data;
        public final DebtType debtType;

        ShowFindNumberScreenCommand(UinInfoNumberData uinInfoNumberData, DebtType debtType) {
            // AddToEndStrategy keeps this command queued after delivery, so it is not removed by
            // afterApply.
            super("showFindNumberScreen", AddToEndStrategy.class);
            this.data = uinInfoNumberData;
            this.debtType = debtType;
        }

        /**
         * Both direct forwarding and replay end up calling showFindNumberScreen with these two
         * fields.
         */
        public void dispatch(UinInfoView mvpView) {
            mvpView.showFindNumberScreen(this.data, this.debtType);
        }

        /**
         * Moxy invokes apply while restoring queued state to a view.
         */
        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Keeps the transaction id in text until its one delivery.
     */
    public class ShowTransactionIdCommand extends ViewCommand<UinInfoView> {
        public final String text;

        ShowTransactionIdCommand(String transactionId) {
            super("showTransactionId", OneExecutionStateStrategy.class);
            this.text = transactionId;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.showTransactionId(this.text);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Carries no state. Its presence in the queue is the whole record.
     */
    public class CollapseBottomSheetCommand extends ViewCommand<UinInfoView> {
        CollapseBottomSheetCommand() {
            super("collapseBottomSheet", OneExecutionStateStrategy.class);
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.collapseBottomSheet();
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Holds the amount string as given, without formatting it.
     */
    public class ShowAmountCommand extends ViewCommand<UinInfoView> {
        public final String text;

        ShowAmountCommand(String amount) {
            super("showAmount", OneExecutionStateStrategy.class);
            this.text = amount;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.showAmount(this.text);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * One of the two command types here that stay queued after delivery.
     */
    public class ReturnToListCommand extends ViewCommand<UinInfoView> {
        public final DebtType debtType;

        ReturnToListCommand(DebtType debtType) {
            // AddToEndStrategy: every call appends another entry, and none is ever replaced.
            super("returnToList", AddToEndStrategy.class);
            this.debtType = debtType;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.returnToList(this.debtType);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * The deeplink is stored in text and passed back unchanged.
     */
    public class OpenDeeplinkCommand extends ViewCommand<UinInfoView> {
        public final String text;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.text = deeplink;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.openDeeplink(this.text);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * The int resource id is kept in value for one delivery.
     */
    public class SetBackButtonNameCommand extends ViewCommand<UinInfoView> {
        public final int value;

        SetBackButtonNameCommand(int textRes) {
            super("setBackButtonName", OneExecutionStateStrategy.class);
            this.value = textRes;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.setBackButtonName(this.value);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Its tag "showCTA" follows the view method's casing.
     */
    public class ShowCtaCommand extends ViewCommand<UinInfoView> {
        public final List list;

        ShowCtaCommand(List list) {
            super("showCTA", OneExecutionStateStrategy.class);
            this.list = list;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.showCTA(this.list);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Holds only the url, and is kept distinct from the deeplink command.
     */
    public class OpenWebUrlCommand extends ViewCommand<UinInfoView> {
        public final String text;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.text = url;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.openWebUrl(this.text);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * No arguments. It is removed after a single delivery.
     */
    public class ShowContentCommand extends ViewCommand<UinInfoView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.showContent();
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Keeps the error Bundle until it has reached the views once.
     */
    public class ShowErrorCommand extends ViewCommand<UinInfoView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.showError(this.bundle);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * No arguments, and delivered once.
     */
    public class ShowLoadingCommand extends ViewCommand<UinInfoView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.showLoading();
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * No arguments. It is independent of CollapseBottomSheetCommand in the queue.
     */
    public class ExpandBottomSheetCommand extends ViewCommand<UinInfoView> {
        ExpandBottomSheetCommand() {
            super("expandBottomSheet", OneExecutionStateStrategy.class);
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.expandBottomSheet();
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Holds the latest list by reference.
     */
    public class UpdateListCommand extends ViewCommand<UinInfoView> {
        public final List list;

        UpdateListCommand(List list) {
            // AddToEndSingleStrategy keeps at most one UpdateListCommand queued at any time.
            super("updateList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        public void dispatch(UinInfoView mvpView) {
            mvpView.updateList(this.list);
        }

        @Override
        public void apply(UinInfoView mvpView) {
            dispatch(mvpView);
        }
    }
}
