/*
 * Moxy view-state proxy for NotificationsSupportView. Each of the five calls wraps its arguments
 * in a command, queues it with viewCommands.beforeApply, forwards the call to every attached view
 * and then calls afterApply. Every command uses OneExecutionStateStrategy. A call made while no
 * view is attached waits in the queue and runs once when a view attaches, and a delivered command
 * is dropped rather than replayed. Settings, permission and token actions therefore do not repeat
 * on each reattach.
 */
package app.notifications.support;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.dialog2.ErrorDialog;

public class NotificationsSupportViewState extends MvpViewState<NotificationsSupportView> implements NotificationsSupportView {

    @Override
    public void checkAndRequestNotificationsPermission() {
        CheckAndRequestPermissionCommand command = new CheckAndRequestPermissionCommand();
        // The command is queued before the view check, so a permission request made with no view
        // attached is still delivered later.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            NotificationsSupportView view = (NotificationsSupportView) iterator.next();
            view.checkAndRequestNotificationsPermission();
        }
        // afterApply removes the one-shot command; without it the request would run again for each
        // newly attached view.
        viewCommands.afterApply(command);
    }

    @Override
    public void sendNotificationSystemToken() {
        // Same flow: a token request made while no view is attached is held and performed once by
        // the next view.
        SendNotificationSystemTokenCommand command = new SendNotificationSystemTokenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            NotificationsSupportView view = (NotificationsSupportView) iterator.next();
            view.sendNotificationSystemToken();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openSettings() {
        // Opening settings is queued the same way and is dropped after its single delivery.
        OpenSettingsCommand command = new OpenSettingsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            NotificationsSupportView view = (NotificationsSupportView) iterator.next();
            view.openSettings();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message, int title, ErrorDialog.ErrorAction action) {
        // action is stored as details. The command passes them back to
        // showError in the original order.
        ShowErrorCommand command = new ShowErrorCommand(message, title, action);
        // Recording first keeps the error even when no view is attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            NotificationsSupportView view = (NotificationsSupportView) iterator.next();
            view.showError(message, title, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openSupportDialog(String supportMessage) {
        // The command keeps supportMessage, so a call made with no view attached can still open
        // the dialog with the same text later.
        OpenSupportDialogCommand command = new OpenSupportDialogCommand(supportMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            NotificationsSupportView view = (NotificationsSupportView) iterator.next();
            view.openSupportDialog(supportMessage);
        }
        viewCommands.afterApply(command);
    }

    /**
     * apply is the entry point used on replay and casts the generic MvpView, while callView makes
     * the same call with a typed view.
     */
    public class SendNotificationSystemTokenCommand extends ViewCommand {
        SendNotificationSystemTokenCommand() {
            super("sendNotificationSystemToken", OneExecutionStateStrategy.class);
        }

        public void callView(NotificationsSupportView view) {
            view.sendNotificationSystemToken();
        }

        @Override
        public void apply(MvpView view) {
            NotificationsSupportView view2 = (NotificationsSupportView) view;
            view2.sendNotificationSystemToken();
        }
    }

    /**
     * The only field is the message text that is handed back to openSupportDialog.
     */
    public class OpenSupportDialogCommand extends ViewCommand {
        public final String supportMessage;

        OpenSupportDialogCommand(String supportMessage) {
            super("openSupportDialog", OneExecutionStateStrategy.class);
            this.supportMessage = supportMessage;
        }

        public void callView(NotificationsSupportView view) {
            view.openSupportDialog(supportMessage);
        }

        @Override
        public void apply(MvpView view) {
            NotificationsSupportView view2 = (NotificationsSupportView) view;
            view2.openSupportDialog(supportMessage);
        }
    }

    /**
     * Like the other argument-free commands, it holds only the tag and strategy passed to
     * ViewCommand.
     */
    public class OpenSettingsCommand extends ViewCommand {
        OpenSettingsCommand() {
            super("openSettings", OneExecutionStateStrategy.class);
        }

        public void callView(NotificationsSupportView view) {
            view.openSettings();
        }

        @Override
        public void apply(MvpView view) {
            NotificationsSupportView view2 = (NotificationsSupportView) view;
            view2.openSettings();
        }
    }

    /**
     * Holds the three showError arguments for replay. title is a plain int, so unlike message and
     * details it can never be null.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final ErrorDialog.ErrorAction details;
        public final int title;
        public final String message;

        ShowErrorCommand(String message, int title, ErrorDialog.ErrorAction details) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.title = title;
            this.details = details;
        }

        public void callView(NotificationsSupportView view) {
            view.showError(message, title, details);
        }

        @Override
        public void apply(MvpView view) {
            NotificationsSupportView view2 = (NotificationsSupportView) view;
            view2.showError(message, title, details);
        }
    }

    /**
     * Has no arguments to keep; its tag names the interface method it replays.
     */
    public class CheckAndRequestPermissionCommand extends ViewCommand {
        CheckAndRequestPermissionCommand() {
            super("checkAndRequestNotificationsPermission", OneExecutionStateStrategy.class);
        }

        public void callView(NotificationsSupportView view) {
            view.checkAndRequestNotificationsPermission();
        }

        @Override
        public void apply(MvpView view) {
            NotificationsSupportView view2 = (NotificationsSupportView) view;
            view2.checkAndRequestNotificationsPermission();
        }
    }
}
