/*
 * Mirrors presenter calls into a Moxy view state. Each GalmelorMainView call is wrapped in a
 * ViewCommand that carries its arguments and a strategy class. The strategy decides what stays in
 * viewCommands, and the call then reaches each view in views. AddToEndSingleStrategy keeps only
 * the newest command of a class, which suits lasting UI state such as counts, visibility and
 * lists. OneExecutionStateStrategy keeps a command only until it has reached a view, which suits
 * dialogs, navigation and one-shot messages. The last five methods share a private lambda-based
 * Command routed through execute, and use AddToEndSingleTagStrategy where replacement must go by
 * tag.
 */
package app.feed;

import java.util.List;

import app.menu.DocumentType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.managers.review.Result;
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup;
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs;

/**
 * Records every GalmelorMainView call as a command in viewCommands before forwarding it, so a view
 * that attaches later gets the calls replayed. Every method below follows the same three steps in
 * the same order.
 */
public class GalmelorMainViewState extends MvpViewState<GalmelorMainView> implements GalmelorMainView {

    /**
     * The first worked case of the pattern. The strategy edits the queue before delivery, and the
     * command is delivered and cleaned up only when a view is attached.
     */
    @Override
    public void showUserNotificationsMenuItem(int userNotificationsCount) {
        ShowUserNotificationsMenuItemCommand command = new ShowUserNotificationsMenuItemCommand(userNotificationsCount);
        // AddToEndSingleStrategy drops any earlier ShowUserNotificationsMenuItemCommand and
        // appends this one. Calls with 3 and then 5 therefore leave a single queued command with
        // count 5, and only that count reaches a view attaching later.
        viewCommands.beforeApply(command);

        // With no attached view the method returns before afterApply, so whatever the strategy
        // queued stays there until a view attaches and the queue is replayed.
        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showUserNotificationsMenuItem(userNotificationsCount);
        }

        // afterApply runs the strategy's cleanup only after every attached view got the call. For
        // AddToEndSingleStrategy it leaves the command queued, so it replays on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Inner, non-static command that stores the argument so the call can be replayed later. Its
     * class identity is what AddToEndSingleStrategy matches on.
     */
    public class ShowUserNotificationsMenuItemCommand extends ViewCommand<GalmelorMainView> {
        public final int count;

        ShowUserNotificationsMenuItemCommand(int count) {
            // The first argument is the command's tag and the second picks the strategy class that
            // governs its place in the queue.
            super("showUserNotificationsMenuItem", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showUserNotificationsMenuItem(count);
        }
    }

    @Override
    public void showGalmelorInfoDialog(String title, String text) {
        // Dialog commands use OneExecutionStateStrategy, so the dialog is shown once and is not
        // shown again to a view that attaches after it already ran.
        ShowGalmelorInfoDialogCommand command = new ShowGalmelorInfoDialogCommand(title, text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showGalmelorInfoDialog(title, text);
        }

        // For OneExecutionStateStrategy this removes the command from the queue. If two calls
        // happen while no view is attached, both stay queued and both replay in call order.
        viewCommands.afterApply(command);
    }

    public class ShowGalmelorInfoDialogCommand extends ViewCommand<GalmelorMainView> {
        public final String title;
        /**
         * Holds the text argument under the name message and passes it back as the second argument
         * on replay.
         */
        public final String message;

        ShowGalmelorInfoDialogCommand(String title, String message) {
            super("showGalmelorInfoDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showGalmelorInfoDialog(title, message);
        }
    }

    @Override
    public void setUserNotificationsBadgeCount(int count) {
        // AddToEndSingleStrategy matches by class, and this command class differs from the
        // menu-item one. A badge count and a menu-item count can therefore both be queued without
        // replacing each other.
        SetUserNotificationsBadgeCountCommand command = new SetUserNotificationsBadgeCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.setUserNotificationsBadgeCount(count);
        }

        viewCommands.afterApply(command);
    }

    public class SetUserNotificationsBadgeCountCommand extends ViewCommand<GalmelorMainView> {
        public final int count;

        SetUserNotificationsBadgeCountCommand(int count) {
            super("setUserNotificationsBadgeCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.setUserNotificationsBadgeCount(count);
        }
    }

