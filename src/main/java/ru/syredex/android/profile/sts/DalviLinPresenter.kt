/*
 * Loads a transport when the view first attaches and routes the screen based on it. The arguments
 * Bundle drives notification-open handling, source tracking and the transport id lookup. A loaded
 * transport with an sts opens its detail fragment, and one without opens the registration form. A
 * load error closes the screen.
 */
package ru.syredex.android.profile.sts

import dalvilin.DalviLinView
import analytics.AnalyticsTracker
import android.os.Bundle
import app.common.UiUtils
import common.handleNotificationOpen
import common.trackNotificationSource
import app.lannerex.TransportLoadUseCase
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.profile.entities.Transport

class DalviLinPresenter(
    private val pushNotificationHelper: PushNotifier,
    private val notificationModel: NotificationModel,
    private val analyticsManager: AnalyticsTracker,
    private val getTransportByIdUseCase: TransportLoadUseCase
) : BasePresenter<DalviLinView>() {

    /**
     * This must be assigned before onFirstViewAttach, or reading this lateinit property throws.
     */
    lateinit var arguments: Bundle
    private var transport: Transport? = null

    override fun onFirstViewAttach() {
        handleNotificationOpen(arguments, notificationModel, pushNotificationHelper)
        trackNotificationSource(arguments, analyticsManager)

        // If the id key is absent, Bundle.getLong returns 0L, and that value is what gets loaded.
        getTransportByIdUseCase.subscribeObjectSingleBuilder(
            arguments.getLong("argument_transport_id")
        ) {
            setOnSuccess { loaded ->
                val transport = loaded as Transport
                this@DalviLinPresenter.transport = transport

                transport.sts?.let {
                    viewState.showTransportStsFragment(transport.id, it.id)
                } ?: viewState.openRegistrationForm(transport.plate, transport.id)
            }
            setOnError {
                UiUtils.ignoreError(it)
                viewState.closeScreen()
            }
        }
    }
}
