/*
 * Drives the startup screen: on the first view attach it either asks for the notification
 * permission or runs the startup sync, and any failure becomes an error dialog whose buttons come
 * back through handleAction. A successful sync records analytics, identifies the user in the
 * crash, analytics, AppMetrica and AppsFlyer SDKs, clears the screen config and sends the push
 * token, then routes on the SyncResult subtype. Routing reads feature flags and the
 * "pref_main_screen_was_open" preference, and it may first load promo or web-view data in
 * presenterScope coroutines. Routes that open the main screen, the registration screen or a
 * full-screen promo detach the navigator afterwards.
 */
package ru.syredex.android.splash

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import analytics.AnalyticsTracker
import analytics.AppMetricaTracker
import api2.InternalServerException
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.FlavorProvider
import app.common.ignoreError
import app.common.isNetworkError
import app.config.ScreenConfigSource
import app.core.CrashlyticsLogger
import app.core.FeatureFlags
import app.core.PreferencesManager
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import app.dialog2.ErrorDialog.ErrorAction
import either.Either
import kotlinx.coroutines.launch
import navigation.Navigator
import profile2.UserDataSource
import app.promo.PromoRepository
import app.promo.PromoRepository.PromoType
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.welcome.WelcomeFragment
import app.startup.ConnectivityChecker
import app.startup.StartupController
import app.startup.StartupController.SyncResult
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner
import app.format.AmountFormatter
import app.notifications.support.NotificationsSupportView
import app.taxes.FeatureDataLoader

