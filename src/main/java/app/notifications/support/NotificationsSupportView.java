/*
 * View contract for notification support: sending a token, a support dialog, opening settings, a
 * permission check, and an error with a message, an int title and an action.
 */
package app.notifications.support;

import moxy.MvpView;

import app.dialog2.ErrorDialog;

public interface NotificationsSupportView extends MvpView {
	void sendNotificationSystemToken();
	void openSupportDialog(String supportMessage);
	void openSettings();
	void showError(String message, int title, ErrorDialog.ErrorAction details);
	void checkAndRequestNotificationsPermission();
}
