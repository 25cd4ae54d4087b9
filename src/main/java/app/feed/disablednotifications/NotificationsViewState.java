/*
 * Moxy view-state proxy for NotificationsView: each of its three methods wraps the call and its
 * arguments in a command, records it in viewCommands, and forwards it to every attached view. All
 * three use OneExecutionStateStrategy. A call made while no view is attached waits in the queue
 * and is applied once on the next attach. A delivered call is removed by afterApply and is not
 * replayed.
 */
package app.feed.disablednotifications;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NotificationsViewState extends MvpViewState<NotificationsView> implements NotificationsView {

    /**
     * A null list is stored and forwarded as is; apply passes it to whichever view is attached at
     * replay time.
     */
    public class ShowRestoredNotificationsCommand extends ViewCommand<NotificationsView> {
        /**
         * The list reference is stored as passed, so changes made before delivery
         * show up in the replayed call.
         */
        public final List<String> notifications;

        ShowRestoredNotificationsCommand(List<String> notifications) {
            super("showRestoredNotifications", OneExecutionStateStrategy.class);
            this.notifications = notifications;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showRestoredNotifications(notifications);
        }
    }

    @Override
    public void showRestoredNotifications(List<String> notifications) {
        ShowRestoredNotificationsCommand command = new ShowRestoredNotificationsCommand(notifications);
        // The command is queued before the attach check, so a list restored while detached is not
        // lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView phone : views) phone.showRestoredNotifications(notifications);

        viewCommands.afterApply(command);
    }

    /**
     * Its tag is "close", the interface method name, not a name derived from the class.
     */
    public class CloseNotificationsCommand extends ViewCommand<NotificationsView> {

        CloseNotificationsCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void close() {
        CloseNotificationsCommand command = new CloseNotificationsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView phone : views) phone.close();

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<NotificationsView> {

        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showError();
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView phone : views) phone.showError();

        viewCommands.afterApply(command);
    }
}