internal class SplashPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val registerUseCase: StartupController,
    private val getUserUseCase: UserDataSource,
    private val featureManager: FeatureFlags,
    private val preferencesManager: PreferencesManager,
    private val analyticsManager: AnalyticsTracker,
    private val flavorProvider: FlavorProvider,
    private val crashlyticsManager: CrashlyticsLogger,
    private val getPromoDataUseCase: PromoRepository,
    private val getWebViewFeatureDataUseCase: FeatureDataLoader,
    private val stringProvider: AmountFormatter,
    private val appConfigManager: ScreenConfigSource,
    private val screenNavigator: Navigator,
) : BaseCoroutinePresenter<NotificationsSupportView>(coroutineDispatcherProvider), SupportPresenterOwner {

    /**
     * This must be assigned before openSupport runs with a valid user, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var supportPresenterConnector: SupportPresenterConnector

    /**
     * A null bundle or a missing "message_extra" gives an empty string. Otherwise the text is
     * formatted into dialog_message_with_additional_info.
     */
    private fun getPushMessageText(bundle: Bundle?): String {
        return bundle?.getString("message_extra")
            ?.let {
                context.getString(R.string.dialog_message_with_additional_info, it)
            }
            .orEmpty()
    }

    /**
     * The branch order matters. A server error shows its own message, or unknown_error when that
     * is null. FullConnectivityException is checked before the general network test, and only
     * unmatched throwables go to Crashlytics. ErrorState defaults give Retry plus Support, while
     * network cases swap Support for Settings.
     */
    private fun showErrorState(throwable: Throwable) {
        val errorState = when {
            throwable is InternalServerException -> ErrorState(throwable.error.message ?: context.getString(R.string.unknown_error))
            throwable is ConnectivityChecker.FullConnectivityException -> ErrorState(context.getString(R.string.error_monochain_service_msg))
            throwable.isNetworkError() || throwable is ConnectivityChecker.PartialConnectivityException -> ErrorState(
                errorText = context.getString(R.string.dialog_error_no_internet),
                actionTextRes = R.string.dialog_action_settings,
                secondAction = ErrorAction.SETTINGS
            )
            else -> {
                crashlyticsManager.logException(throwable)
                ErrorState(context.getString(R.string.dialog_error_unknown))
            }
        }
        viewState.showError(errorState.errorText, errorState.actionTextRes, errorState.secondAction)
        trackEvent(R.string.eventid_auth_show_screen_error)
        throwable.ignoreError()
    }

    /**
     * This route is used for SyncResult.Skipped. The web-view branch wins over promo, but only on
     * the standard flavor with flag 441 on and the main screen never opened. Otherwise flag 10002
     * shows a promo before the main screen.
     */
    private fun routeToMainScreen() {
        when {
            flavorProvider.isStandardFlavor() && isWebViewFeatureEnabled() && !isMainScreenOpened() -> loadWebViewFeature()
            isPromoFeatureEnabled() -> loadPromoData { openMainScreen() }
            else -> openMainScreen()
        }
    }

    /**
     * This route is used for SyncResult.Completed. The promo is loaded only if the main screen was
     * opened before, so a first run with flag 10002 on still goes to the welcome check.
     */
    private fun routeAfterSettingsAction() {
        when {
            isPromoFeatureEnabled() && isMainScreenOpened() -> loadPromoData { openMainScreen() }
            else -> checkWelcomeScreen()
        }
    }

    /**
     * A user who has already reached the main screen skips registration, and the vehicle data from
     * the sync is dropped.
     */
    private fun routeOnRegistrationRequired(syncResult: SyncResult.OnlyGrzData) {
        if (isMainScreenOpened()) {
            openMainScreen()
        } else {
            openRegistration(syncResult.carId, syncResult.vehicleNumber, syncResult.vehicleRegion)
        }
    }

    /**
     * When the promo flag is on, this routing becomes the promo's doAfter, so it runs only if no
     * full-screen promo was opened.
     */
    private fun routeOnRegistrationWithPermission(syncResult: SyncResult.OnlyGrzData) {
        if (isPromoFeatureEnabled()) {
            loadPromoData { routeOnRegistrationRequired(syncResult) }
        } else {
            routeOnRegistrationRequired(syncResult)
        }
    }

    /**
     * Reads false until the key has been stored.
     */
    private fun isMainScreenOpened() = preferencesManager.getBoolean("pref_main_screen_was_open", false)
    private fun isPromoFeatureEnabled() = featureManager.hasFeature(10002)
    private fun isWebViewFeatureEnabled() = featureManager.hasFeature(441)

    /**
     * The navigator is detached only after the main screen is opened.
     */
    private fun openMainScreen() {
        screenNavigator.payment().openMainScreen()
        screenNavigator.detach()
    }

    /**
     * The checks run in order. With "pref_was_shown_welcome" false, flag 424 opens the ANIMATION
     * welcome, else flag 305 opens TAXES. Flag 427 opens the main screen whether or not the
     * welcome was shown. For example, welcome shown with 424 on and 427 off falls through to
     * registration with no vehicle data.
     */
    private fun checkWelcomeScreen() {
        presenterScope.launch {
            val isWelcomeScreenShown = preferencesManager.getBoolean("pref_was_shown_welcome", false)
            when {
                featureManager.hasFeatureSuspend(424) && isWelcomeScreenShown.not() -> {
                    screenNavigator.registrationScreen().openWelcomeScreen(WelcomeFragment.WelcomeType.ANIMATION)
                }
                featureManager.hasFeatureSuspend(305) && isWelcomeScreenShown.not() -> {
                    screenNavigator.registrationScreen().openWelcomeScreen(WelcomeFragment.WelcomeType.TAXES)
                }
                featureManager.hasFeatureSuspend(427) -> {
                    openMainScreen()
                }
                else -> {
                    openRegistration(fineNumber = null, fineDocument = null, fineRegion = null)
                }
            }
        }
    }

    /**
     * The arguments map in order onto carId, vehicleNumber and vehicleRegion.
     */
    private fun openRegistration(fineNumber: Long?, fineDocument: String?, fineRegion: String?) {
        screenNavigator.registrationScreen().openRegistrationScreen(
            RegistrationActivity.Companion.Args(
                carId = fineNumber,
                vehicleNumber = fineDocument,
                vehicleRegion = fineRegion,
            ),
        )
        screenNavigator.detach()
    }

    /**
     * A valid user goes to the support connector. Any other result opens the support dialog with
     * the push text from the bundle.
     */
    private fun openSupport(bundle: Bundle?) {
        presenterScope.launch {
            val userResult = getUserUseCase.fetchUser()
            if (userResult.isValid()) {
                supportPresenterConnector.onVkClicked()
            } else {
                viewState.openSupportDialog(getPushMessageText(bundle))
            }
        }
    }

    /**
     * This runs in its own coroutine, so register goes on to routing without waiting for the user
     * fetch. An invalid user leaves all SDK ids unset.
     */
    private fun identifyUser() {
        presenterScope.launch {
            val user = getUserUseCase.fetchUser()
            if (user.isValid()) {
                val userId = user.id.toString()
                setCrashlyticsAndFirebaseUserId(userId)
                registerNotificationToken(userId)
                setAppsFlyerCustomerUserId(userId)
            }
        }
    }

    private fun setCrashlyticsAndFirebaseUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
        FirebaseAnalytics.getInstance(context).setUserId(userId)
    }

    private fun setAppsFlyerCustomerUserId(userId: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    /**
     * It sets the AppMetrica identity and reports whether notifications are currently enabled for
     * the app. It does not touch any push token.
     */
    private fun registerNotificationToken(userId: String) {
        AppMetricaTracker.setUserIdentity(userId)
        AppMetricaTracker.setNotificationsEnabled(PushNotifier.areNotificationsEnabled(context))
    }

    /**
     * A failed promo load still runs doAfter, so a promo error never blocks navigation. A
     * non-full-screen promo type also just runs doAfter.
     */
    private fun loadPromoData(doAfter: () -> Unit) {
        presenterScope.launch {
            val result = getPromoDataUseCase.getPromoTypeWrapper(10002)
            when (result) {
                is Either.Success -> {
                    // A full-screen promo replaces doAfter: its route opens the main screen under
                    // the promo, and the splash leaves as openMainScreen does.
                    if (result.success.promoType is PromoType.FullScreen) {
                        screenNavigator.registrationScreen().openPromo(result.success.promoType.url)
                        screenNavigator.detach()
                    } else {
                        doAfter()
                    }
                }
                is Either.Failure -> {
                    result.failure.ignoreError()
                    doAfter()
                }
            }
        }
    }

    /**
     * Failure, a null or blank url, or a main screen that has been opened by now each lead to the
     * main screen. The preference is read again after the suspend call.
     */
    private fun loadWebViewFeature() {
        presenterScope.launch {
            val result = getWebViewFeatureDataUseCase.loadFeatureData(441)
            when (result) {
                is Either.Success -> {
                    val successResult = result.success
                    val url = successResult.url
                    if (!url.isNullOrBlank() && isMainScreenOpened().not()) {
                        screenNavigator.registrationScreen().openWebView(url)
                    } else {
                        openMainScreen()
                    }
                }
                is Either.Failure -> {
                    result.failure.ignoreError()
                    openMainScreen()
                }
            }
        }
    }


    private fun register() {
        presenterScope.launch {
            // Success and failure are both handled inside the coroutine, so the caller gets no
            // result. A failure only shows the error dialog.
            when (val result = registerUseCase.runStartup()) {
                is Either.Success -> {
                    val syncResult: SyncResult = result.success
                    if (flavorProvider.isTrackingFlavor()) {
                        // The trackOnce call gets the preference key
                        // "sp_key_reg_track_without_show_reg_screen".
                        analyticsManager.trackOnce(R.string.eventid_remote_auth_show_screen, predicatePrefKey = "sp_key_reg_track_without_show_reg_screen")
                    }

                    trackEvent(R.string.eventid_auth_show_first_auth_success)

                    identifyUser()

                    appConfigManager.clearConfig()

                    viewState.sendNotificationSystemToken()

                    // Each SyncResult subtype picks its own route: Skipped to routeToMainScreen,
                    // Completed to the settings route, and OnlyGrzData to the registration route.
                    when (syncResult) {
                        is SyncResult.Skipped -> {
                            routeToMainScreen()
                        }
                        is SyncResult.Completed -> {
                            routeAfterSettingsAction()
                        }
                        is SyncResult.OnlyGrzData -> {
                            routeOnRegistrationWithPermission(syncResult)
                        }
                    }
                }
                is Either.Failure -> showErrorState(result.failure)
            }
        }
    }

    private fun trackEvent(@StringRes stringId: Int) {
        analyticsManager.trackScreen(stringId)
    }

    /**
     * Every action records its click event before acting. RETRY reruns the whole startup sequence,
     * including analytics and user identification.
     */
    fun handleAction(actionType: ErrorAction, bundle: Bundle?) {
        when (actionType) {
            ErrorAction.SUPPORT -> {
                trackEvent(R.string.eventid_auth_click_dialog_action_support)
                openSupport(bundle)
            }
            ErrorAction.RETRY -> {
                trackEvent(R.string.eventid_auth_click_dialog_action_retry)
                register()
            }
            ErrorAction.SETTINGS -> {
                trackEvent(R.string.eventid_auth_click_dialog_action_settings)
                viewState.openSettings()
            }
        }
    }

    /**
     * Unlike the RETRY dialog action, this reruns startup without tracking a click event.
     */
    fun retry() {
        register()
    }

    /**
     * On the very first attach register is not called from here. The flag is stored right after
     * the permission request, so every later first attach goes straight to register. The analytics
     * source is set on both paths.
     */
    override fun onFirstViewAttach() {
        if (preferencesManager.getBoolean("sp_key_reg_is_notification_permission_requested_before")) {
            register()
        } else {
            viewState.checkAndRequestNotificationsPermission()
            // After first launch function 'register()' will be called every time.
            preferencesManager.putBoolean("sp_key_reg_is_notification_permission_requested_before", true)
        }

        analyticsManager.setSource(stringProvider.getString(R.string.analytics_app_source))
    }

    companion object

    // Text and actions shown in the error dialog.
    private class ErrorState(
        val errorText: String,
        @StringRes val actionTextRes: Int = R.string.btn_retry,
        val secondAction: ErrorAction = ErrorAction.SUPPORT,
    )

}
