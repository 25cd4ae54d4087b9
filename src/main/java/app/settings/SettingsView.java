/*
 * Declares the commands a settings screen receives through SettingsViewState: opening policy,
 * agreement and map-terms pages by URL, showing user id and app version, and toolbar and listener
 * setup.
 */
package app.settings;

import moxy.MvpView;

public interface SettingsView extends MvpView {

    void openPrivacyPolicyScreen(String privacyPolicyUrl);

    void showYandexMapsTermsOfUse();

    void openPersonalDataPolicyScreen(String personalDataPolicyUrl);

    void openUserTransferInfo();

    void openUserAgreementScreen(String agreementUrl);

    void initToolbar();

    void openYandexMapTermsOfUseScreen(String yandexMapTermsUrl);

    void setUserId(String userId);

    void showCopiedMessage();

    void openGuaranteeScreen();

    void setupListeners();

    void initAppVersion(String appVersion);
}