    @Override
    public void showPopups(ScreenPopup popup) {
        // One-shot: the popup object is delivered once and then removed from the queue.
        ShowPopupsCommand command = new ShowPopupsCommand(popup);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showPopups(popup);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPopupsCommand extends ViewCommand<GalmelorMainView> {
        public final ScreenPopup popup;

        ShowPopupsCommand(ScreenPopup popup) {
            super("showPopups", OneExecutionStateStrategy.class);
            this.popup = popup;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showPopups(popup);
        }
    }

    @Override
    public void showBonusesError() {
        // Keeps only the newest error command. It does not remove a queued
        // ShowBonusesLoadingCommand, because that is a different class.
        ShowBonusesErrorCommand command = new ShowBonusesErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showBonusesError();
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusesErrorCommand extends ViewCommand<GalmelorMainView> {
        ShowBonusesErrorCommand() {
            super("showBonusesError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showBonusesError();
        }
    }

    @Override
    public void openFullscreenWebView(String url) {
        // Opening a screen is one-shot, so an attaching view does not reopen a web view that was
        // already opened.
        OpenFullscreenWebViewCommand command = new OpenFullscreenWebViewCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.openFullscreenWebView(url);
        }

        viewCommands.afterApply(command);
    }

    public class OpenFullscreenWebViewCommand extends ViewCommand<GalmelorMainView> {
        public final String url;

        OpenFullscreenWebViewCommand(String url) {
            super("openFullscreenWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.openFullscreenWebView(url);
        }
    }

    @Override
    public void showDisableNotificationsDialog(String title, List items) {
        // On replay, the same title and items that were passed here reach the view.
        ShowDisableNotificationsDialogCommand command = new ShowDisableNotificationsDialogCommand(title, items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showDisableNotificationsDialog(title, items);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDisableNotificationsDialogCommand extends ViewCommand<GalmelorMainView> {
        public final String title;
        public final List items;

        ShowDisableNotificationsDialogCommand(String title, List items) {
            super("showDisableNotificationsDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.items = items;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showDisableNotificationsDialog(title, items);
        }
    }

    @Override
    public void showBonusesLimit(long limitCount) {
        // A later call replaces the queued limit, so a view attaching afterwards sees only the
        // most recent value.
        ShowBonusesLimitCommand command = new ShowBonusesLimitCommand(limitCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showBonusesLimit(limitCount);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusesLimitCommand extends ViewCommand<GalmelorMainView> {
        public final long limit;

        ShowBonusesLimitCommand(long limit) {
            super("showBonusesLimit", AddToEndSingleStrategy.class);
            this.limit = limit;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showBonusesLimit(limit);
        }
    }

    @Override
    public void showBonusesLoading() {
        // Loading and error commands are separate classes, so calling showBonusesLoading and then
        // showBonusesError queues both as [loading, error]. A new view is then shown loading first
        // and error last.
        ShowBonusesLoadingCommand command = new ShowBonusesLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showBonusesLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusesLoadingCommand extends ViewCommand<GalmelorMainView> {
        ShowBonusesLoadingCommand() {
            super("showBonusesLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showBonusesLoading();
        }
    }

    @Override
    public void showBottomSheetError() {
        // One-shot error, unlike showBonusesError, which stays queued for views attaching later.
        ShowBottomSheetErrorCommand command = new ShowBottomSheetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showBottomSheetError();
        }

        viewCommands.afterApply(command);
    }

    public class ShowBottomSheetErrorCommand extends ViewCommand<GalmelorMainView> {
        ShowBottomSheetErrorCommand() {
            super("showBottomSheetError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showBottomSheetError();
        }
    }

    @Override
    public void openReviewDialog(Result.ReviewSuccess args) {
        // The review result is delivered once. A view attaching afterwards does not reopen the
        // review dialog.
        OpenReviewDialogCommand command = new OpenReviewDialogCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.openReviewDialog(args);
        }

        viewCommands.afterApply(command);
    }

    public class OpenReviewDialogCommand extends ViewCommand<GalmelorMainView> {
        public final Result.ReviewSuccess review;
        OpenReviewDialogCommand(Result.ReviewSuccess review) {
            super("openReviewDialog", OneExecutionStateStrategy.class);
            this.review = review;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.openReviewDialog(review);
        }
    }

    @Override
    public void showCollectEmailDialog() {
        // One-shot dialog with no arguments, so the command carries only its tag and strategy.
        ShowCollectEmailDialogCommand command = new ShowCollectEmailDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showCollectEmailDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCollectEmailDialogCommand extends ViewCommand<GalmelorMainView> {
        ShowCollectEmailDialogCommand() {
            super("showCollectEmailDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showCollectEmailDialog();
        }
    }

    @Override
    public void setVisibleAddDocumentMenuItem(boolean visible) {
        // The last visibility wins: calling true and then false leaves one command with false for
        // any view attaching later.
        SetVisibleAddDocumentMenuItemCommand command = new SetVisibleAddDocumentMenuItemCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.setVisibleAddDocumentMenuItem(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetVisibleAddDocumentMenuItemCommand extends ViewCommand<GalmelorMainView> {
        public final boolean visible;

        SetVisibleAddDocumentMenuItemCommand(boolean visible) {
            super("setVisibleAddDocumentMenuItem", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.setVisibleAddDocumentMenuItem(visible);
        }
    }

    @Override
    public void setVisibleProfileMenuBadge(boolean visible) {
        // Same replacement rule as the add-document item, but with its own class. Both visibility
        // flags are therefore kept side by side.
        SetVisibleProfileMenuBadgeCommand command = new SetVisibleProfileMenuBadgeCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.setVisibleProfileMenuBadge(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetVisibleProfileMenuBadgeCommand extends ViewCommand<GalmelorMainView> {
        public final boolean visible;

        SetVisibleProfileMenuBadgeCommand(boolean visible) {
            super("setVisibleProfileMenuBadge", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.setVisibleProfileMenuBadge(visible);
        }
    }

    @Override
    public void openWebViewDialog(String url) {
        OpenWebViewDialogCommand command = new OpenWebViewDialogCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.openWebViewDialog(url);
        }

        viewCommands.afterApply(command);
    }

    public class OpenWebViewDialogCommand extends ViewCommand<GalmelorMainView> {
        public final String url;

        OpenWebViewDialogCommand(String url) {
            super("openWebViewDialog", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.openWebViewDialog(url);
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Uses OneExecutionStateStrategy, so the refreshing flag is not replayed to a view that
        // attaches after it was delivered. This differs from the visibility setters above.
        SetRefreshingCommand command = new SetRefreshingCommand(isRefreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.setRefreshing(isRefreshing);
        }

        viewCommands.afterApply(command);
    }

    public class SetRefreshingCommand extends ViewCommand<GalmelorMainView> {
        public final boolean refreshing;

        SetRefreshingCommand(boolean refreshing) {
            super("setRefreshing", OneExecutionStateStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.setRefreshing(refreshing);
        }
    }

    @Override
    public void openAdding(DocumentType request) {
        // The document type reaches a view once, and an attaching view does not reopen the adding
        // flow.
        OpenAddingCommand command = new OpenAddingCommand(request);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.openAdding(request);
        }

        viewCommands.afterApply(command);
    }

    public class OpenAddingCommand extends ViewCommand<GalmelorMainView> {
        public final DocumentType request;

        OpenAddingCommand(DocumentType request) {
            super("openAdding", OneExecutionStateStrategy.class);
            this.request = request;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.openAdding(request);
        }
    }

    @Override
    public void showError(int errorCode, String message, boolean withButton) {
        // All three arguments are stored so that a replay before delivery shows the same error.
        ShowErrorCommand command = new ShowErrorCommand(errorCode, message, withButton);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showError(errorCode, message, withButton);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<GalmelorMainView> {
        public final int code;
        public final String message;
        /**
         * Holds the withButton argument and is passed back as the third argument of showError.
         */
        public final boolean cancelable;

        ShowErrorCommand(int code, String message, boolean cancelable) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showError(code, message, cancelable);
        }
    }

    @Override
    public void initToolbarView(boolean show) {
        // Kept as the newest state, so a view that attaches or re-attaches later still gets the
        // toolbar set up with the last flag.
        InitToolbarViewCommand command = new InitToolbarViewCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.initToolbarView(show);
        }

        viewCommands.afterApply(command);
    }

    public class InitToolbarViewCommand extends ViewCommand<GalmelorMainView> {
        public final boolean toolbarVisible;

        InitToolbarViewCommand(boolean toolbarVisible) {
            super("initToolbarView", AddToEndSingleStrategy.class);
            this.toolbarVisible = toolbarVisible;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.initToolbarView(toolbarVisible);
        }
    }

    @Override
    public void openProfileMenuScreen() {
        // Navigation is one-shot, so the screen opens for the views attached now, or for the first
        // attach if none is attached.
        OpenProfileMenuScreenCommand command = new OpenProfileMenuScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.openProfileMenuScreen();
        }

        viewCommands.afterApply(command);
    }

    public class OpenProfileMenuScreenCommand extends ViewCommand<GalmelorMainView> {
        OpenProfileMenuScreenCommand() {
            super("openProfileMenuScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.openProfileMenuScreen();
        }
    }

    @Override
    public void openUrl(String url) {
        // The URL is opened once. After afterApply removes the command, re-attaching views do not
        // open it again.
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    public class OpenUrlCommand extends ViewCommand<GalmelorMainView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.openUrl(url);
        }
    }

    @Override
    public void openDeeplink(String deeplink) {
        // Same one-shot rule as openUrl, applied to the deeplink string.
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(deeplink);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(command);
    }

    public class OpenDeeplinkCommand extends ViewCommand<GalmelorMainView> {
        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.openDeeplink(deeplink);
        }
    }

    @Override
    public void openUserNotificationsScreen(String id) {
        // The id argument is stored in the field screenName and passed back unchanged on replay.
        OpenUserNotificationsScreenCommand command = new OpenUserNotificationsScreenCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.openUserNotificationsScreen(id);
        }

        viewCommands.afterApply(command);
    }

    public class OpenUserNotificationsScreenCommand extends ViewCommand<GalmelorMainView> {
        public final String screenName;

        OpenUserNotificationsScreenCommand(String id) {
            super("openUserNotificationsScreen", OneExecutionStateStrategy.class);
            this.screenName = id;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.openUserNotificationsScreen(screenName);
        }
    }

    @Override
    public void showWidgets(List widgets) {
        // Only the newest widget list stays queued, so a later view receives just the last list.
        ShowWidgetsCommand command = new ShowWidgetsCommand(widgets);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showWidgets(widgets);
        }

        viewCommands.afterApply(command);
    }

    public class ShowWidgetsCommand extends ViewCommand<GalmelorMainView> {
        public final List widgets;

        ShowWidgetsCommand(List widgets) {
            super("showWidgets", AddToEndSingleStrategy.class);
            this.widgets = widgets;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showWidgets(widgets);
        }
    }

    @Override
    public void showGalmelorSettingsDialog(GalmelorWidgetSettingsArgs args) {
        // The settings dialog is one-shot and carries its arguments as settings.
        ShowGalmelorSettingsDialogCommand command = new ShowGalmelorSettingsDialogCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showGalmelorSettingsDialog(args);
        }

        viewCommands.afterApply(command);
    }

    public class ShowGalmelorSettingsDialogCommand extends ViewCommand<GalmelorMainView> {
        public final GalmelorWidgetSettingsArgs settings;

        ShowGalmelorSettingsDialogCommand(GalmelorWidgetSettingsArgs settings) {
            super("showGalmelorSettingsDialog", OneExecutionStateStrategy.class);
            this.settings = settings;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showGalmelorSettingsDialog(settings);
        }
    }

    @Override
    public void showContent() {
        // One-shot, so a view attaching after content was shown does not receive this call again.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<GalmelorMainView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void setIsShowQrScanIcon(boolean isShow) {
        // Only the newest flag for the QR scan icon is queued and replayed.
        SetIsShowQrScanIconCommand command = new SetIsShowQrScanIconCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.setIsShowQrScanIcon(isShow);
        }

        viewCommands.afterApply(command);
    }

    public class SetIsShowQrScanIconCommand extends ViewCommand<GalmelorMainView> {
        public final boolean qrScanIconShown;

        SetIsShowQrScanIconCommand(boolean qrScanIconShown) {
            super("setIsShowQrScanIcon", AddToEndSingleStrategy.class);
            this.qrScanIconShown = qrScanIconShown;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.setIsShowQrScanIcon(qrScanIconShown);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // One-shot like setRefreshing. A loading flag already delivered is not replayed to a later
        // view.
        ShowLoadingCommand command = new ShowLoadingCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showLoading(isShow);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<GalmelorMainView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", OneExecutionStateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    @Override
    public void showElreRel() {
        // One-shot command with no arguments.
        ShowElreRelCommand command = new ShowElreRelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showElreRel();
        }

        viewCommands.afterApply(command);
    }

    public class ShowElreRelCommand extends ViewCommand<GalmelorMainView> {
        ShowElreRelCommand() {
            super("showElreRel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showElreRel();
        }
    }

    @Override
    public void showDisabledNotificationsDialog(List items) {
        // One-shot dialog whose items list is handed back unchanged on replay.
        ShowDisabledNotificationsDialogCommand command = new ShowDisabledNotificationsDialogCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showDisabledNotificationsDialog(items);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDisabledNotificationsDialogCommand extends ViewCommand<GalmelorMainView> {
        public final List items;

        ShowDisabledNotificationsDialogCommand(List items) {
            super("showDisabledNotificationsDialog", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showDisabledNotificationsDialog(items);
        }
    }

    @Override
    public void showAddCarOrPolicyDialog(List items) {
        // Same one-shot rule. Its own class keeps it apart from the other list-based dialogs.
        ShowAddCarOrPolicyDialogCommand command = new ShowAddCarOrPolicyDialogCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.showAddCarOrPolicyDialog(items);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAddCarOrPolicyDialogCommand extends ViewCommand<GalmelorMainView> {
        public final List items;

        ShowAddCarOrPolicyDialogCommand(List items) {
            super("showAddCarOrPolicyDialog", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.showAddCarOrPolicyDialog(items);
        }
    }

    @Override
    public void scrollToTop() {
        // Scrolling is one-shot, so a re-attached view is not scrolled again.
        ScrollToTopCommand command = new ScrollToTopCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            view.scrollToTop();
        }

        viewCommands.afterApply(command);
    }

    public class ScrollToTopCommand extends ViewCommand<GalmelorMainView> {
        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            mvpView.scrollToTop();
        }
    }

    @Override
    public void showDocumentAdded(DocumentType type) {
        // Uses the shared Command with tag "showDocumentAdded". The lambda captures type, so the
        // argument travels inside the closure instead of a field.
        execute(new Command("showDocumentAdded", OneExecutionStateStrategy.class, view -> view.showDocumentAdded(type)));
    }

    @Override
    public void setBonusesVisible(boolean visible) {
        // Every Command instance shares one class, so AddToEndSingleStrategy would treat all of
        // them as duplicates. AddToEndSingleTagStrategy instead replaces only commands with the
        // same tag. For example, setBonusesVisible(true), then setNotificationsButtonHidden(true),
        // then setBonusesVisible(false) leaves the queue as [hidden true, visible false].
        execute(new Command("setBonusesVisible", AddToEndSingleTagStrategy.class, view -> view.setBonusesVisible(visible)));
    }

    @Override
    public void setNotificationsButtonHidden(boolean hidden) {
        // Its tag differs from setBonusesVisible, so each flag keeps its own newest command in the
        // queue.
        execute(new Command("setNotificationsButtonHidden", AddToEndSingleTagStrategy.class, view -> view.setNotificationsButtonHidden(hidden)));
    }

    @Override
    public void showPolicyInvalidated() {
        // A method reference fits the Consumer because showPolicyInvalidated takes no argument
        // beyond the view.
        execute(new Command("showPolicyInvalidated", OneExecutionStateStrategy.class, GalmelorMainView::showPolicyInvalidated));
    }

    @Override
    public void reload() {
        // One-shot reload, delivered once and then dropped from the queue.
        execute(new Command("reload", OneExecutionStateStrategy.class, GalmelorMainView::reload));
    }

    /** Queues the command by its strategy, then hands it to every attached view, as above. */
    private void execute(Command command) {
        // The strategy sees the command before any view does, exactly as in the per-method
        // classes.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches.
        if (hasNotView()) return;
        for (GalmelorMainView view : views) {
            // Runs the stored lambda against each attached view.
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Static, so it holds no reference to the view state. Its tag is the only thing
     * AddToEndSingleTagStrategy can use to tell instances apart, which makes the tag strings above
     * significant.
     */
    private static class Command extends ViewCommand<GalmelorMainView> {
        /**
         * The view call to perform, with any arguments already captured.
         */
        private final java.util.function.Consumer<GalmelorMainView> action;

        Command(String tag, Class<? extends moxy.viewstate.strategy.StateStrategy> strategy,
                java.util.function.Consumer<GalmelorMainView> action) {
            super(tag, strategy);
            this.action = action;
        }

        @Override
        public void apply(GalmelorMainView mvpView) {
            // Invoked both on live delivery from execute and on replay from the queue, so the same
            // call reaches the view either way.
            action.accept(mvpView);
        }
    }
}
