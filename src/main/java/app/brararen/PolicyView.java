/*
 * Declares the screen operations a presenter drives for policy handling: showing a dialog or
 * actions, opening notification settings, and closing.
 */
package app.brararen;

import java.util.List;

import moxy.MvpView;

public interface PolicyView extends MvpView {
    void openIncorrectPolicyInfoDialog(List<String> policy);

    void showIncorrectPolicyInfoAction();

    void close();

    void showOpenNotificationSettingsAction();

    void openNotificationsSettingsScreen(String message);

    void closeWithInvalidatePolicyResult(String message);
}
