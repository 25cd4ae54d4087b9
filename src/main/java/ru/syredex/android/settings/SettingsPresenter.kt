/*
 * Drives the main settings screen through its Moxy view state. restoreState must run before
 * onFirstViewAttach, because it fills in the flags and notification payload that the first attach
 * uses. That attach handles a notification open, tracks its source, configures the toolbar and
 * buttons, and may jump straight to notification settings. The click handlers only forward
 * navigation to the view.
 */
package ru.syredex.android.settings

import android.os.Bundle
import analytics.AnalyticsTracker
import app.common.FlavorProvider
import common.handleNotificationOpen
import common.trackNotificationSource
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import app.core.FeatureFlags
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import app.settings2.SettingsView

class SettingsPresenter(
    private val pushNotificationHelper: PushNotifier,
    private val notificationModel: NotificationModel,
    private val flavorProvider: FlavorProvider,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<SettingsView>(coroutineDispatcherProvider) {

    /**
     * Notification payload from the launching intent; it stays null when restoreState gets no
     * bundle.
     */
    private var additionalData: Bundle? = null
    private var featureEnabled = false
    private var shouldOpenNotificationSettings = false
    private var askForNotificationsPermission = false
    private var shouldOpenPushDetails = false

    fun onBackPressed() {
        viewState.backPressed()
    }

    fun onAutoPaymentClick() {
        viewState.openAutoPaymentScreen()
    }

    fun onNotificationsClick() {
        viewState.openNotificationScreen(false, false)
    }

    fun onUserTransferClick() {
        viewState.openUserTransferScreen()
    }

    /**
     * Keys match those SettingsActivity.createIntent writes; with a null bundle every flag keeps
     * its false default.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            additionalData = bundle.getBundle("extra_additional_data")
            shouldOpenNotificationSettings = bundle.getBoolean("argument_is_open_notification_settings")
            shouldOpenPushDetails = bundle.getBoolean("argument_is_open_push_details")
            askForNotificationsPermission = bundle.getBoolean("argument_is_ask_for_notifications_permission")
        }
    }

    override fun onFirstViewAttach() {
        additionalData.handleNotificationOpen(notificationModel, pushNotificationHelper)
        trackNotificationSource(additionalData, analyticsManager)
        // Flags load before showSettings because the auto-payment button's visibility reads
        // featureEnabled.
        loadFeatureFlags()
        showSettings()
        // Runs last so the toolbar and buttons are set up before any automatic navigation.
        openPendingScreens()
    }

    private fun openPendingScreens() {
        if (shouldOpenNotificationSettings) {
            // Passes on the restored push-details and permission flags, unlike a manual tap in
            // onNotificationsClick, which sends false for both.
            viewState.openNotificationScreen(shouldOpenPushDetails, askForNotificationsPermission)
            viewState.updateSettingValueInBundle()
            shouldOpenNotificationSettings = true
        }
    }

    private fun loadFeatureFlags() {
        // Feature id that controls the auto-payment settings entry
        featureEnabled = featureManager.hasFeature(183)
    }

    private fun showSettings() {
        // True when any one of the five listed flavor checks holds; for example, a beta build
        // shows the transfer button even if the other four checks are false.
        val isSbpVisible =
            flavorProvider.isBeta || flavorProvider.isStandardProduction || flavorProvider.isEnterprise || flavorProvider.isGslProduction || flavorProvider.isEnterprise24
        with(viewState) {
            setupToolbar()
            setupNotificationButton()
            setupUserTransferButton(isSbpVisible)
            setupAutoPaymentButton(featureEnabled)
        }
    }
}
