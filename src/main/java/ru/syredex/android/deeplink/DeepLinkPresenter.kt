/*
 * Turns an incoming intent into a list of screen intents for the view to open, then closes the
 * view. processIntent starts one coroutine that first treats the intent as a push notification,
 * read from a parcelable extra, and falls back to the plain deep link path only when no such data
 * is present. Both paths load the current user, decode links through deeplinkResolver and sync the
 * profile. Both then call openScreens followed by finishIt. On first view attach the screen config
 * is cleared and the content is revealed after a short delay.
 */
package ru.syredex.android.deeplink

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import api2.ApiService
import app.common.FlavorProvider
import app.common.logMessage
import app.config.ScreenConfigSource
import app.core.UserInfoRepository
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import user.UserProfile
import app.format.AmountFormatter
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.repository.ProfileSyncRepository
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.DeepLinkRouter
import ru.syredex.android.common.notification.NotificationProcessor
import ru.syredex.android.common.notification.Push
import ru.syredex.android.common.notification.PushIdsStore
import ru.syredex.android.main.MainActivity
import ru.syredex.android.splash.SplashActivity
import app.screens.view.ScreensView

class DeepLinkPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val context: Context,
    private val stringProvider: AmountFormatter,
    private val userController: UserInfoRepository,
    private val apiService: ApiService,
    private val analyticsManager: AnalyticsTracker,
    private val flavorProvider: FlavorProvider,
    private val deeplinkResolver: DeepLinkRouter,
    private val syncProfileUseCase: ProfileSyncRepository,
    private val dataUpdaterForNotification: PushIdsStore,
    private val appConfigManager: ScreenConfigSource
) : BaseCoroutineWithRxPresenter<ScreensView>(coroutineDispatcherProvider) {
    companion object {
        private const val EXTRA_SOURCE = "extra_source"
    }

    /**
     * Picks the targets in this order. An invalid profile always gets the splash screen, whatever
     * the intent holds. A non-VIEW action, or missing data, scheme or path segments, gets the main
     * screen. Otherwise the resolver's decoded list is used, with nulls dropped. For example, an
     * ACTION_MAIN intent for a valid user yields one main-screen intent.
     */
    private fun resolveIntentLinks(
        intent: Intent,
        userProfile: UserProfile
    ): List<Intent> {
        val action = intent.action
        val data = intent.data
        val scheme = data?.scheme
        val pathSegments = data?.pathSegments
        logMessage(3, "getDataFromIntent : $action, $data, $scheme, $pathSegments")

        return when {
            !userProfile.isValid() -> listOf(createSplashIntent())
            Intent.ACTION_VIEW != action || data == null ||
                scheme == null || pathSegments == null -> {
                listOf(createMainIntent())
            }
            else -> deeplinkResolver.decodeLink(userProfile, data.toString()).filterNotNull()
        }
    }

    private suspend fun handleIntent(intent: Intent) {
        val userProfile = userController.loadCurrentUser()
        // Link resolution runs on ioContext; the rest of the method stays on the presenter's
        // context.
        val links = withContext(ioContext) {
            resolveIntentLinks(intent, userProfile)
        }

        syncProfileUseCase.syncWithParams(null)
        // trackEmailOpen launches its own coroutine, so the request does not hold back opening
        // screens; it fires for every non-push intent.
        trackEmailOpen()
        trackDeepLink(intent.data)

        // Same order as the push path: screens are opened first, then the view is finished.
        viewState.openScreens(links)
        viewState.finishIt()
    }

    // Returns false when the intent carries no notification data.
    private suspend fun handlePushIntent(intent: Intent): Boolean {
        logMessage(3, "handlePushIntent: $intent")
        // On API 33 and above the typed getParcelableExtra is used. Older versions use the untyped
        // call with a safe cast, so an extra of another type becomes null and the method returns
        // false.
        val notificationData = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent.getParcelableExtra(
                    "EXTRA_NOTIFICATION_DATA",
                    NotificationProcessor.NotificationData::class.java
                )
            }
            else -> {
                @Suppress("DEPRECATION")
                (intent.getParcelableExtra<android.os.Parcelable>("EXTRA_NOTIFICATION_DATA")
                    as? NotificationProcessor.NotificationData)
            }
        } ?: return false

        val userProfile = userController.loadCurrentUser()
        // A missing action or link reaches the resolver as an empty string. The extras bundle
        // carries the notification id, tracking id and source tag.
        val decodedLinks = deeplinkResolver.decodeLink(
            userProfile,
            notificationData.action?.link.orEmpty(),
            createNotificationExtras(notificationData.notificationId, notificationData.trackingId)
        )
        syncProfileUseCase.syncWithParams(null)

        // Notifications without ids fall back to a default Push.Ids().
        refreshAllData(notificationData.ids ?: Push.Ids())

        viewState.openScreens(decodedLinks)
        viewState.finishIt()
        return true
    }

    private fun trackEmailOpen() {
        presenterScope.launch {
            apiService.sendStatistics("email", "open")
        }
    }

    private fun showDelayedContent() {
        presenterScope.launch {
            // Waits 500 ms before showScreenContent; the job runs in presenterScope.
            delay(500)
            viewState.showScreenContent()
        }
    }

    private fun trackDeepLink(uri: Uri?) {
        // Host and path are joined with nothing added between them, and a missing part counts as
        // empty. For example, host "fines" and path "/list" give "fines/list", and a null uri
        // gives "".
        val link = uri?.let {
            val host = uri.host ?: ""
            val path = uri.path ?: ""
            host + path
        } ?: ""

        analyticsManager.emit(
            R.string.event_action_deep_link,
            mapOf(
                "reference" to stringProvider.getString(R.string.event_screen_deep_link),
                "value" to link
            )
        )
    }

    /**
     * The three store calls run at the same time with no order between clear, fetch and save.
     * awaitAll waits for all of them, and inside coroutineScope a failure in one cancels the
     * others and is rethrown.
     */
    private suspend fun refreshAllData(ids: Push.Ids) = coroutineScope {
        listOf(
            async { dataUpdaterForNotification.clearIds() },
            async { dataUpdaterForNotification.fetchIds() },
            async { dataUpdaterForNotification.saveIds(ids) }
        ).awaitAll()
    }

    /**
     * The flavor picks the tag: the taxes flavor opens "tag_taxes_pager", and every other flavor
     * opens "tag_fines".
     */
    private fun createMainIntent(): Intent =
        MainActivity.createIntent(context, if (flavorProvider.isTaxesFlavor()) "tag_taxes_pager" else "tag_fines")

    private fun createSplashIntent(): Intent = SplashActivity.createIntent(context)

    private fun createNotificationExtras(notificationId: Int, trackingId: String): Bundle =
        bundleOf(
            "EXTRA_NOTIFICATION_ID" to notificationId,
            "EXTRA_NOTIFICATION_TRACKING_ID" to trackingId,
            EXTRA_SOURCE to stringProvider.getString(R.string.general_yandex)
        )

    /**
     * Push handling takes priority, and handleIntent runs only when handlePushIntent returns
     * false.
     */
    fun processIntent(intent: Intent) {
        presenterScope.launch {
            val isPush = handlePushIntent(intent)
            if (!isPush) {
                handleIntent(intent)
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The config is cleared once, on the first attach, before the delayed reveal is scheduled.
        appConfigManager.clearConfig()
        showDelayedContent()
    }
}
