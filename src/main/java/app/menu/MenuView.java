/*
 * Lists the menu screen commands a Moxy presenter sends: opening settings, documents, help,
 * profile and the store page, share and rate prompts, footer version text, banners and two badge
 * toggles.
 */
package app.menu;

import java.util.List;

import moxy.MvpView;

public interface MenuView extends MvpView {

    void showAppRate(boolean showAppRate);

    void openSettingsScreen();

    void openDocumentsScreen();

    void openGooglePlay();

    void navigateBack();

    void showMeldetroProfile();

    void openHelpScreen();

    void openMeldetroProfileScreen();

    void setupFooter(String version);

    void setVisiblePhoneEmailBadge(boolean isVisible);

    void openShareDialog();

    void showBanners(List<?> banners);

    void setVisibleDocumentsBadge(boolean isVisible);
}
