/*
 * View contract for a dialog listing disabled notifications, with error and close actions.
 */
package app.notifications.dialog;

import java.util.List;

import moxy.MvpView;

public interface NotificationDialogView extends MvpView {
	void showDisabledNotificationsDialog(List<String> notifications);
	void showError();
	void close();
}
