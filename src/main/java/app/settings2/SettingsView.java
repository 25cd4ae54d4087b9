package app.settings2;

import moxy.MvpView;

/**
 * SettingsViewState implements this interface; a new method here needs a matching command there.
 */
public interface SettingsView extends MvpView {

    void openNotificationScreen(boolean isSubscribedEmail, boolean isSubscribedPush);

    void openAutoPaymentScreen();

    void setupAutoPaymentButton(boolean enabled);

    void updateSettingValueInBundle();

    void openUserTransferScreen();

    void setupNotificationButton();

    void backPressed();

    void setupUserTransferButton(boolean enabled);

    void setupToolbar();
}
