/*
 * Moxy view state for MenuNavView. Each view method wraps its arguments in a ViewCommand,
 * registers it with viewCommands.beforeApply, forwards the call to every attached view, then calls
 * afterApply. Because registration comes first, calls made while no view is attached are queued
 * and replayed when one attaches. Most commands use OneExecutionStateStrategy and are delivered
 * once. SetupRecyclerViewCommand and UpdateListCommand use AddToEndSingleStrategy, so only the
 * newest of each is kept and re-sent to views that attach later. Command class names often differ
 * from the view method they replay, so go by each apply body.
 */
package app.menu;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse;

public class PrepayViewState extends MvpViewState<MenuNavView> implements MenuNavView {

    /**
     * Queued by showWarning, and replay calls showWarning with the stored string. Under
     * OneExecutionStateStrategy it is delivered once and then dropped.
     */
    public class OpenDeepLinkCommand extends ViewCommand<MenuNavView> {
        public final String deepLink;

        OpenDeepLinkCommand(String deepLink) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.deepLink = deepLink;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showWarning(deepLink);
        }
    }

    /**
     * Queued by showToast; replay calls showToast with the stored url string.
     */
    public class OpenWebUrlCommand extends ViewCommand<MenuNavView> {
        public final String url;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showToast(url);
        }
    }

    /**
     * Queued by updateItemCount; replay passes the stored editor and int position back unchanged.
     */
    public class OpenAddingCommand extends ViewCommand<MenuNavView> {
        public final DocumentType editor;
        public final int position;

        OpenAddingCommand(DocumentType editor, int position) {
            super("openAdding", OneExecutionStateStrategy.class);
            this.editor = editor;
            this.position = position;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.updateItemCount(editor, position);
        }
    }

    /**
     * Queued by showCardDetails; replay hands the same editor and BankCard objects to
     * showCardDetails.
     */
    public class OpenBankCardEditingCommand extends ViewCommand<MenuNavView> {
        public final DocumentType editor;
        public final PaymentRecurringInfoResponse.BankCard card;

        OpenBankCardEditingCommand(DocumentType editor, PaymentRecurringInfoResponse.BankCard bankCard) {
            super("openBankCardEditing", OneExecutionStateStrategy.class);
            this.editor = editor;
            this.card = bankCard;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showCardDetails(editor, card);
        }
    }

    /**
     * Queued by updateItemDate; the long cardId is replayed to updateItemDate together with the
     * editor.
     */
    public class OpenEditingCommand extends ViewCommand<MenuNavView> {
        public final DocumentType editor;
        public final long cardId;

        OpenEditingCommand(DocumentType editor, long cardId) {
            super("openEditing", OneExecutionStateStrategy.class);
            this.editor = editor;
            this.cardId = cardId;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.updateItemDate(editor, cardId);
        }
    }

    /**
     * This method shows the pattern every view method here follows. The command is registered
     * before the no-view check, so a call made while detached is still queued and Moxy applies it
     * when a view attaches. afterApply runs only after direct delivery, and for a one-execution
     * command it removes the command so it is not sent a second time.
     */
    @Override // app.menu.MenuNavView
    public void updateItemDate(final DocumentType editor, final long cardId) {
        final OpenEditingCommand openEditingCommand = new OpenEditingCommand(editor, cardId);
        // Must come before hasNotView; otherwise a call made with no view attached would be lost
        // instead of waiting for the next view.
        viewCommands.beforeApply(openEditingCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.updateItemDate(editor, cardId);
        }
        viewCommands.afterApply(openEditingCommand);
    }

    /**
     * Queued by showList. AddToEndSingleStrategy drops any earlier command of this class and keeps
     * this one after it is applied, so a view that reattaches gets the latest list again.
     */
    public class SetupRecyclerViewCommand extends ViewCommand<MenuNavView> {
        public final List items;

        SetupRecyclerViewCommand(List list) {
            super("setupRecyclerView", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showList(items);
        }
    }

    /**
     * Queued by hideDialog; replay calls hideDialog.
     */
    public class HideTooltipCommand extends ViewCommand<MenuNavView> {
        HideTooltipCommand() {
            super("hideTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.hideDialog();
        }
    }

    /**
     * Queued by showItems, with the same keep-latest strategy as SetupRecyclerViewCommand. That
     * strategy removes only commands of the same class, so a reattached view receives both the
     * last showList and the last showItems, in the order they were last queued.
     */
    public class UpdateListCommand extends ViewCommand<MenuNavView> {
        public final List items;

        UpdateListCommand(List list) {
            super("updateList", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showItems(items);
        }
    }

    /**
     * Queued by showContent; a single delivery, then dropped.
     */
    public class ShowContentCommand extends ViewCommand<MenuNavView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showContent();
        }
    }

    /**
     * Queues ShowSupportWidgetCommand, whose apply calls hideProgress, so a replay to a view that
     * attaches later still hides progress.
     */
    @Override
    public void hideProgress() {
        final ShowSupportWidgetCommand showSupportWidgetCommand = new ShowSupportWidgetCommand();
        viewCommands.beforeApply(showSupportWidgetCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.hideProgress();
        }
        viewCommands.afterApply(showSupportWidgetCommand);
    }

    /**
     * Queued by showLoading; replay calls showLoading once.
     */
    public class ShowLoadingCommand extends ViewCommand<MenuNavView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showLoading();
        }
    }

    /**
     * Queues ShowAddTransportTooltipCommand, whose apply calls openHome, so replay ends in
     * openHome as well.
     */
    @Override
    public void openHome() {
        final ShowAddTransportTooltipCommand addTransportTooltipCommand = new ShowAddTransportTooltipCommand();
        viewCommands.beforeApply(addTransportTooltipCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.openHome();
        }
        viewCommands.afterApply(addTransportTooltipCommand);
    }

    /**
     * Holds the caller's Bundle object itself, not a copy, so changes made to that Bundle before
     * replay are what the view receives.
     */
    public class ShowErrorCommand extends ViewCommand<MenuNavView> {
        public final Bundle error;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = bundle;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showError(error);
        }
    }

    public class ShowPayScreenCommand extends ViewCommand<MenuNavView> {
        public final String title;
        public final String url;

        /**
         * The first argument goes to url and the second to title, and apply passes them back in
         * that order, matching the live showTitleAndText(url, title).
         */
        ShowPayScreenCommand(String url, String title) {
            super("showPayScreen", OneExecutionStateStrategy.class);
            this.url = url;
            this.title = title;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showTitleAndText(url, title);
        }
    }

    /**
     * Same register, forward, afterApply sequence; editor and card reach each attached view in the
     * order given.
     */
    @Override // app.menu.MenuNavView
    public void showCardDetails(final DocumentType editor, final PaymentRecurringInfoResponse.BankCard card) {
        final OpenBankCardEditingCommand openBankCardEditingCommand = new OpenBankCardEditingCommand(editor, card);
        viewCommands.beforeApply(openBankCardEditingCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.showCardDetails(editor, card);
        }
        viewCommands.afterApply(openBankCardEditingCommand);
    }

    /**
     * Queued by showMessage; replay calls showMessage with the stored string.
     */
    public class ShowPolicyCommand extends ViewCommand<MenuNavView> {
        public final String policy;

        ShowPolicyCommand(String policy) {
            super("showPolicy", OneExecutionStateStrategy.class);
            this.policy = policy;
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showMessage(policy);
        }
    }

    /**
     * Created only by openHome; its apply calls openHome.
     */
    public class ShowAddTransportTooltipCommand extends ViewCommand<MenuNavView> {
        ShowAddTransportTooltipCommand() {
            super("showAddTransportTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.openHome();
        }
    }

    /**
     * Created only by hideProgress; its apply calls hideProgress.
     */
    public class ShowSupportWidgetCommand extends ViewCommand<MenuNavView> {
        ShowSupportWidgetCommand() {
            super("showSupportWidget", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.hideProgress();
        }
    }

    /**
     * Wraps the string in ShowPolicyCommand, so a detached-time call is shown once when a view
     * attaches.
     */
    @Override
    public void showMessage(final String policy) {
        final ShowPolicyCommand showPolicyCommand = new ShowPolicyCommand(policy);
        viewCommands.beforeApply(showPolicyCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.showMessage(policy);
        }
        viewCommands.afterApply(showPolicyCommand);
    }

    /**
     * Uses HideTooltipCommand, whose apply calls hideDialog again on replay.
     */
    @Override
    public void hideDialog() {
        final HideTooltipCommand hideTooltipCommand = new HideTooltipCommand();
        viewCommands.beforeApply(hideTooltipCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.hideDialog();
        }
        viewCommands.afterApply(hideTooltipCommand);
    }

    /**
     * The argument order (url, title) is kept end to end, and each attached view receives the same
     * two strings.
     */
    @Override
    public void showTitleAndText(final String url, final String title) {
        final ShowPayScreenCommand showPayScreenCommand = new ShowPayScreenCommand(url, title);
        viewCommands.beforeApply(showPayScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.showTitleAndText(url, title);
        }
        viewCommands.afterApply(showPayScreenCommand);
    }

    /**
     * Example: showList(a) then showList(b) while detached leaves only b queued, so the view that
     * attaches gets showList(b) alone.
     */
    @Override
    public void showList(final List list) {
        final SetupRecyclerViewCommand setupRecyclerViewCommand = new SetupRecyclerViewCommand(list);
        viewCommands.beforeApply(setupRecyclerViewCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.showList(list);
        }
        viewCommands.afterApply(setupRecyclerViewCommand);
    }

    /**
     * Wraps the string in OpenDeepLinkCommand, whose apply calls showWarning, so live and replayed
     * calls match.
     */
    @Override
    public void showWarning(final String deepLink) {
        final OpenDeepLinkCommand openDeepLinkCommand = new OpenDeepLinkCommand(deepLink);
        viewCommands.beforeApply(openDeepLinkCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.showWarning(deepLink);
        }
        viewCommands.afterApply(openDeepLinkCommand);
    }

    /**
     * Forwards editor and position unchanged; with no view attached, OpenAddingCommand waits in
     * the queue.
     */
    @Override
    public void updateItemCount(final DocumentType editor, final int position) {
        final OpenAddingCommand openAddingCommand = new OpenAddingCommand(editor, position);
        viewCommands.beforeApply(openAddingCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView prepayView : views) {
            prepayView.updateItemCount(editor, position);
        }
        viewCommands.afterApply(openAddingCommand);
    }

    /**
     * Wraps the string in OpenWebUrlCommand, whose apply calls showToast.
     */
    @Override
    public void showToast(final String url) {
        final OpenWebUrlCommand openWebUrlCommand = new OpenWebUrlCommand(url);
        viewCommands.beforeApply(openWebUrlCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView prepayView : views) {
            prepayView.showToast(url);
        }
        viewCommands.afterApply(openWebUrlCommand);
    }

    /**
     * No arguments; queued once per call, so two calls while detached give two showContent calls
     * on attach.
     */
    @Override
    public void showContent() {
        final ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView prepayView : views) {
            prepayView.showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    /**
     * Same pattern; each call made while detached is replayed once, in call order.
     */
    @Override
    public void showLoading() {
        final ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView prepayView : views) {
            prepayView.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The Bundle is forwarded as is, both live and on replay.
     */
    @Override
    public void showError(final Bundle bundle) {
        final ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.showError(bundle);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Same keep-latest behaviour as showList, but tracked separately under UpdateListCommand.
     */
    @Override
    public void showItems(final List list) {
        final UpdateListCommand updateListCommand = new UpdateListCommand(list);
        viewCommands.beforeApply(updateListCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView prepayView : views) {
            prepayView.showItems(list);
        }
        viewCommands.afterApply(updateListCommand);
    }

    /**
     * Queued by showProgress; a single delivery.
     */
    public class ShowProgressCommand extends ViewCommand<MenuNavView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuNavView prepayView) {
            prepayView.showProgress();
        }
    }

    /**
     * Example: showProgress then hideProgress while detached queues both one-execution commands,
     * and an attaching view receives showProgress followed by hideProgress, ending with progress
     * hidden.
     */
    @Override
    public void showProgress() {
        final ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (final MenuNavView menuNavView : views) {
            menuNavView.showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }
}
