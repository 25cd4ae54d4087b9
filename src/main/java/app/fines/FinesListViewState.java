/*
 * Queues and forwards every FineListView call for a Moxy presenter's views. Each interface method
 * does the same steps: it wraps its arguments in a nested ViewCommand, passes that command to the
 * shared viewCommands queue through beforeApply, calls the same method on each attached view, and
 * then calls afterApply. When no view is attached, the method returns right after beforeApply, so
 * the command waits in the queue and the base class replays it when a view attaches. The nested
 * commands only store arguments, and their apply calls the single view method they were built for.
 * The strategy class each command passes to its super constructor decides which commands stay in
 * the queue.
 */
package app.fines;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.profile4.FinePreloader;
import banner.BannerSlimItemVO;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.fines.list.FineListView;
import ru.syredex.android.payment.PaymentTypesModel;

/**
 * Records view commands and replays them to every attached {@link FineListView}.
 */
public class FinesListViewState extends MvpViewState<FineListView> implements FineListView {

    /**
     * AddToEndSingleStrategy matches queued commands by class, so a newer preload state replaces
     * the queued one. For example, calling with state A and then state B while detached leaves
     * only B to replay.
     */
    @Override
    public void showFilter(FinePreloader.PreloadState progressState) {
        UpdateProgressViewCommand updateProgressViewCommand =
                new UpdateProgressViewCommand(progressState);
        // beforeApply has to come before the hasNotView check; otherwise calls made while no view
        // is attached would be dropped instead of queued.
        viewCommands.beforeApply(updateProgressViewCommand);

        // With no view attached, both the loop and afterApply are skipped. The command is already
        // in the queue and gets applied once a view attaches.
        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showFilter(progressState);
        }

