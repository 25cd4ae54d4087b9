package ru.syredex.android.profile.top.common

import analytics.AnalyticsTracker
import android.os.Bundle
import app.bonus.WidgetListRepository
import app.policy.status.PolicyStatusInteractor
import common.extractAdditionalData
import common.handleNotificationOpen
import common.trackNotificationSource
import moxy.MvpView
import navigation.Navigator
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier

/**
 * The presenter of the common document screen: a document opened from a push reports the push
 * as opened and passes its source on to analytics.
 */
class ProfileCommonDocumentPresenter(
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val widgetSyncModel: WidgetListRepository,
    private val policyStatusInteractor: PolicyStatusInteractor,
    private val analyticsManager: AnalyticsTracker,
    private val navigator: Navigator,
) : BasePresenter<MvpView>() {

    /** The screen arguments; must be set before the first view attach. */
    lateinit var arguments: Bundle

    override fun onFirstViewAttach() {
        val additionalData = extractAdditionalData(arguments)
        handleNotificationOpen(additionalData, notificationModel, pushNotificationHelper)
        trackNotificationSource(additionalData, analyticsManager)
    }
}
