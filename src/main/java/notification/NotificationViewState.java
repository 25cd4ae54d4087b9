/*
 * Records each NotificationView call as a Moxy view command and forwards it to every attached
 * view, so that a view which attaches later, or is recreated, can be brought up to date by
 * replaying the stored queue. Every method follows the same order: build the command, queue it
 * with beforeApply, return if no view is attached, call each view directly, then call afterApply.
 * Commands built with OneExecutionStateStrategy are delivered once, while those built with
 * AddToEndStrategy stay queued and are replayed on every reattach.
 */
package notification;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NotificationViewState extends MvpViewState<NotificationView> implements NotificationView {



    public class OpenNotificationSettingCommand extends ViewCommand<NotificationView> {

        OpenNotificationSettingCommand() {
            // Each call runs once, on the attached view or the next one to attach, and is not
            // replayed when a view is recreated.
            super("openNotificationSetting", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.openNotificationSettings();
        }
    }

    /**
     * If no view is attached, the method returns before afterApply, so the queued command stays
     * pending and runs when a view attaches. Once the call has reached the views, afterApply lets
     * the one-execution strategy drop the command.
     */
    @Override
    public void openNotificationSettings() {
        OpenNotificationSettingCommand command = new OpenNotificationSettingCommand();
        // Queuing comes first so that the call is recorded even when the early return below fires.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is currently attached, and returning here skips
        // afterApply for this command.
        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.openNotificationSettings();
        }

        viewCommands.afterApply(command);
    }



    /**
     * AddToEndStrategy appends every hideKeyboard call to the queue, and each one is replayed in
     * order on reattach; repeated calls are not merged into one.
     */
    public class HideKeyboardCommand extends ViewCommand<NotificationView> {

        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndStrategy.class);
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }



    /**
     * Keeps the email so that replay reopens the dialog with the same value that the presenter
     * passed.
     */
    public class ShowEmailDialogCommand extends ViewCommand<NotificationView> {
        public final String email;

        ShowEmailDialogCommand(String email) {
            super("showEmailDialog", AddToEndStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.showEmailDialog(email);
        }
    }

    /**
     * Example: showEmailDialog(x) followed by hideDialog() leaves both commands queued. A
     * recreated view replays them in that order, opening the dialog and then closing it, so it
     * ends in the same state as the old view.
     */
    @Override
    public void showEmailDialog(String email) {
        ShowEmailDialogCommand command = new ShowEmailDialogCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.showEmailDialog(email);
        }

        viewCommands.afterApply(command);
    }



    /**
     * Same as the email dialog command, but it keeps the phone value for replay.
     */
    public class ShowPhoneDialogCommand extends ViewCommand<NotificationView> {
        public final String phone;

        ShowPhoneDialogCommand(String phone) {
            super("showPhoneDialog", AddToEndStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.showPhoneDialog(phone);
        }
    }

    @Override
    public void showPhoneDialog(String phone) {
        ShowPhoneDialogCommand command = new ShowPhoneDialogCommand(phone);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.showPhoneDialog(phone);
        }

        viewCommands.afterApply(command);
    }



    /**
     * Has no payload; because it is queued with AddToEndStrategy, replay can close a dialog that
     * an earlier replayed show command opened.
     */
    public class HideDialogCommand extends ViewCommand<NotificationView> {

        HideDialogCommand() {
            super("hideDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.hideDialog();
        }
    }

    @Override
    public void hideDialog() {
        HideDialogCommand command = new HideDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.hideDialog();
        }

        viewCommands.afterApply(command);
    }



    /**
     * The message stays queued, so a recreated view shows the dialog error again after it has
     * replayed the dialog commands that came before it.
     */
    public class ShowDialogErrorCommand extends ViewCommand<NotificationView> {
        public final String message;

        ShowDialogErrorCommand(String message) {
            super("showDialogError", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.showDialogError(message);
        }
    }

    @Override
    public void showDialogError(String message) {
        ShowDialogErrorCommand command = new ShowDialogErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.showDialogError(message);
        }

        viewCommands.afterApply(command);
    }



    /**
     * Keeps the phone value so that replay restores the field; each call adds another entry, and
     * the last one replayed decides what the field shows.
     */
    public class FillPhoneCommand extends ViewCommand<NotificationView> {
        public final String phone;

        FillPhoneCommand(String phone) {
            super("fillPhone", AddToEndStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.fillPhone(phone);
        }
    }

    @Override
    public void fillPhone(String phone) {
        FillPhoneCommand command = new FillPhoneCommand(phone);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.fillPhone(phone);
        }

        viewCommands.afterApply(command);
    }



    /**
     * Works like FillPhoneCommand: every fillEmail call is queued, and on replay the field ends up
     * holding the most recent email.
     */
    public class FillEmailCommand extends ViewCommand<NotificationView> {
        public final String email;

        FillEmailCommand(String email) {
            super("fillEmail", AddToEndStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.fillEmail(email);
        }
    }

    @Override
    public void fillEmail(String email) {
        FillEmailCommand command = new FillEmailCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.fillEmail(email);
        }

        viewCommands.afterApply(command);
    }



    /**
     * showError is declared by BaseView; its Bundle is delivered once and is not replayed after a
     * view has received it.
     */
    public class ShowErrorCommand extends ViewCommand<NotificationView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.showError(bundle);
        }
    }

    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(command);
    }



    /**
     * showContent and showLoading also come from BaseView and use the one-execution strategy, so a
     * recreated view does not get them again from this queue.
     */
    public class ShowContentCommand extends ViewCommand<NotificationView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }



    public class ShowLoadingCommand extends ViewCommand<NotificationView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }



    /**
     * Each call stays queued under AddToEndStrategy, so replay applies every value in order and
     * the last one wins. For example, true followed by false leaves a recreated view with the
     * notification hidden.
     */
    public class SetVisibleNotificationCommand extends ViewCommand<NotificationView> {
        public final boolean visible;

        SetVisibleNotificationCommand(boolean visible) {
            super("setVisibleNotification", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(NotificationView mvpView) {
            mvpView.setVisibleNotification(visible);
        }
    }

    @Override
    public void setVisibleNotification(boolean visible) {
        SetVisibleNotificationCommand command = new SetVisibleNotificationCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (NotificationView view : views) {
            view.setVisibleNotification(visible);
        }

        viewCommands.afterApply(command);
    }
}
