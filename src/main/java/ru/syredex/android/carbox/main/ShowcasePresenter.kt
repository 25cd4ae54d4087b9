/*
 * Builds a showcase screen of tiles and routes taps, push payloads and bundle extras to screens
 * through the NavigationView state. A caller must store a Bundle with setArguments before the
 * first view attach, because onFirstViewAttach and most helpers read the arguments field. On first
 * attach the presenter reads and strips the Meldetro flag, replays push handling, and launches the
 * tile list and notification count loads. It then subscribes to transport data and opens any
 * tagged screen. Taps go through onItemClicked to handleAction, which tracks an event per action
 * and opens the matching screen, usually passing along the same bundle.
 */
package ru.syredex.android.carbox.main

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import app.core.FeatureFlags
import app.home.items.HorizontalRectangleVO
import app.home.items.SquareVO
import app.home.items.VerticalRectangleVO
import kotlinx.coroutines.launch
import app.navigation2.NavigationView
import profile.repository.TransportInfoProvider
import ru.syredex.android.R.drawable
import ru.syredex.android.R.string
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import app.carbox.MapState
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner
import support3.UserNotificationsViewModel
import app.common.UiUtils
import app.common.ignoreError
import common.handleNotificationOpen
import common.startsWithHttp
import common.trackNotificationSource

class ShowcasePresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val subscribeToTransportAndDlTables: TransportInfoProvider,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val gasStationsDiskStorage: MapState,
    private val getUserNotificationsCountUseCase: UserNotificationsViewModel,
    private val featureManager: FeatureFlags,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<NavigationView>(coroutineDispatcherProvider),
    SupportPresenterOwner {

    /**
     * Recomputed by subscribeToTables on each emission: true when any car has an stsNumber or any
     * license exists.
     */
    private var hasPendingItems = false
    /**
     * Read from the bundle in readArguments; when true, onFirstViewAttach opens the Meldetro
     * screen last, after any tagged screen.
     */
    private var openMeldetroFlow = false

    /**
     * Reading this before setArguments throws UninitializedPropertyAccessException, so
     * setArguments must come before onFirstViewAttach and processArguments.
     */
    private lateinit var arguments: Bundle

    /**
     * Must be assigned before loadUserEmail runs, since that call reads it inside its coroutine.
     */
    override lateinit var supportPresenterConnector: SupportPresenterConnector

    /**
     * Reruns push handling and the tagged-screen check against whatever bundle is stored now,
     * without reading the Meldetro flag or reloading tiles.
     */
    fun processArguments() {
        registerPushNotifications()
        openExtraTag()
    }

    fun onCarboxTabSelected() {
        trackEvent(2131952573)

        viewState.openProfileMenuScreen()
    }

    /**
     * Tracks the event, then suspends on fetchSupportUrl and hands the value it returns to
     * openUserNotificationsScreen, so the screen opens only after that call returns.
     */
    fun loadUserEmail() {
        presenterScope.launch {
            trackEvent(2131952572)

            val userEmail = supportPresenterConnector.fetchSupportUrl()

            viewState.openUserNotificationsScreen(userEmail)
        }
    }

    /**
     * Zeroes the badge before reloading; if the load fails the badge stays at zero, because the
     * failure is ignored.
     */
    fun refreshScreen() {
        resetNotificationsCount()
        updateNotificationsCount(false)
    }

    fun setArguments(bundle: Bundle) {
        this.arguments = bundle
    }

    /**
     * A blank or missing action does nothing. Otherwise an http-prefixed action opens as a URL,
     * one accepted by UiUtils.isActionUrl is dispatched by handleAction, and anything else is
     * opened as a deeplink.
     */
    fun onItemClicked(item: Any, args: Bundle) {
        val action = args.getString("action", "")

        if (action.isNotBlank()) {
            when {
                startsWithHttp(action) -> {
                    viewState.openUrl(action)
                }
                UiUtils.isActionUrl(action) -> {
                    handleAction(action)
                }
                else -> {
                    viewState.openDeeplink(action)
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        // Runs first so the Meldetro flag is taken out of the bundle before the same bundle is
        // handed on to screens and to push handling.
        readArguments()

        registerPushNotifications()
        loadShowcaseItems()

        // true means this first load shows the count as a menu item and reports it to analytics
        // instead of setting the badge.
        updateNotificationsCount(true)

        subscribeToTables()

        // With both a tag and the Meldetro flag present, the tagged screen opens first and
        // Meldetro last.
        openExtraTag()

        if (openMeldetroFlow) {
            viewState.openMeldetroScreen()
        }
    }

    /**
     * Runs in a coroutine because the camera map check suspends. The tile order is fixed: the
     * camera map tile leads only when getUserNotificationsCount returns true, giving six tiles;
     * otherwise there are five, starting with refuel.
     */
    private fun loadShowcaseItems() {
        presenterScope.launch {
            val items = mutableListOf<Any>()

            if (getUserNotificationsCount()) {
                items += HorizontalRectangleVO(
                    title = string.showcase_gibdd_camera_map_tile_name,
                    subTitle = string.showcase_gibdd_camera_map_tile_description,
                    image = drawable.showcase_gibdd_camera_map_icon,
                    action = "carbox://action/camera_map",
                )
            }

            items += VerticalRectangleVO(
                title = string.showcase_check_fill_item_card_name,
                subTitle = string.showcase_check_fill_item_card_description,
                image = drawable.showcase_check_fill_icon,
                action = "carbox://action/refuel",
            )
            items += SquareVO(
                title = string.showcase_check_fines_item_card_name,
                subTitle = string.showcase_check_fines_item_card_description,
                image = drawable.showcase_check_fines_icon,
                action = "carbox://action/fines",
            )
            items += SquareVO(
                title = string.showcase_check_taxes_item_card_name,
                subTitle = string.showcase_check_taxes_item_card_description,
                image = drawable.showcase_check_taxes_icon,
                action = "carbox://action/taxes",
            )
            items += VerticalRectangleVO(
                title = string.showcase_insurance_item_card_name,
                subTitle = string.showcase_insurance_item_card_description,
                image = drawable.showcase_insurance_icon,
                action = "carbox://action/insurance",
            )
            items += SquareVO(
                title = string.showcase_finance_item_card_name,
                subTitle = string.showcase_finance_item_card_description,
                image = drawable.showcase_finance_icon,
                action = "carbox://action/finance",
            )

            viewState.showItems(items)
        }
    }

    /**
     * Strings matching no branch are ignored. Spares has a branch here, though no tile built in
     * loadShowcaseItems carries that action.
     */
    private fun handleAction(action: String) {
        when (action) {
            "carbox://action/finance" -> {
                openFinance()
            }
            "carbox://action/fines" -> {
                openFines()
            }
            "carbox://action/camera_map" -> {
                openCameraMap()
            }
            "carbox://action/insurance" -> {
                openInsurance()
            }
            "carbox://action/refuel" -> {
                openRefuel()
            }
            "carbox://action/spares" -> {
                openSpares()
            }
            "carbox://action/taxes" -> {
                openTaxes()
            }
        }
    }

    private fun readArguments() {
        // An absent key reads as false.
        openMeldetroFlow = arguments.getBoolean(ARGUMENT_OPEN_MELDETRO_FLOW, false)
        arguments.remove(ARGUMENT_OPEN_MELDETRO_FLOW)

        viewState.clearIntentArguments()
    }

    private fun openRefuel() {
        trackEvent(2131952570)

        // With a filter applied, refuel goes straight to the Meldetro screen. Otherwise it sets
        // isLoading on the shared MapState before showing the fuel onboarding stories.
        if (gasStationsDiskStorage.isFilterApplied) {
            viewState.openMeldetroScreen()
        } else {
            gasStationsDiskStorage.isLoading = true

            viewState.openFullScreenStories(STORIES_GROUP_FUEL_ONBOARDING)
        }
    }

    private fun openCameraMap() {
        trackEvent(2131952567)

        viewState.openCameraMap()
    }

    private fun openFinance() {
        trackEvent(2131952568)

        viewState.openScreen(TAG_FINANCE, arguments)
    }

    private fun openFines() {
        trackEvent(2131952569)

        viewState.openScreen(TAG_FINES, arguments)
    }

    private fun openInsurance() {
        trackEvent(2131952571)

        viewState.openScreen(TAG_INSURANCE, arguments)
    }

    /**
     * Only tracks the event; no screen is opened.
     */
    private fun openSpares() {
        trackEvent(2131952574)
    }

    private fun openTaxes() {
        trackEvent(2131952575)

        viewState.openScreen(TAG_TAXES, arguments)
    }

    /**
     * A missing tag opens nothing. A present one is used as the screen tag and receives the whole
     * bundle, tag included.
     */
    private fun openExtraTag() {
        val extraTag = arguments.getString(EXTRA_TAG)

        if (extraTag != null) {
            viewState.openScreen(extraTag, arguments)
        }
    }

    /**
     * The empty default plus isNotBlank means a missing or whitespace-only value opens nothing. A
     * value starting with http opens as a URL; any other non-blank value opens as a deeplink.
     */
    private fun openNotificationWebUrl() {
        val webUrl = arguments.getString(
            EXTRA_NOTIFICATION_WEB_URL,
            ""
        )

        if (webUrl.isNotBlank()) {
            if (startsWithHttp(webUrl)) {
                viewState.openUrl(webUrl)
            } else {
                viewState.openDeeplink(webUrl)
            }
        }
    }

    /**
     * Returns whether feature 11003 is on; loadShowcaseItems uses the result to decide on the
     * camera map tile.
     */
    private suspend fun getUserNotificationsCount(): Boolean {
        return featureManager.hasFeatureSuspend(11003)
    }

    /**
     * On success, openScreen picks the outcome. true shows the count in the menu item and emits an
     * analytics event carrying the count under a localized key; false only updates the badge. A
     * failed load changes nothing on the view.
     */
    private fun updateNotificationsCount(openScreen: Boolean) {
        presenterScope.launch {
            when (val result = getUserNotificationsCountUseCase.loadNotifications()) {
                is Either.Success -> {
                    val count = result.success

                    if (openScreen) {
                        showNotificationsCount(count)

                        analyticsManager.emit(
                            2131952183,
                            mapOf(
                                context.getString(2131952194) to count
                            )
                        )
                    } else {
                        viewState.setUserNotificationsBadgeCount(count)
                    }
                }

                is Either.Failure -> {
                    ignoreError(result.failure)
                }
            }
        }
    }

    private fun resetNotificationsCount() {
        viewState.setUserNotificationsBadgeCount(0)
    }

    private fun showNotificationsCount(count: Int) {
        viewState.showUserNotificationsMenuItem(count)
    }

    private fun subscribeToTables() {
        // Each emission from TransportInfoProvider is destructured below into a cars list and a
        // licenses list.
        interact(subscribeToTransportAndDlTables) {
            setOnStart(false)
            setOnComplete(false)

            // Example: two cars, one with a null stsNumber, plus no licenses give one car number,
            // so hasPendingItems becomes true. Cars without numbers plus an empty license list
            // give false.
            setOnNext { (cars, licenses) ->
                val carNumbers: MutableList<String> = ArrayList()

                for (car in cars) {
                    car.stsNumber?.let { carNumbers.add(it) }
                }

                hasPendingItems = carNumbers.isNotEmpty() || licenses.isNotEmpty()
            }

            // Errors go to ignoreError, so hasPendingItems keeps its last value.
            setOnError(false, ::ignoreError)
        }
    }

    private fun trackEvent(eventId: Int) {
        analyticsManager.trackScreen(eventId)
    }

    /**
     * Runs in this order against the stored bundle: notification open handling, then opening any
     * notification web URL, then tracking the notification source.
     */
    private fun registerPushNotifications() {
        handleNotificationOpen(
            arguments,
            notificationModel,
            pushNotificationHelper
        )
        openNotificationWebUrl()
        trackNotificationSource(arguments, analyticsManager)
    }

    companion object {
        /**
         * Public, unlike the other keys, so code outside this class can name the flag it reads.
         */
        const val ARGUMENT_OPEN_MELDETRO_FLOW = "argument_open_meldetro_flow"
        private const val EXTRA_NOTIFICATION_WEB_URL = "EXTRA_NOTIFICATION_WEB_URL"
        private const val EXTRA_TAG = "extra_tag"
        private const val STORIES_GROUP_FUEL_ONBOARDING = "fuel_onboarding"
        private const val TAG_FINANCE = "tag_finance"
        private const val TAG_FINES = "tag_fines"
        private const val TAG_INSURANCE = "tag_insurance"
        private const val TAG_TAXES = "tag_taxes"
    }
}