        // afterApply lets the strategy update the queue after delivery. For AddToEndSingleStrategy
        // the command stays queued so it can be replayed to a view that attaches later.
        viewCommands.afterApply(updateProgressViewCommand);
    }

    /**
     * Example: setRefreshing(true) followed by setRefreshing(false) while detached. The second
     * beforeApply removes the first SetWidgetVisibilityCommand, so an attaching view receives only
     * false.
     */
    @Override
    public void setRefreshing(boolean visible) {
        SetWidgetVisibilityCommand setWidgetVisibilityCommand =
                new SetWidgetVisibilityCommand(visible);
        viewCommands.beforeApply(setWidgetVisibilityCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.setRefreshing(visible);
        }

        viewCommands.afterApply(setWidgetVisibilityCommand);
    }

    /**
     * The amount string goes into SetAmountCommand unchanged. A later call replaces the queued
     * command, so only the latest value is restored.
     */
    @Override
    public void showSearchTitle(String amount) {
        SetAmountCommand setAmountCommand = new SetAmountCommand(amount);
        viewCommands.beforeApply(setAmountCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showSearchTitle(amount);
        }

        viewCommands.afterApply(setAmountCommand);
    }

    /**
     * This is the boolean-taking method that stays in the queue. Like setRefreshing, only the last
     * value passed survives for replay.
     */
    @Override
    public void setEmptyVisible(boolean visible) {
        ShowWelviTixButtonsCommand showWelviTixButtonsCommand =
                new ShowWelviTixButtonsCommand(visible);
        viewCommands.beforeApply(showWelviTixButtonsCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.setEmptyVisible(visible);
        }

        viewCommands.afterApply(showWelviTixButtonsCommand);
    }

    /**
     * Queued as InitPayButtonsCommand, which is a different class from the one updatePaymentType
     * uses. Both entries can therefore sit in the queue together, and they replay in the order
     * they were added.
     */
    @Override
    public void showPaymentType(PaymentTypesModel.PaymentTypes payButtons) {
        InitPayButtonsCommand initPayButtonsCommand =
                new InitPayButtonsCommand(payButtons);
        viewCommands.beforeApply(initPayButtonsCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showPaymentType(payButtons);
        }

        viewCommands.afterApply(initPayButtonsCommand);
    }

    /**
     * OpenGooglePlayCommand uses OneExecutionStateStrategy. Once afterApply runs, the command
     * leaves the queue, so a view that attaches later does not get showProgress again.
     */
    @Override
    public void showProgress() {
        OpenGooglePlayCommand openGooglePlayCommand = new OpenGooglePlayCommand();
        viewCommands.beforeApply(openGooglePlayCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showProgress();
        }

        // This line runs only after at least one view received the call. Skipping it while
        // detached is what keeps a one-shot command queued for the next view.
        viewCommands.afterApply(openGooglePlayCommand);
    }

    /**
     * The command takes no arguments, so the queue holds at most one of it. Repeated calls while
     * detached replay hideEmpty only once.
     */
    @Override
    public void hideEmpty() {
        ShowWidgetLoadingCommand showWidgetLoadingCommand =
                new ShowWidgetLoadingCommand();
        viewCommands.beforeApply(showWidgetLoadingCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.hideEmpty();
        }

        viewCommands.afterApply(showWidgetLoadingCommand);
    }

    /**
     * The int is stored in the padding field and passed back unchanged to scrollToPosition on
     * replay. The latest value replaces any earlier queued one.
     */
    @Override
    public void scrollToPosition(int height) {
        SetRecyclerViewBottomPaddingCommand setRecyclerViewBottomPadding =
                new SetRecyclerViewBottomPaddingCommand(height);
        viewCommands.beforeApply(setRecyclerViewBottomPadding);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.scrollToPosition(height);
        }

        viewCommands.afterApply(setRecyclerViewBottomPadding);
    }

    /**
     * Uses InitSpbPayButtonsCommand, so this call replaces only an earlier updatePaymentType entry
     * and never the one queued by showPaymentType.
     */
    @Override
    public void updatePaymentType(PaymentTypesModel.PaymentTypes payButtons) {
        InitSpbPayButtonsCommand initPayButtonsCommand =
                new InitSpbPayButtonsCommand(payButtons);
        viewCommands.beforeApply(initPayButtonsCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.updatePaymentType(payButtons);
        }

        viewCommands.afterApply(initPayButtonsCommand);
    }

    /**
     * This call is one-shot. It is queued as OpenUrlCommand, a class separate from
     * ShowErrorCommand used by the Bundle overload, so the two showError overloads never replace
     * each other in the queue.
     */
    @Override
    public void showError(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showError(url);
        }

        viewCommands.afterApply(openUrlCommand);
    }

    /**
     * Both strings travel in one command. A later call replaces the pair as a whole, so a replay
     * never mixes an amount from one call with a count from another.
     */
    @Override
    public void showDialog(String amount, String fineCount) {
        SetSbpAmountAndCountCommand setSbpAmountAndCountCommand =
                new SetSbpAmountAndCountCommand(amount, fineCount);
        viewCommands.beforeApply(setSbpAmountAndCountCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showDialog(amount, fineCount);
        }

        viewCommands.afterApply(setSbpAmountAndCountCommand);
    }

    /**
     * One-shot: if no view is attached, the string waits in the queue, reaches the first view that
     * attaches, and is then removed by afterApply.
     */
    @Override
    public void showToast(String deeplink) {
        OpenDeeplinkCommand openDeeplinkCommand = new OpenDeeplinkCommand(deeplink);
        viewCommands.beforeApply(openDeeplinkCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showToast(deeplink);
        }

        viewCommands.afterApply(openDeeplinkCommand);
    }

    /**
     * The title string is kept under AddToEndSingleStrategy, so the most recent one is restored
     * whenever a view attaches.
     */
    @Override
    public void showSubtitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showSubtitle(title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * This int call is one-shot, unlike scrollToPosition. A count sent while detached is replayed
     * once to the next view and then dropped.
     */
    @Override
    public void showCount(int discount) {
        ShowPayButtonErrorCommand showPayButtonErrorCommand =
                new ShowPayButtonErrorCommand(discount);
        viewCommands.beforeApply(showPayButtonErrorCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showCount(discount);
        }

        viewCommands.afterApply(showPayButtonErrorCommand);
    }

    /**
     * The subtitle is stored as is. Only the latest queued value survives until replay.
     */
    @Override
    public void showSearchHint(String subtitle) {
        SetSubtitleCommand setSubtitleCommand = new SetSubtitleCommand(subtitle);
        viewCommands.beforeApply(setSubtitleCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showSearchHint(subtitle);
        }

        viewCommands.afterApply(setSubtitleCommand);
    }

    /**
     * A no-argument command under AddToEndSingleStrategy: any number of calls leaves a single
     * entry, so hideProgress is replayed at most once per attach.
     */
    @Override
    public void hideProgress() {
        SetupRenbeLixButtonCommand setupRenbeLixButtonCommand =
                new SetupRenbeLixButtonCommand();
        viewCommands.beforeApply(setupRenbeLixButtonCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(setupRenbeLixButtonCommand);
    }

    /**
     * One-shot: showEmpty reaches the views attached now, or the first view to attach, and is then
     * removed from the queue.
     */
    @Override
    public void showEmpty() {
        OpenNotificationSettingsCommand openNotificationSettingsCommand =
                new OpenNotificationSettingsCommand();
        viewCommands.beforeApply(openNotificationSettingsCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(openNotificationSettingsCommand);
    }

    /**
     * The BannerSlimItemVO reference passed in is stored in the command's banner field. A later
     * call replaces the queued one.
     */
    @Override
    public void showSortOrder(BannerSlimItemVO sorOrder) {
        ShowWidgetBannerCommand showWidgetBannerCommand = new ShowWidgetBannerCommand(sorOrder);
        viewCommands.beforeApply(showWidgetBannerCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showSortOrder(sorOrder);
        }

        viewCommands.afterApply(showWidgetBannerCommand);
    }

    /**
     * Kept in the queue with no arguments. A view that attaches later still gets clearList, at its
     * place in the queue order.
     */
    @Override
    public void clearList() {
        ShowSupportBannerCommand showSupportBannerCommand = new ShowSupportBannerCommand();
        viewCommands.beforeApply(showSupportBannerCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.clearList();
        }

        viewCommands.afterApply(showSupportBannerCommand);
    }

    /**
     * One-shot, like showLoading. If both are called while detached, both stay queued and replay
     * in call order, for example loading and then content.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * The command stores the list reference it was given. Changes made to that list before replay
     * are what the view sees.
     */
    @Override
    public void showList(List items) {
        UpdatePullToRefreshValuesCommand updatePullToRefreshValuesCommand =
                new UpdatePullToRefreshValuesCommand(items);
        viewCommands.beforeApply(updatePullToRefreshValuesCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showList(items);
        }

        viewCommands.afterApply(updatePullToRefreshValuesCommand);
    }

    /**
     * The enabled flag is stored in the command's visible field and passed back unchanged to
     * setSwipeEnabled.
     */
    @Override
    public void setSwipeEnabled(boolean enabled) {
        ShowPayButtonsCommand showPayButtonsCommand = new ShowPayButtonsCommand(enabled);
        viewCommands.beforeApply(showPayButtonsCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.setSwipeEnabled(enabled);
        }

        viewCommands.afterApply(showPayButtonsCommand);
    }

    /**
     * One-shot through OneExecutionStateStrategy: delivered once, either now or to the first view
     * that attaches, and then removed.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * No-argument command under AddToEndSingleStrategy. At most one entry stays queued and is
     * replayed on each attach.
     */
    @Override
    public void showRetry() {
        ShowWidgetErrorCommand showWidgetErrorCommand = new ShowWidgetErrorCommand();
        viewCommands.beforeApply(showWidgetErrorCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(showWidgetErrorCommand);
    }

    /**
     * This overload is one-shot. Its Bundle is handed to the view as the same reference on replay.
     */
    @Override
    public void showError(Bundle messageData) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(messageData);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.showError(messageData);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The list and its DiffUtil.DiffResult are stored together so a replay applies the result with
     * the items it was computed for. A later call replaces both. This class differs from the one
     * showList uses, so entries from both methods may be queued.
     */
    @Override
    public void updateList(List items, DiffUtil.DiffResult result) {
        UpdateListCommand updateListCommand =
                new UpdateListCommand(items, result);
        viewCommands.beforeApply(updateListCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.updateList(items, result);
        }

        viewCommands.afterApply(updateListCommand);
    }

    /**
     * One-shot: hideRetry reaches current views, or the next one to attach, and then leaves the
     * queue.
     */
    @Override
    public void hideRetry() {
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();
        viewCommands.beforeApply(scrollToTopCommand);

        if (hasNotView()) return;

        for (FineListView view : views) {
            view.hideRetry();
        }

        viewCommands.afterApply(scrollToTopCommand);
    }

    /**
     * Stores the int passed to showCount and hands it back to that method in apply.
     */
    public class ShowPayButtonErrorCommand extends ViewCommand<FineListView> {
        public final int code;

        ShowPayButtonErrorCommand(int code) {
            // The first argument is the command's tag. The strategy class controls how the queue
            // keeps or removes this command.
            super("showPayButtonError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(FineListView view) {
            view.showCount(code);
        }
    }

    /**
     * Replays hideRetry. It holds no state, so every instance behaves the same.
     */
    public class ScrollToTopCommand extends ViewCommand<FineListView> {
        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.hideRetry();
        }
    }

    /**
     * Carries the string from showError(String) and passes it back to that overload, not the
     * Bundle one.
     */
    public class OpenUrlCommand extends ViewCommand<FineListView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(FineListView view) {
            view.showError(url);
        }
    }

    /**
     * Carries the string given to showToast and returns it unchanged in apply.
     */
    public class OpenDeeplinkCommand extends ViewCommand<FineListView> {
        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(FineListView view) {
            view.showToast(deeplink);
        }
    }

    /**
     * Replays showEmpty. One-shot, so after one delivery it leaves the queue.
     */
    public class OpenNotificationSettingsCommand extends ViewCommand<FineListView> {
        OpenNotificationSettingsCommand() {
            super("openNotificationSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.showEmpty();
        }
    }

    /**
     * Replays showProgress with no arguments. It is dropped from the queue once applied.
     */
    public class OpenGooglePlayCommand extends ViewCommand<FineListView> {
        OpenGooglePlayCommand() {
            super("openGooglePlay", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.showProgress();
        }
    }

    /**
     * Holds the flag passed to setRefreshing. Its class is what lets AddToEndSingleStrategy
     * replace an older instance.
     */
    public class SetWidgetVisibilityCommand extends ViewCommand<FineListView> {
        public final boolean visible;

        SetWidgetVisibilityCommand(boolean visible) {
            super("setWidgetVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FineListView view) {
            view.setRefreshing(visible);
        }
    }

    /**
     * Replays hideEmpty and stays queued across attaches.
     */
    public class ShowWidgetLoadingCommand extends ViewCommand<FineListView> {
        ShowWidgetLoadingCommand() {
            super("showWidgetLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.hideEmpty();
        }
    }

    /**
     * Replays showRetry and stays queued across attaches. Its class alone identifies it for
     * replacement.
     */
    public class ShowWidgetErrorCommand extends ViewCommand<FineListView> {
        ShowWidgetErrorCommand() {
            super("showWidgetError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.showRetry();
        }
    }

    /**
     * Holds the BannerSlimItemVO given to showSortOrder and passes it back in apply.
     */
    public class ShowWidgetBannerCommand extends ViewCommand<FineListView> {
        public final BannerSlimItemVO banner;

        ShowWidgetBannerCommand(BannerSlimItemVO banner) {
            super("showWidgetBanner", AddToEndSingleStrategy.class);
            this.banner = banner;
        }

        @Override
        public void apply(FineListView view) {
            view.showSortOrder(banner);
        }
    }

    /**
     * Replays clearList and stays queued under AddToEndSingleStrategy.
     */
    public class ShowSupportBannerCommand extends ViewCommand<FineListView> {
        ShowSupportBannerCommand() {
            super("showSupportBanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.clearList();
        }
    }

    /**
     * Keeps items and diffResult side by side so apply passes both to updateList in the same
     * pairing as the original call.
     */
    public class UpdateListCommand extends ViewCommand<FineListView> {
        public final List items;
        public final DiffUtil.DiffResult diffResult;

        UpdateListCommand(List items, DiffUtil.DiffResult diffResult) {
            super("updateList", AddToEndSingleStrategy.class);
            this.items = items;
            this.diffResult = diffResult;
        }

        @Override
        public void apply(FineListView view) {
            view.updateList(items, diffResult);
        }
    }

    /**
     * Holds the string given to showSearchTitle.
     */
    public class SetAmountCommand extends ViewCommand<FineListView> {
        public final String amount;

        SetAmountCommand(String amount) {
            super("setAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(FineListView view) {
            view.showSearchTitle(amount);
        }
    }

    /**
     * Holds the two strings given to showDialog. apply passes amount first and count second,
     * matching the original argument order.
     */
    public class SetSbpAmountAndCountCommand extends ViewCommand<FineListView> {
        public final String amount;
        public final String count;

        SetSbpAmountAndCountCommand(String amount, String count) {
            super("setSbpAmountAndCount", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.count = count;
        }

        @Override
        public void apply(FineListView view) {
            view.showDialog(amount, count);
        }
    }

    /**
     * Holds the string given to showSubtitle.
     */
    public class SetTitleCommand extends ViewCommand<FineListView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FineListView view) {
            view.showSubtitle(title);
        }
    }

    /**
     * Holds the string given to showSearchHint.
     */
    public class SetSubtitleCommand extends ViewCommand<FineListView> {
        public final String subtitle;

        SetSubtitleCommand(String subtitle) {
            super("setSubtitle", AddToEndSingleStrategy.class);
            this.subtitle = subtitle;
        }

        @Override
        public void apply(FineListView view) {
            view.showSearchHint(subtitle);
        }
    }

    /**
     * Holds the PaymentTypesModel.PaymentTypes given to showPaymentType.
     */
    public class InitPayButtonsCommand extends ViewCommand<FineListView> {
        public final PaymentTypesModel.PaymentTypes payButtons;

        InitPayButtonsCommand(PaymentTypesModel.PaymentTypes payButtons) {
            super("initPayButtons", AddToEndSingleStrategy.class);
            this.payButtons = payButtons;
        }

        @Override
        public void apply(FineListView view) {
            view.showPaymentType(payButtons);
        }
    }

    /**
     * Has the same field type as InitPayButtonsCommand but is a separate class, so each payment
     * method keeps its own queued entry.
     */
    public class InitSpbPayButtonsCommand extends ViewCommand<FineListView> {
        public final PaymentTypesModel.PaymentTypes payButtons;

        InitSpbPayButtonsCommand(PaymentTypesModel.PaymentTypes payButtons) {
            super("initSpbPayButtons", AddToEndSingleStrategy.class);
            this.payButtons = payButtons;
        }

        @Override
        public void apply(FineListView view) {
            view.updatePaymentType(payButtons);
        }
    }

    /**
     * Holds the flag given to setSwipeEnabled.
     */
    public class ShowPayButtonsCommand extends ViewCommand<FineListView> {
        public final boolean visible;

        ShowPayButtonsCommand(boolean visible) {
            super("showPayButtons", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FineListView view) {
            view.setSwipeEnabled(visible);
        }
    }

    /**
     * Holds the flag given to setEmptyVisible and passes it back unchanged.
     */
    public class ShowWelviTixButtonsCommand extends ViewCommand<FineListView> {
        public final boolean visible;

        ShowWelviTixButtonsCommand(boolean visible) {
            super("showWelviTixButtons", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FineListView view) {
            view.setEmptyVisible(visible);
        }
    }

    /**
     * Holds the FinePreloader.PreloadState given to showFilter.
     */
    public class UpdateProgressViewCommand extends ViewCommand<FineListView> {
        public final FinePreloader.PreloadState progressState;

        UpdateProgressViewCommand(FinePreloader.PreloadState progressState) {
            super("updateProgressView", AddToEndSingleStrategy.class);
            this.progressState = progressState;
        }

        @Override
        public void apply(FineListView view) {
            view.showFilter(progressState);
        }
    }

    /**
     * Holds the list reference given to showList.
     */
    public class UpdatePullToRefreshValuesCommand extends ViewCommand<FineListView> {
        public final List items;

        UpdatePullToRefreshValuesCommand(List items) {
            super("updatePullToRefreshValues", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(FineListView view) {
            view.showList(items);
        }
    }

    /**
     * Replays hideProgress with no arguments.
     */
    public class SetupRenbeLixButtonCommand extends ViewCommand<FineListView> {
        SetupRenbeLixButtonCommand() {
            super("setupRenbeLixButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.hideProgress();
        }
    }

    /**
     * Stores the int from scrollToPosition under the name padding and passes it back unchanged.
     */
    public class SetRecyclerViewBottomPaddingCommand extends ViewCommand<FineListView> {
        public final int padding;

        SetRecyclerViewBottomPaddingCommand(int padding) {
            super("setRecyclerViewBottomPadding", AddToEndSingleStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(FineListView view) {
            view.scrollToPosition(padding);
        }
    }

    /**
     * One-shot command that replays showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<FineListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.showLoading();
        }
    }

    /**
     * One-shot command that replays showContent.
     */
    public class ShowContentCommand extends ViewCommand<FineListView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineListView view) {
            view.showContent();
        }
    }

    /**
     * Holds the Bundle given to showError(Bundle). One-shot, so it is replayed at most once after
     * being queued.
     */
    public class ShowErrorCommand extends ViewCommand<FineListView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(FineListView view) {
            view.showError(bundle);
        }
    }
}
