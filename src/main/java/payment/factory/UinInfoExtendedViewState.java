/*
 * Records every UinInfoExtendedView call as a Moxy command and relays it to attached views, so a
 * view that attaches or reattaches later can have the screen state rebuilt. Each method wraps its
 * arguments in a nested command and hands it to viewCommands.beforeApply. If no view is attached
 * it returns there; otherwise it forwards the call to every attached view and then calls
 * afterApply. The strategy chosen in each command's constructor decides what stays queued.
 * One-shot commands drop out after one delivery, returnToList and showFindNumberScreen accumulate,
 * and updateList keeps only its latest list. Replays go through apply, which routes to dispatch
 * and then to the matching view method.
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
 * The views set and the viewCommands queue come from MvpViewState. Every method below uses them in
 * the same order: beforeApply, then forward, then afterApply. Without the beforeApply step, a view
 * attached after the call would have nothing to restore.
 */
public class UinInfoExtendedViewState extends MvpViewState<UinInfoExtendedView> implements UinInfoExtendedView {
    /**
     * Suppose openWebDialog(url) is called while no view is attached. The early return skips
     * afterApply, so the one-execution command stays queued. It is delivered once when a view
     * attaches and is then dropped.
     */
    @Override
    public void openWebDialog(String url) {
        UinInfoExtendedViewState.OpenWebDialogCommand openWebdialogCommand = new UinInfoExtendedViewState.OpenWebDialogCommand(url);
        // beforeApply has to run before the views check, so the URL is queued even when nothing is
        // attached.
        this.viewCommands.beforeApply(openWebdialogCommand);
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the same url. afterApply runs a single time after the whole
        // loop, not once per view.
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).openWebDialog(url);
        }
        this.viewCommands.afterApply(openWebdialogCommand);
    }

    /**
     * This uses the one-execution strategy. With a view attached, the transaction id is shown and
     * afterApply removes the command, so a view attached later does not see it again.
     */
    @Override
    public void showTransactionId(String transactionId) {
        UinInfoExtendedViewState.ShowTransactionIdCommand showTransactionIdCommand = new UinInfoExtendedViewState.ShowTransactionIdCommand(transactionId);
        this.viewCommands.beforeApply(showTransactionIdCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).showTransactionId(transactionId);
        }
        this.viewCommands.afterApply(showTransactionIdCommand);
    }

    /**
     * Unlike the one-shot methods, this command uses the add-to-end strategy, so afterApply leaves
     * it in the queue. Calling it twice gives two replays of the find-number screen to every view
     * that attaches later.
     */
    @Override
    public void showFindNumberScreen(UinInfoNumberData uinInfoNumberData, DebtType debtType) {
        UinInfoExtendedViewState.ShowFindNumberScreenCommand showFindNumberScreenCommand = new UinInfoExtendedViewState.ShowFindNumberScreenCommand(uinInfoNumberData, debtType);
        this.viewCommands.beforeApply(showFindNumberScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).showFindNumberScreen(uinInfoNumberData, debtType);
        }
        this.viewCommands.afterApply(showFindNumberScreenCommand);
    }

    /**
     * No arguments are stored. If collapse and then expandBottomSheet are called while detached,
     * both are queued and replay in that order, so the view ends expanded.
     */
    @Override
    public void collapseBottomSheet() {
        UinInfoExtendedViewState.CollapseBottomSheetCommand collapseBottomSheetCommand = new UinInfoExtendedViewState.CollapseBottomSheetCommand();
        this.viewCommands.beforeApply(collapseBottomSheetCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).collapseBottomSheet();
        }
        this.viewCommands.afterApply(collapseBottomSheetCommand);
    }

    /**
     * Example: showAmount("100") with no view attached queues ShowAmountCommand("100"), which is
     * applied once on attach and then removed. With a view already attached, the amount is shown
     * at once and afterApply removes the command.
     */
    @Override
    public void showAmount(String amount) {
        UinInfoExtendedViewState.ShowAmountCommand showAmountCommand = new UinInfoExtendedViewState.ShowAmountCommand(amount);
        this.viewCommands.beforeApply(showAmountCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).showAmount(amount);
        }
        this.viewCommands.afterApply(showAmountCommand);
    }

    /**
     * Because of the add-to-end strategy, afterApply never drops this DebtType command. Every
     * later attach replays it, in call order alongside the other returnToList and
     * showFindNumberScreen entries.
     */
    @Override
    public void returnToList(DebtType debtType) {
        UinInfoExtendedViewState.ReturnToListCommand returnToListCommand = new UinInfoExtendedViewState.ReturnToListCommand(debtType);
        this.viewCommands.beforeApply(returnToListCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).returnToList(debtType);
        }
        this.viewCommands.afterApply(returnToListCommand);
    }

    /**
     * The deeplink string is kept in the command until it has been delivered once. A deeplink
     * fired while detached is opened on the next attach rather than lost.
     */
    @Override
    public void openDeeplink(String deeplink) {
        UinInfoExtendedViewState.OpenDeeplinkCommand openDeeplinkCommand = new UinInfoExtendedViewState.OpenDeeplinkCommand(deeplink);
        this.viewCommands.beforeApply(openDeeplinkCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).openDeeplink(deeplink);
        }
        this.viewCommands.afterApply(openDeeplinkCommand);
    }

    /**
     * textRes is passed through as an int without any check. It is queued one-shot, so only the
     * first attach after the call receives it.
     */
    @Override
    public void setBackButtonName(int textRes) {
        UinInfoExtendedViewState.SetBackButtonNameCommand setBackButtonNameCommand = new UinInfoExtendedViewState.SetBackButtonNameCommand(textRes);
        this.viewCommands.beforeApply(setBackButtonNameCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).setBackButtonName(textRes);
        }
        this.viewCommands.afterApply(setBackButtonNameCommand);
    }

    /**
     * Follows the same one-execution pattern as openWebDialog and also carries only the URL
     * string. Each view attached at call time receives it before the command is removed.
     */
    @Override
    public void openWebUrl(String url) {
        UinInfoExtendedViewState.OpenWebUrlCommand openWebUrlCommand = new UinInfoExtendedViewState.OpenWebUrlCommand(url);
        this.viewCommands.beforeApply(openWebUrlCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).openWebUrl(url);
        }
        this.viewCommands.afterApply(openWebUrlCommand);
    }

    /**
     * The raw List is stored in the command by reference. If the caller changes the list before a
     * detached view attaches, the replay shows the changed contents.
     */
    @Override
    public void showCTA(List list) {
        UinInfoExtendedViewState.ShowCtaCommand showCtaCommand = new UinInfoExtendedViewState.ShowCtaCommand(list);
        this.viewCommands.beforeApply(showCtaCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).showCTA(list);
        }
        this.viewCommands.afterApply(showCtaCommand);
    }

    /**
     * This call is inherited through BaseView, not declared in either Uin interface. It is queued
     * one-shot, so restoring state does not show content again after the first delivery.
     */
    @Override
    public void showContent() {
        UinInfoExtendedViewState.ShowContentCommand showContentCommand = new UinInfoExtendedViewState.ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    /**
     * One of the two calls only the extended view has. The resource int is stored in
     * ShowStatusInfoDescCommand.value and delivered once.
     */
    @Override
    public void showStatusInfoDesc(int textRes) {
        UinInfoExtendedViewState.ShowStatusInfoDescCommand showStatusInfoDescCommand = new UinInfoExtendedViewState.ShowStatusInfoDescCommand(textRes);
        this.viewCommands.beforeApply(showStatusInfoDescCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).showStatusInfoDesc(textRes);
        }
        this.viewCommands.afterApply(showStatusInfoDescCommand);
    }

    /**
     * Also comes through BaseView. Loading and content commands queued while detached replay in
     * call order, so whichever was queued last decides what the view ends up showing.
     */
    @Override
    public void showLoading() {
        UinInfoExtendedViewState.ShowLoadingCommand showLoadingCommand = new UinInfoExtendedViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The Bundle is held in the command until delivery. Nothing here checks it, so a null bundle
     * reaches every view unchanged.
     */
    @Override
    public void showError(Bundle bundle) {
        UinInfoExtendedViewState.ShowErrorCommand showErrorCommand = new UinInfoExtendedViewState.ShowErrorCommand(bundle);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).showError(bundle);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Mirrors collapseBottomSheet but uses its own command class. The strategy does not merge the
     * two, so both stay queued while detached.
     */
    @Override
    public void expandBottomSheet() {
        UinInfoExtendedViewState.ExpandBottomSheetCommand expandBottomSheetCommand = new UinInfoExtendedViewState.ExpandBottomSheetCommand();
        this.viewCommands.beforeApply(expandBottomSheetCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).expandBottomSheet();
        }
        this.viewCommands.afterApply(expandBottomSheetCommand);
    }

    /**
     * Add-to-end-single strategy: beforeApply removes any earlier UpdateListCommand before adding
     * this one. For example, after updateList(a) and then updateList(b) while detached, only b is
     * replayed.
     */
    @Override
    public void updateList(List list) {
        UinInfoExtendedViewState.UpdateListCommand updateListCommand = new UinInfoExtendedViewState.UpdateListCommand(list);
        this.viewCommands.beforeApply(updateListCommand);
        if (hasNotView()) {
            return;
        }
        for (Iterator it = this.views.iterator(); it.hasNext();) {
            ((UinInfoExtendedView) it.next()).updateList(list);
        }
        this.viewCommands.afterApply(updateListCommand);
    }

    /**
     * Holds the text resource for replay. The tag string passed to super names the view method
     * this command stands for.
     */
    public class ShowStatusInfoDescCommand extends ViewCommand<UinInfoExtendedView> {
        public final int value;

        ShowStatusInfoDescCommand(int textRes) {
            // OneExecutionStateStrategy makes afterApply remove this command once it has reached
            // the views.
            super("showStatusInfoDesc", OneExecutionStateStrategy.class);
            this.value = textRes;
        }

        /**
         * apply routes here, so direct calls and replays from the queue reach the same view
         * method.
         */
        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.showStatusInfoDesc(this.value);
        }

        /**
         * Moxy calls apply when replaying the queue to a newly attached view.
         */
        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * The url is stored in a field named text and is the same value that was passed to
     * openWebDialog.
     */
    public class OpenWebDialogCommand extends ViewCommand<UinInfoExtendedView> {
        public final String text;

        OpenWebDialogCommand(String url) {
            super("openWebDialog", OneExecutionStateStrategy.class);
            this.text = url;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.openWebDialog(this.text);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Stores the amount string exactly as given. No parsing or formatting happens in the command.
     */
    public class ShowAmountCommand extends ViewCommand<UinInfoExtendedView> {
        public final String text;

        ShowAmountCommand(String amount) {
            super("showAmount", OneExecutionStateStrategy.class);
            this.text = amount;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.showAmount(this.text);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Keeps the transaction id only until its single delivery.
     */
    public class ShowTransactionIdCommand extends ViewCommand<UinInfoExtendedView> {
        public final String text;

        ShowTransactionIdCommand(String transactionId) {
            super("showTransactionId", OneExecutionStateStrategy.class);
            this.text = transactionId;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.showTransactionId(this.text);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * The tag is "showCTA", matching the view method's casing rather than the class name.
     */
    public class ShowCtaCommand extends ViewCommand<UinInfoExtendedView> {
        public final List list;

        ShowCtaCommand(List list) {
            super("showCTA", OneExecutionStateStrategy.class);
            this.list = list;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.showCTA(this.list);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * The deeplink is stored in text and handed back unchanged to openDeeplink.
     */
    public class OpenDeeplinkCommand extends ViewCommand<UinInfoExtendedView> {
        public final String text;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.text = deeplink;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.openDeeplink(this.text);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * A separate command type from OpenWebDialogCommand, even though both hold only a URL. The two
     * never replace each other in the queue.
     */
    public class OpenWebUrlCommand extends ViewCommand<UinInfoExtendedView> {
        public final String text;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.text = url;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.openWebUrl(this.text);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Carries no state: the command object itself records that a collapse is pending.
     */
    public class CollapseBottomSheetCommand extends ViewCommand<UinInfoExtendedView> {
        CollapseBottomSheetCommand() {
            super("collapseBottomSheet", OneExecutionStateStrategy.class);
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.collapseBottomSheet();
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Carries no state. It is queued and removed independently of CollapseBottomSheetCommand.
     */
    public class ExpandBottomSheetCommand extends ViewCommand<UinInfoExtendedView> {
        ExpandBottomSheetCommand() {
            super("expandBottomSheet", OneExecutionStateStrategy.class);
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.expandBottomSheet();
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * The int resource id is kept in value for the one delivery.
     */
    public class SetBackButtonNameCommand extends ViewCommand<UinInfoExtendedView> {
        public final int value;

        SetBackButtonNameCommand(int textRes) {
            super("setBackButtonName", OneExecutionStateStrategy.class);
            this.value = textRes;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.setBackButtonName(this.value);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * One of the two command types in this state that survive afterApply.
     */
    public class ReturnToListCommand extends ViewCommand<UinInfoExtendedView> {
        public final DebtType debtType;

        ReturnToListCommand(DebtType debtType) {
            // AddToEndStrategy is why this command stays in the queue after delivery and is
            // replayed on every attach.
            super("returnToList", AddToEndStrategy.class);
            this.debtType = debtType;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.returnToList(this.debtType);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Both arguments are stored so the whole call can be replayed. Neither data nor debtType is
     * checked for null.
     */
    public class ShowFindNumberScreenCommand extends ViewCommand<UinInfoExtendedView> {
        public final UinInfoNumberData data;
        public final DebtType debtType;

        ShowFindNumberScreenCommand(UinInfoNumberData uinInfoNumberData, DebtType debtType) {
            // Add-to-end, like returnToList: these entries keep growing with each call and are not
            // replaced.
            super("showFindNumberScreen", AddToEndStrategy.class);
            this.data = uinInfoNumberData;
            this.debtType = debtType;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.showFindNumberScreen(this.data, this.debtType);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Holds the most recent list handed to updateList, by reference.
     */
    public class UpdateListCommand extends ViewCommand<UinInfoExtendedView> {
        public final List list;

        UpdateListCommand(List list) {
            // AddToEndSingleStrategy drops an older UpdateListCommand when a new one arrives, so
            // the queue holds at most one list.
            super("updateList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.updateList(this.list);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * No arguments. The loading request is delivered once and then removed.
     */
    public class ShowLoadingCommand extends ViewCommand<UinInfoExtendedView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.showLoading();
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * No arguments. The content request is delivered once, in call order relative to any queued
     * showLoading.
     */
    public class ShowContentCommand extends ViewCommand<UinInfoExtendedView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.showContent();
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }

    /**
     * Keeps the error Bundle until its single delivery to the views.
     */
    public class ShowErrorCommand extends ViewCommand<UinInfoExtendedView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        public void dispatch(UinInfoExtendedView mvpView) {
            mvpView.showError(this.bundle);
        }

        @Override
        public void apply(UinInfoExtendedView mvpView) {
            dispatch(mvpView);
        }
    }
}
