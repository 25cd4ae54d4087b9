package app.settings2;

import moxy.MvpView;

/**
 * SettingsViewState implements this interface; a new method here needs a matching command there.
 */
public interface SettingsView extends MvpView {

    void openNotificationScreen(boolean isOpenPushDetails, boolean isAskForNotificationsPermission);

    void openAutoPaymentScreen();

    void setupAutoPaymentButton(boolean isVisible);

    void updateSettingValueInBundle();

    void openUserTransferScreen();

    void setupNotificationButton();

    void backPressed();

    void setupUserTransferButton(boolean isVisible);

    void setupToolbar();
}
