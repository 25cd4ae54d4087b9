/*
 * Chooses, once the first view attaches, whether the onboarding view opens its pager screen or its
 * default screen, then passes any notification data it holds to the notification and analytics
 * handlers. The camera and feature state is read during that attach step and kept in fields that
 * applyViewState reads. Call setAdditionalData before the first attach, or that data is not
 * processed.
 */
package ru.syredex.android.uin.container

import analytics.AnalyticsTracker
import android.os.Bundle
import app.core.CameraChecker
import app.core.FeatureFlags
import common.handleNotificationOpen
import common.trackNotificationSource
import app.onboarding2.OnboardingView
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier

class RenbeLixContainerPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val pushNotificationHelper: PushNotifier,
    private val notificationModel: NotificationModel,
    private val featureManager: FeatureFlags,
    private val cameraServiceManager: CameraChecker,
) : BasePresenter<OnboardingView>() {

    private var additionalData: Bundle? = null

    private var cameraAvailable: Boolean = false
    private var featureEnabled: Boolean = false

    private fun loadCameraAndFeatureState() {
        cameraAvailable = cameraServiceManager.hasBackCamera()
        featureEnabled = isFeatureEnabled()
    }

    private fun isFeatureEnabled(): Boolean = featureManager.hasFeature(342)

    private fun applyViewState() {
        // The pager opens only when both checks pass; for example, a back camera with flag 342 off
        // still opens the default screen.
        if (cameraAvailable && featureEnabled) viewState.openPagerScreen()
        else viewState.openDefaultScreen()
    }

    private fun processAdditionalData() {
        // When no additional data was set, both handlers are skipped.
        additionalData?.let {
            // The nested bundle may be absent; the handlers receive it as is.
            val bundle = it.getBundle("extra_additional_data")
            bundle.handleNotificationOpen(notificationModel, pushNotificationHelper)
            trackNotificationSource(bundle, analyticsManager)
        }
    }

    fun setAdditionalData(data: Bundle?) {
        additionalData = data
    }

    override fun onFirstViewAttach() {
        loadCameraAndFeatureState()
        applyViewState()
        processAdditionalData()
    }
}
