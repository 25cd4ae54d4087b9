/*
 * Drives the help screen. On first attach it fills the version label, toolbar and listeners, then
 * starts two coroutines in presenterScope that check a feature flag and load the current user, and
 * logs a screen view. Click handlers forward to view-state navigation commands, most of them
 * passing a localized title from stringProvider. The user id loaded in the background is shared
 * state that onVersionClick reads later when it copies text to the clipboard.
 */
package ru.syredex.android.help

import analytics.AnalyticsTracker
import app.core.FeatureFlags
import app.core.UserInfoRepository
import app.common.UiUtils
import app.format.AmountFormatter
import app.settings.SettingsView
import android.content.Context
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class HelpPresenter(
    private val context: Context,
    private val userController: UserInfoRepository,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val stringProvider: AmountFormatter,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutinePresenter<SettingsView>(coroutineDispatcherProvider) {

    /**
     * Set only by loadUserId, and only for a valid user. It stays null until that coroutine
     * finishes.
     */
    private var userId: String? = null

    private fun loadUserId() {
        presenterScope.launch {
            val user = userController.loadCurrentUser()
            val isValid = user.isValid()
            // An invalid user leaves userId and the user-id line untouched.
            if (isValid) {
                userId = user.id.toString()
                viewState.setUserId(stringProvider.formatSingle(R.string.guarantee_settings_user_id, userId))
            }
        }
    }

    private fun loadFeatureAvailability() {
        presenterScope.launch {
            // Only a true result shows the terms-of-use entry, and false does nothing to the view.
            val result = featureManager.hasFeatureSuspend(11002)
            if (result) {
                viewState.showYandexMapsTermsOfUse()
            }
        }
    }

    private fun logScreenOpened() {
        analyticsManager.trackScreen(2131952302)
    }

    fun onCallClick() {
        viewState.openGuaranteeScreen()
    }

    fun onEmailClick() {
        viewState.openPersonalDataPolicyScreen(stringProvider.getString(R.string.guarantee_settings_personal_data_policy_title))
    }

    fun onSiteClick() {
        viewState.openPrivacyPolicyScreen(stringProvider.getString(R.string.guarantee_settings_privacy_policy_title))
    }

    fun onPrivacyClick() {
        viewState.openUserAgreementScreen(stringProvider.getString(R.string.guarantee_settings_user_agreement_title))
    }

    fun onVersionClick() {
        // Reads userId as it is at click time, whether or not loadUserId has finished.
        val value = "$userId 3.81.1"
        UiUtils.copyToClipboard(context, value)
        viewState.showCopiedMessage()
    }

    fun onFaqClick() {
        viewState.openUserTransferInfo()
    }

    fun onLicenseClick() {
        viewState.openYandexMapTermsOfUseScreen(stringProvider.getString(R.string.property_penalty_details_yandex_terms_of_use))
    }

    override fun onFirstViewAttach() {
        val version = "3.81.1"
        // The version here is the same literal that onVersionClick appends after the user id.
        viewState.initAppVersion(stringProvider.formatSingle(R.string.settings_button_version, version))
        viewState.initToolbar()
        viewState.setupListeners()
        // Both loaders only launch coroutines and do not wait for them, so logScreenOpened can run
        // before either result reaches the view.
        loadFeatureAvailability()
        loadUserId()
        logScreenOpened()
    }
}
