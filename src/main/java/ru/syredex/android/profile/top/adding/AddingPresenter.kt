/*
 * Decides how the adding screen is left. After registration, when feature 442 is on, it loads that
 * feature's data and shows the url in a web view. In every other case it asks the view to close.
 * The activity must set arguments before the first view attach, where they drive notification-open
 * handling and source tracking.
 */
package ru.syredex.android.profile.top.adding

import analytics.AnalyticsTracker
import android.os.Bundle
import common.handleNotificationOpen
import common.trackNotificationSource
import app.core.FeatureFlags
import app.registration.RegistrationView
import app.taxes.FeatureDataLoader
import either.Either
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier

class AddingPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val pushNotificationHelper: PushNotifier,
    private val notificationModel: NotificationModel,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
    private val getWebViewFeatureDataUseCase: FeatureDataLoader
) : BaseCoroutinePresenter<RegistrationView>(coroutineDispatcherProvider) {

    private var webViewFeatureEnabled = false
    /**
     * Set by AddingActivity when it creates the presenter. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arguments: Bundle

    override fun onFirstViewAttach() {
        arguments.handleNotificationOpen(notificationModel, pushNotificationHelper)
        arguments.trackNotificationSource(analyticsManager)

        webViewFeatureEnabled = featureManager.hasFeature(394)
    }

    /**
     * Outside registration, or with the feature off, the screen closes at once without loading
     * anything.
     */
    fun handleBack(isRegistration: Boolean) {
        // 442 is the feature whose data holds the web page url shown after registration
        if (isRegistration && featureManager.hasFeature(442)) {
            loadWebViewFeatureData()
        } else {
            viewState.closeScreen()
        }
    }

    private fun loadWebViewFeatureData() {
        presenterScope.launch {
            // A failed load, a null url and a blank url all close the screen. The web view only
            // opens for a non-blank url.
            when (val result = getWebViewFeatureDataUseCase.loadFeatureData(442)) {
                is Either.Failure -> viewState.closeScreen()
                is Either.Success -> {
                    val url = result.success.url

                    if (!url.isNullOrBlank()) {
                        viewState.showWebViewAfterRegistration(url)
                    } else {
                        viewState.closeScreen()
                    }
                }
            }
        }
    }
}
