/*
 * Declares the commands a presenter sends to its screen through Moxy: navigation, loading and
 * content switching, dialogs, toolbar and button text, keyboard mode and banners.
 */
package app.ui.screen;

import java.util.List;

import moxy.MvpView;

public interface ScreenView extends MvpView {
    void backPressed();

    void close();

    void focus();

    void openGetOrganizationByCarAdding(long carId, boolean isNewCar);

    void openMainScreen();

    void openProfileScreen();

    /**
     * Takes the flag first and the id second, the reverse of openGetOrganizationByCarAdding.
     */
    void openRegistrationDlScreen(boolean isNewCar, long carId);

    void setAcceptButtonText(String text);

    void setKeyboard(int mode);

    void setToolbarTitle(String title);

    void setVisibilitySecondButton(boolean visible);

    void showBanners(List banners);

    void showContent();

    void showErrorDialog(String message, boolean cancelable);

    void showLoading();

    void showRemindDialog();

    void startErrorAnimation();
}
