/*
 * Decides where registration goes after the activity opens, and performs that navigation. The
 * activity must set arguments before the view is first attached. onFirstViewAttach then passes the
 * extra bundle to push handling and analytics and reads the feature flags. On a fresh launch,
 * onInitialLaunch picks one route: the tax-registration flavor opens the tax-docs screen, an
 * enabled registration feature tries a web view URL, and every other case opens the native
 * add-organization flow.
 */
package ru.syredex.android.registration

import analytics.AnalyticsTracker
import android.os.Bundle
import app.common.FlavorProvider
import common.handleNotificationOpen
import common.trackNotificationSource
import app.core.FeatureFlags
import app.core.PreferencesManager
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import kotlinx.coroutines.launch
import navigation.Navigator
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import app.taxes.FeatureDataLoader
import app.taxes.TaxesView

class RegistrationPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val featureManager: FeatureFlags,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val preferencesManager: PreferencesManager,
    private val flavorProvider: FlavorProvider,
    private val getWebViewFeatureDataUseCase: FeatureDataLoader,
    private val analyticsManager: AnalyticsTracker,
    private val navigator: Navigator
) : BaseCoroutinePresenter<TaxesView>(coroutineDispatcherProvider) {

    /**
     * The activity's presenter factory sets this before Moxy attaches a view; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var arguments: RegistrationActivity.Companion.Args

    private var vehicleFeatureEnabled: Boolean = false
    private var notificationFeatureEnabled: Boolean = false
    private var transferFeatureEnabled: Boolean = false

    override fun onFirstViewAttach() {
        arguments.additionalData.handleNotificationOpen(notificationModel, pushNotificationHelper)
        arguments.additionalData.trackNotificationSource(analyticsManager)

        // Numeric ids are the feature keys known to the feature manager
        vehicleFeatureEnabled = featureManager.hasFeature(366)
        transferFeatureEnabled = featureManager.hasFeature(386)
        notificationFeatureEnabled = featureManager.hasFeature(394)
    }

    // Opens the web registration when the feature supplies a URL, otherwise the native flow
    private fun loadWebViewFeatureData() {
        presenterScope.launch {
            // A Failure result also falls back to proceedToNextScreen, so both a failed load and
            // an empty URL lead to the native flow.
            when (val result = getWebViewFeatureDataUseCase.loadFeatureData(441)) {
                is Either.Failure -> proceedToNextScreen()
                is Either.Success -> {
                    val url = result.success.url
                    // isNullOrBlank treats null, empty and whitespace-only URLs alike as absent.
                    if (url.isNullOrBlank()) {
                        proceedToNextScreen()
                    } else {
                        navigator.payment().openRegistrationWebView(url)
                    }
                }
            }
        }
    }

    /**
     * Checks the same feature key whose data loadWebViewFeatureData requests, so the web route is
     * tried only when that feature is on.
     */
    private fun isRegistrationFeatureEnabled() =
        featureManager.hasFeature(441)

    fun proceedToNextScreen() {
        // The stored transfer flag is negated before it is passed on: a stored true yields false.
        val isDoneUserTransfer = !preferencesManager.getBoolean("sp_key_user_transfer_success")

        // Vehicle fields and the tab flag are forwarded unchanged from the activity's Args.
        navigator.registration().openAddOrganization(
            isDoneUserTransfer,
            arguments.carId,
            arguments.vehicleNumber,
            arguments.vehicleRegion,
            arguments.isNeedSelectDlTab
        )
    }

    fun openHomeScreen() {
        navigator.payment().openMainScreen()
        navigator.release()
    }

    fun onAddTaxDocsRequested() {
        viewState.showTaxesRegistration()
    }

    fun onInitialLaunch(savedInstanceState: Bundle?) {
        // A null saved state marks the first launch; after recreation no route is opened again.
        if (savedInstanceState == null) {
            // The flavor check comes first, so in that flavor the registration feature flag is
            // never consulted.
            if (flavorProvider.isTaxRegistrationFlavor()) {
                viewState.showTaxesRegistration()
            } else if (isRegistrationFeatureEnabled()) {
                loadWebViewFeatureData()
            } else {
                proceedToNextScreen()
            }
        }
    }

    companion object
}
