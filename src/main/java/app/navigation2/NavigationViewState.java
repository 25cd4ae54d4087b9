/*
 * Moxy view state for the navigation view: every NavigationView call is wrapped in a command,
 * registered in the shared viewCommands queue, then forwarded to each attached view, so a view
 * that attaches later is replayed what it missed. The commands use two strategies. List, badge and
 * menu-item updates and intent-argument clearing use AddToEndSingleStrategy and stay queued for
 * replay. Each open* navigation uses OneExecutionStateStrategy and is delivered only once.
 */
package app.navigation2;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NavigationViewState extends MvpViewState<NavigationView>
    implements NavigationView {

    /**
     * With AddToEndSingleStrategy, queuing a new showItems drops any earlier queued showItems, so
     * a replay gives only the latest list.
     */
    public class ShowItemsCommand extends ViewCommand<NavigationView> {
        /**
         * Holds the caller's list reference as given, so changes made to that list afterwards show
         * up when the command is replayed.
         */
        public final List items;

        ShowItemsCommand(final List items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * One-shot navigation: the queue keeps this command only until it has been applied once, so a
     * reattaching view does not reopen the screen.
     */
    public class OpenScreenCommand extends ViewCommand<NavigationView> {
        public final String screen;
        /**
         * Like the other payload fields, the bundle is kept by reference and passed back
         * unchanged.
         */
        public final Bundle arguments;

        OpenScreenCommand(final String screen, final Bundle arguments) {
            super("openScreen", OneExecutionStateStrategy.class);

            this.screen = screen;
            this.arguments = arguments;
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.openScreen(screen, arguments);
        }
    }

    public class OpenUrlCommand extends ViewCommand<NavigationView> {
        public final String url;

        OpenUrlCommand(final String url) {
            super("openUrl", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class OpenDeeplinkCommand extends ViewCommand<NavigationView> {
        public final String deeplink;

        OpenDeeplinkCommand(final String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);

            this.deeplink = deeplink;
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.openDeeplink(deeplink);
        }
    }

    /**
     * Stores the value the presenter passed as the screen argument and hands it back unchanged.
     */
    public class OpenUserNotificationsScreenCommand extends ViewCommand<NavigationView> {
        public final String screenName;

        OpenUserNotificationsScreenCommand(final String screenName) {
            super("openUserNotificationsScreen", OneExecutionStateStrategy.class);

            this.screenName = screenName;
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.openUserNotificationsScreen(screenName);
        }
    }

    public class OpenMeldetroScreenCommand extends ViewCommand<NavigationView> {
        OpenMeldetroScreenCommand() {
            super("openMeldetroScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.openMeldetroScreen();
        }
    }

    /**
     * The text field carries the value passed to openFullScreenStories as userInnerId.
     */
    public class OpenFullScreenStoriesCommand extends ViewCommand<NavigationView> {
        public final String text;

        OpenFullScreenStoriesCommand(final String text) {
            super("openFullScreenStories", OneExecutionStateStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.openFullScreenStories(text);
        }
    }

    public class OpenProfileMenuScreenCommand extends ViewCommand<NavigationView> {
        OpenProfileMenuScreenCommand() {
            super("openProfileMenuScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.openProfileMenuScreen();
        }
    }

    public class OpenCameraMapCommand extends ViewCommand<NavigationView> {
        OpenCameraMapCommand() {
            super("openCameraMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.openCameraMap();
        }
    }

    /**
     * Latest value wins: if counts 3 and then 5 are set while no view is attached, only the
     * command with 5 stays queued and is replayed.
     */
    public class SetUserNotificationsBadgeCountCommand extends ViewCommand<NavigationView> {
        public final int count;

        SetUserNotificationsBadgeCountCommand(final int count) {
            super("setUserNotificationsBadgeCount", AddToEndSingleStrategy.class);

            this.count = count;
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.setUserNotificationsBadgeCount(count);
        }
    }

    /**
     * This command has its own tag, so it is queued separately from the badge-count command even
     * when both carry the same count.
     */
    public class ShowUserNotificationsMenuItemCommand extends ViewCommand<NavigationView> {
        public final int count;

        ShowUserNotificationsMenuItemCommand(final int count) {
            super("showUserNotificationsMenuItem", AddToEndSingleStrategy.class);

            this.count = count;
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.showUserNotificationsMenuItem(count);
        }
    }

    /**
     * Being AddToEndSingle, this command stays queued after it runs and is applied again to each
     * view that attaches later.
     */
    public class ClearIntentArgumentsCommand extends ViewCommand<NavigationView> {
        ClearIntentArgumentsCommand() {
            super("clearIntentArguments", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NavigationView mvpView) {
            mvpView.clearIntentArguments();
        }
    }

    @Override
    public void showItems(final List items) {
        final ShowItemsCommand command = new ShowItemsCommand(items);

        // beforeApply runs before the view check, so the list is queued even when no view is
        // attached and can be replayed on attach.
        viewCommands.beforeApply(command);

        // Returning here only skips forwarding; a later view receives the list from the queued
        // command.
        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.showItems(items);
        }

        // Under AddToEndSingleStrategy afterApply leaves the command queued, which keeps the
        // latest list available to views that attach later.
        viewCommands.afterApply(command);
    }

    @Override
    public void openScreen(final String screen, final Bundle arguments) {
        final OpenScreenCommand command = new OpenScreenCommand(screen, arguments);

        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, so this one-execution
        // command stays queued and is delivered once to the next view.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call, so with several views attached each one opens the
        // screen.
        for (final NavigationView view : views) {
            view.openScreen(screen, arguments);
        }

        // afterApply removes the one-execution command once it has reached the attached views, so
        // it is not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(final String url) {
        final OpenUrlCommand command = new OpenUrlCommand(url);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeeplink(final String deeplink) {
        // Same one-shot flow as openScreen: the deeplink is queued, forwarded if a view is
        // attached, then dropped after delivery.
        final OpenDeeplinkCommand command = new OpenDeeplinkCommand(deeplink);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUserNotificationsScreen(final String screenName) {
        final OpenUserNotificationsScreenCommand command = new OpenUserNotificationsScreenCommand(screenName);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.openUserNotificationsScreen(screenName);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openMeldetroScreen() {
        final OpenMeldetroScreenCommand command = new OpenMeldetroScreenCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.openMeldetroScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openFullScreenStories(final String userInnerId) {
        // userInnerId is stored in the command's text field and passed back unchanged if the
        // command is replayed.
        final OpenFullScreenStoriesCommand command = new OpenFullScreenStoriesCommand(userInnerId);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.openFullScreenStories(userInnerId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openProfileMenuScreen() {
        final OpenProfileMenuScreenCommand command = new OpenProfileMenuScreenCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.openProfileMenuScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openCameraMap() {
        // The command carries no payload, so a replay only repeats the call itself.
        final OpenCameraMapCommand command = new OpenCameraMapCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.openCameraMap();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setUserNotificationsBadgeCount(final int countUnreadNotifications) {
        // Same flow as showItems: the newest count replaces the queued one, and views receive the
        // raw int with no range check.
        final SetUserNotificationsBadgeCountCommand command = new SetUserNotificationsBadgeCountCommand(countUnreadNotifications);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.setUserNotificationsBadgeCount(countUnreadNotifications);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUserNotificationsMenuItem(final int countUnreadNotifications) {
        // Kept separate from the badge count, so a view that attaches later receives both the
        // badge update and the menu-item update.
        final ShowUserNotificationsMenuItemCommand command = new ShowUserNotificationsMenuItemCommand(countUnreadNotifications);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.showUserNotificationsMenuItem(countUnreadNotifications);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearIntentArguments() {
        // Queued and forwarded like the others, but it stays in the queue afterwards, so every
        // later attach clears the intent arguments again.
        final ClearIntentArgumentsCommand command = new ClearIntentArgumentsCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final NavigationView view : views) {
            view.clearIntentArguments();
        }

        viewCommands.afterApply(command);
    }
}
