package notification;

import app.base2.BaseView;

/**
 * Calls made through NotificationViewState reach views according to the strategy each command
 * declares.
 */
public interface NotificationView extends BaseView {


    void openNotificationSettings();

    void hideKeyboard();

    void showEmailDialog(String email);

    void showPhoneDialog(String phone);

    void hideDialog();

    void showDialogError(String message);

    void fillPhone(String phone);

    void fillEmail(String email);

    /**
     * Every value is replayed on reattach, ending with the latest.
     */
    void setVisibleNotification(boolean visibleNotification);

}
