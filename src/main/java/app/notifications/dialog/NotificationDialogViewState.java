/*
 * Moxy view-state proxy for NotificationDialogView. Each call builds a command, records it with
 * viewCommands.beforeApply, forwards it to every attached view and then calls afterApply. All
 * three commands use OneExecutionStateStrategy. A command sent while no view is attached stays
 * queued and runs when a view attaches. afterApply then drops it, so a delivered close or error is
 * not replayed to a later view.
 */
package app.notifications.dialog;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NotificationDialogViewState extends MvpViewState<NotificationDialogView> implements NotificationDialogView {

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        // The command is queued first, so without a view the method stops here and the command
        // waits for the next view to attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            NotificationDialogView view = (NotificationDialogView) iterator.next();
            view.close();
        }
        // Removing the command here is what makes it one-shot; without afterApply, close would run
        // again on every reattach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            NotificationDialogView view = (NotificationDialogView) iterator.next();
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDisabledNotificationsDialog(List<String> list) {
        // The list reference is stored as is, not copied, so any later change to that list is what
        // a replay delivers.
        ShowDisabledNotificationsDialogCommand command = new ShowDisabledNotificationsDialogCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            NotificationDialogView notificationdialogview = (NotificationDialogView) iterator.next();
            notificationdialogview.showDisabledNotificationsDialog(list);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds no state; apply casts the generic MvpView and makes the same call as callView.
     */
    public class CloseCommand extends ViewCommand {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        public void callView(NotificationDialogView view) {
            view.close();
        }

        @Override
        public void apply(MvpView view) {
            NotificationDialogView view2 = (NotificationDialogView) view;
            view2.close();
        }
    }

    /**
     * Same one-shot rule: an error raised while no view is attached is shown once, when a view
     * arrives.
     */
    public class ShowErrorCommand extends ViewCommand {
        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        public void callView(NotificationDialogView view) {
            view.showError();
        }

        @Override
        public void apply(MvpView view) {
            NotificationDialogView view2 = (NotificationDialogView) view;
            view2.showError();
        }
    }

    public class ShowDisabledNotificationsDialogCommand extends ViewCommand {
        public final List<String> notifications;

        ShowDisabledNotificationsDialogCommand(List<String> list) {
            super("showDisabledNotificationsDialog", OneExecutionStateStrategy.class);
            notifications = list;
        }

        public void callView(NotificationDialogView view) {
            view.showDisabledNotificationsDialog(notifications);
        }

        @Override
        public void apply(MvpView view) {
            NotificationDialogView view2 = (NotificationDialogView) view;
            view2.showDisabledNotificationsDialog(notifications);
        }
    }
}
