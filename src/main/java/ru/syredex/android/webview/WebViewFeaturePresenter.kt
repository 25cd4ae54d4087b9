/*
 * Drives a WebView screen: it loads a URL under a 15 s timeout, answers bridge messages from the
 * page, and pushes JSON replies back by evaluating pushWebToNativeBridge scripts.
 * initFromArguments must run first, since it sets url, screenTag and savedArguments, and it may
 * rewrite the URL through UserPolicyLoader before loading. Page messages enter through
 * handleWebViewMessage and split three ways: update keywords trigger syncs, getResult queries go
 * to JsBridge, and postMessage calendar commands go to CalendarRepository, with replies serialized
 * by Moshi in ioContext. The timeout lives on a main-thread Handler shared by scheduleTimeout,
 * cancelTimeout and onDestroy, and if nothing cancels it an error screen appears. Actions that are
 * not recognized are reported through CrashlyticsLogger rather than answered.
 */
package ru.syredex.android.webview

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import analytics.AnalyticsTracker
import app.browser2.BrowserView
import app.browser2.JsBridge
import app.calendar.CalendarRepository
import common.extractAdditionalData
import common.handleNotificationOpen
import app.common.logMessage
import common.startsWithHttp
import common.trackNotificationSource
import app.core.CrashlyticsLogger
import app.core.ErrorReporter
import navigation.Navigator
import app.profile4.FinePreloader
import app.profile4.TaxPreloadRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import either.Either
import insurance.UserPolicyLoader
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.getLifecycleJob
import galmelor.dialog.NetworkMonitor
import parsing.CalendarUriParser
import profile.repository.ProfileSyncRepository
import ru.syredex.android.calendar.entities.CalendarAccessStatus
import ru.syredex.android.calendar.entities.CalendarCommandResult
import ru.syredex.android.calendar.entities.CalendarEvent
import ru.syredex.android.calendar.entities.CalendarEventsResult
import ru.syredex.android.calendar.entities.CalendarsInfo
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import java.util.concurrent.TimeUnit

/**
 * Implements ErrorReporter by forwarding to crashlyticsManager, so the presenter's own bridge and
 * calendar failures go through that same path.
 */
class WebViewFeaturePresenter(
    coroutineDispatcher: CoroutineDispatcherProvider2,
    private val networkStatusManager: NetworkMonitor,
    private val addCredentialsUseCase: UserPolicyLoader,
    private val analyticsManager: AnalyticsTracker,
    private val fineSyncModel: FinePreloader,
    private val taxSyncModel: TaxPreloadRepository,
    private val syncProfileUseCase: ProfileSyncRepository,
    private val getResultHandler: JsBridge,
    private val pushNotificationHelper: PushNotifier,
    private val notificationModel: NotificationModel,
    private val calendarRepo: CalendarRepository,
    private val moshi: Moshi,
    private val navigator: Navigator,
    private val crashlyticsManager: CrashlyticsLogger
) : BaseCoroutineWithRxPresenter<BrowserView>(coroutineDispatcher), ErrorReporter {

    /**
     * Posts to the main looper, so onTimeout and its view calls run on the main thread. Only
     * scheduleTimeout posts here, which is why cancelTimeout can clear everything with a null
     * token.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Picks the error variant in onTimeout: true shows the screen-tagged error with an analytics
     * event, false shows the plain one.
     */
    private var isPrimaryState = true
    /**
     * Set by initFromArguments directly, or only after loadPolicies returns when credentials are
     * added. reload reads it, and reading a lateinit before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var url: String
    private lateinit var screenTag: String
    /**
     * Extra notification data taken from the launch arguments. onFirstViewAttach reads it, so it
     * holds data there only if initFromArguments has already run.
     */
    private var savedArguments: Bundle? = null

    /**
     * Receives the outcome of the permission request started by ACTION_CALENDAR_ACCESS_REQUEST. On
     * grant it sends the full CalendarsInfo, keyed by that action's value because the original
     * message is not available here. On denial it only shows the dialog pointing to settings.
     */
    fun onCalendarAccessChanged(granted: Boolean) {
        if (granted) {
            getLifecycleJob().launch {
                val info = calendarRepo.getAll()
                viewState.evaluateJavascript(
                    buildBridgeScript(
                        withContext(ioContext) {
                            // Moshi needs the parameterized type Result<CalendarsInfo> built
                            // explicitly because the generic argument is erased at runtime.
                            // Serialization runs in ioContext, and the script is then evaluated
                            // back in the launching context.
                            moshi.adapter<Result<CalendarsInfo>>(
                                Types.newParameterizedType(
                                    Result::class.java,
                                    CalendarsInfo::class.java
                                )
                            )
                                .toJson(Result(WebViewAction.ACTION_CALENDAR_ACCESS_REQUEST.value, info))
                        }
                    )
                )
            }
        } else {
            viewState.openDescriptionDialogToGoToSettings()
        }
    }

    fun onNetworkChanged(isConnected: Boolean) {
        if (isConnected) {
            // Reconnecting reloads the stored url, which brings the progress indicator and another
            // armed timeout with it.
            reload()
        } else {
            getLifecycleJob().launch {
                val info = calendarRepo.getAll()
                viewState.evaluateJavascript(
                    buildBridgeScript(
                        withContext(ioContext) {
                            moshi.adapter<Result<CalendarsInfo>>(
                                Types.newParameterizedType(
                                    Result::class.java,
                                    CalendarsInfo::class.java
                                )
                            )
                                .toJson(Result(WebViewAction.ACTION_CALENDAR_ACCESS_REQUEST.value, info))
                        }
                    )
                )
            }
        }
    }

    /**
     * Entry point for page messages. UPDATE carries a plain keyword, while POST_MESSAGE and
     * GET_RESULT carry a URI whose path names the action and whose full text is passed on with the
     * reply.
     */
    fun handleWebViewMessage(
        type: WebBridge.BridgeCommand, message: String
    ) {
        logMessage(Log.DEBUG, "handle WebView message, type: ${type}, message: $message")
        when (type) {
            WebBridge.BridgeCommand.UPDATE -> handleUpdate(message)
            WebBridge.BridgeCommand.POST_MESSAGE -> handlePostMessage(message)
            WebBridge.BridgeCommand.GET_RESULT -> handleGetResult(message)
        }
    }

    fun onReset() {
        resetState()
    }

    /**
     * Cancels every pending timeout first, so no queued onTimeout can later swap the restored view
     * for the error screen.
     */
    private fun resetState() {
        cancelTimeout()

        viewState.showWebView()
        viewState.showProgress(false)
        viewState.setRefreshing(false)
    }

    fun onReload() {
        reload()
    }

    /**
     * Each call arms another 15 s timeout. Earlier ones are removed only by resetState and onDestroy.
     */
    fun reload() {
        // When startsWithHttp rejects the url, nothing loads and no timeout is armed, yet the
        // progress indicator below is still shown.
        loadUrlWithTimeout(url)
        viewState.setRefreshing(false)
        viewState.showWebView()
        viewState.showProgress(true)
    }

    private fun handleGetResult(message: String) {
        // Only the URI path selects the action. Each of the four supported actions hands the full
        // message to a JsBridge method that builds the reply JSON.
        val uriMessage = Uri.parse(message)
        var handled = true
        logMessage(Log.DEBUG, "getResult WebView message: $message, uriMessage: $uriMessage")

        when (WebViewAction.fromValue(uriMessage.path)) {
            WebViewAction.ACTION_ARE_NOTIFICATIONS_ENABLED -> sendNotificationsEnabled(message)
            WebViewAction.ACTION_GET_HIBERNATION_MODE_STATUS -> sendHibernationModeStatus(message)
            WebViewAction.ACTION_GET_AND_SEND_NOTIFICATION_TOKEN -> sendNotificationToken(message)
            WebViewAction.ACTION_GET_SBP_BANKS -> sendSbpBanks(message)
            WebViewAction.ACTION_CALENDARS_LIST,
            WebViewAction.ACTION_CALENDARS_ADD_EVENT,
            WebViewAction.ACTION_CALENDARS_DELETE_EVENT,
            WebViewAction.ACTION_CALENDARS_GET_EVENTS,
            WebViewAction.ACTION_CALENDAR_ACCESS_STATUS,
            WebViewAction.ACTION_CALENDAR_ACCESS_REQUEST,
            WebViewAction.ACTION_OPEN_FINES_REGISTRATION,
            WebViewAction.ACTION_OPEN_TAXES_REGISTRATION,
            WebViewAction.ACTION_OPEN_MAIN,
            WebViewAction.ACTION_NEXT_SCREEN,
            WebViewAction.EVENT_LOADED,
            WebViewAction.UNKNOWN -> {
                // Actions that belong to postMessage, or that are not recognized, land here and
                // are reported as errors, and the page gets no reply.
                handled = false
            }
        }
        if (!handled) {
            sendErrorToFirebase(IllegalArgumentException("WebView unknown getResult action: ${uriMessage.path}, message: $message"), false)
        }
    }

    private fun handlePostMessage(message: String) {
        // The path picks a calendar command, CalendarUriParser reads its parameters from the same
        // Uri, and every reply is keyed by the original message string.
        val uriMessage = Uri.parse(message)
        logMessage(Log.DEBUG, "postMessage from WebView, message: $message, uriMessage: $uriMessage, action: ${uriMessage.path}")
        when (WebViewAction.fromValue(uriMessage.path)) {
            // Needs no parameters: reads all calendars and replies with the whole CalendarsInfo.
            WebViewAction.ACTION_CALENDARS_LIST -> getLifecycleJob().launch {
                val info = calendarRepo.getAll()
                viewState.evaluateJavascript(
                    buildBridgeScript(
                        withContext(ioContext) {
                            moshi.adapter<Result<CalendarsInfo>>(
                                Types.newParameterizedType(
                                    Result::class.java,
                                    CalendarsInfo::class.java
                                )
                            )
                                .toJson(Result(message, info))
                        }
                    )
                )
            }

            WebViewAction.ACTION_CALENDARS_ADD_EVENT -> getLifecycleJob().launch {
                // Any failure is captured so the page always gets a reply, whether it is a missing
                // required field in parseCalendarEvent or a repository exception. For example, a
                // message without an end value yields isSuccess false with the requireNotNull
                // message "Required value was null."
                var exception: Exception? = null
                try {
                    val calendarEvent = parseCalendarEvent(uriMessage)
                    calendarRepo.addEvent(calendarEvent)
                } catch (e: Exception) {
                    exception = e
                    sendErrorToFirebase(e, false)
                }

                viewState.evaluateJavascript(
                    buildBridgeScript(
                        withContext(ioContext) {
                            // isSuccess reflects whether an exception was captured, and error
                            // carries that exception's message, which may itself be null.
                            moshi.adapter<Result<CalendarCommandResult>>(
                                Types.newParameterizedType(
                                    Result::class.java,
                                    CalendarCommandResult::class.java
                                )
                            )
                                .toJson(
                                    Result(
                                        message,
                                        CalendarCommandResult(
                                            isSuccess = exception == null,
                                            error = exception?.message
                                        )
                                    )
                                )
                        }
                    )
                )
            }

            WebViewAction.ACTION_CALENDARS_DELETE_EVENT -> getLifecycleJob().launch {
                var exception: Exception? = null
                try {
                    // The id must parse as a Long. A missing or non-numeric value such as abc
                    // throws here, and the reply reports isSuccess false with this message.
                    val eventId = CalendarUriParser.getInstance()
                        .parseEventId(uriMessage)?.toLongOrNull() ?: throw IllegalArgumentException(
                        "not found eventID for command: $message"
                    )
                    val deleted = calendarRepo.deleteById(eventId)
                    // A false result from deleteById is turned into a failure reply naming the id,
                    // rather than a success.
                    if (!deleted) {
                        throw Exception("Not found event for id: $eventId")
                    }
                } catch (e: Exception) {
                    exception = e
                    sendErrorToFirebase(e, false)
                }

                viewState.evaluateJavascript(
                    buildBridgeScript(
                        withContext(ioContext) {
                            moshi.adapter<Result<CalendarCommandResult>>(
                                Types.newParameterizedType(
                                    Result::class.java,
                                    CalendarCommandResult::class.java
                                )
                            )
                                .toJson(
                                    Result(
                                        message,
                                        CalendarCommandResult(
                                            isSuccess = exception == null,
                                            error = exception?.message
                                        )
                                    )
                                )
                        }
                    )
                )
            }

            WebViewAction.ACTION_CALENDARS_GET_EVENTS -> getLifecycleJob().launch {
                // Unlike add and delete, a missing calendar id is only reported: the coroutine
                // returns and the page receives no reply.
                val calId = CalendarUriParser.getInstance().parseId(uriMessage)
                    ?: run {
                        sendErrorToFirebase(IllegalArgumentException("not found eventID for command: $message"), false)
                        return@launch
                    }
                val result = calendarRepo.getEvents(calId)
                buildEventsResultJson(message, result)
            }

            WebViewAction.ACTION_CALENDAR_ACCESS_STATUS -> getLifecycleJob().launch {
                // Reports only the access flag, taken from the same getAll result the list command
                // uses.
                val info = calendarRepo.getAll()
                viewState.evaluateJavascript(
                    buildBridgeScript(
                        withContext(ioContext) {
                            moshi.adapter<Result<CalendarAccessStatus>>(
                                Types.newParameterizedType(
                                    Result::class.java,
                                    CalendarAccessStatus::class.java
                                )
                            )
                                .toJson(
                                    Result(
                                        message,
                                        CalendarAccessStatus(info.isAccessGranted)
                                    )
                                )
                        }
                    )
                )
            }

            WebViewAction.ACTION_CALENDAR_ACCESS_REQUEST -> getLifecycleJob().launch {
                val info = calendarRepo.getAll()
                // Without access, no reply is sent now. The page gets its answer later through
                // onCalendarAccessChanged(true), or none if access is denied, in which case the
                // settings dialog appears.
                if (!info.isAccessGranted) {
                    viewState.requestCalendarPermissions()
                } else {
                    viewState.evaluateJavascript(
                        buildBridgeScript(
                            withContext(ioContext) {
                                moshi.adapter<Result<CalendarAccessStatus>>(
                                    Types.newParameterizedType(
                                        Result::class.java,
                                        CalendarAccessStatus::class.java
                                    )
                                )
                                    .toJson(
                                        Result(
                                            message,
                                            CalendarAccessStatus(true)
                                        )
                                    )
                            }
                        )
                    )
                }
            }

            // Actions served by getResult, or not recognized at all, are reported as errors and
            // never answered.
            WebViewAction.ACTION_ARE_NOTIFICATIONS_ENABLED,
            WebViewAction.ACTION_GET_HIBERNATION_MODE_STATUS,
            WebViewAction.ACTION_GET_AND_SEND_NOTIFICATION_TOKEN,
            WebViewAction.ACTION_GET_SBP_BANKS,
            WebViewAction.ACTION_OPEN_FINES_REGISTRATION,
            WebViewAction.ACTION_OPEN_TAXES_REGISTRATION,
            WebViewAction.ACTION_OPEN_MAIN,
            WebViewAction.ACTION_NEXT_SCREEN,
            WebViewAction.EVENT_LOADED,
            WebViewAction.UNKNOWN -> {
                sendErrorToFirebase(IllegalArgumentException("WebView unknown postMessage action: ${uriMessage.path}, message: $message"), false)
            }
        }
    }

    private fun loadUrlWithTimeout(url: String) {
        // The page opens, and the timeout is armed, only when startsWithHttp accepts the url. Each
        // accepted call adds one more pending timeout.
        if (startsWithHttp(url)) {
            viewState.openUrl(url)
            scheduleTimeout()
        }
    }

    /**
     * Must run before reload, the screen-tagged error and onFirstViewAttach's notification
     * handling can work as intended. An empty url is logged but still passed on. With
     * argument_add_credentials, loading happens asynchronously and this.url stays unset until
     * loadPolicies finishes.
     */
    fun initFromArguments(arguments: Bundle) {
        val addCredentials = arguments.getBoolean("argument_add_credentials", false)
        val url = arguments.getString("argument_url", "")
        if (url.isEmpty()) {
            logMessage(Log.ERROR, "url for webview is empty!")
        }

        // Stored before any load, so showErrorWithScreenTag has it once a timeout fires.
        screenTag = arguments.getString("argument_screen_tag", "")

        // The key is read with getBoolean's default of false, so the arrow shows only when the
        // flag is present and true.
        if (arguments.getBoolean("argument_show_back_arrow")) {
            viewState.showBackArrow()
        }

        if (addCredentials) {
            addCredentialsAndLoad(url)
        } else {
            this.url = url
            loadUrlWithTimeout(url)
        }
        savedArguments = extractAdditionalData(arguments)
    }

    override fun sendErrorToFirebase(throwable: Throwable, isInfo: Boolean) {
        crashlyticsManager.sendErrorToFirebase(throwable, isInfo)
    }

    /**
     * Handles the notification open and tracks its source once, for the first attached view, using
     * the data saved from the launch arguments.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        handleNotificationOpen(savedArguments, notificationModel, pushNotificationHelper)
        trackNotificationSource(savedArguments, analyticsManager)
    }

    override fun onDestroy() {
        // Cancelling before super keeps a pending timeout from calling into the view after the
        // presenter is destroyed.
        cancelTimeout()
        super.onDestroy()
    }

    /**
     * JsBridge builds the complete reply JSON, and the presenter only wraps it in the bridge
     * script. The same pattern holds for the notification status and token senders below.
     */
    private fun sendHibernationModeStatus(message: String) {
        getLifecycleJob().launch {
            val json = getResultHandler.hibernationStatusJson(message)
            viewState.evaluateJavascript(buildBridgeScript(json))
        }
    }

    private fun sendNotificationsEnabled(message: String) {
        getLifecycleJob().launch {
            val json = getResultHandler.notificationStatusJson(message)
            viewState.evaluateJavascript(buildBridgeScript(json))
        }
    }

    private fun sendNotificationToken(message: String) {
        getLifecycleJob().launch {
            val json = getResultHandler.pushTokenJson(message)
            viewState.evaluateJavascript(buildBridgeScript(json))
        }
    }

    private fun sendSbpBanks(message: String) {
        getLifecycleJob().launch {
            // On Failure nothing is sent, so the page gets no bank list. Only Success JSON is
            // pushed.
            when (val result = getResultHandler.sbpBanksJson(message)) {
                is Either.Failure -> Unit
                is Either.Success -> viewState.evaluateJavascript(
                    buildBridgeScript(
                        result.success
                    )
                )
            }
        }
    }

    /**
     * Matches the raw message, not a URI. finelist and taxlist force a refresh with true, profile
     * starts a sync, and any other value is ignored without logging.
     */
    private fun handleUpdate(type: String) {
        when (type) {
            "finelist" -> {
                fineSyncModel.refresh(true)
            }

            "taxlist" -> {
                taxSyncModel.refresh(true)
            }

            "profile" -> {
                syncProfileUseCase.launchSync()
            }
        }
    }

    /**
     * url is assigned inside the coroutine after loadPolicies returns, so until then reload and
     * onNetworkChanged have no url to read.
     */
    private fun addCredentialsAndLoad(url: String) {
        getLifecycleJob().launch {
            this@WebViewFeaturePresenter.url =
                addCredentialsUseCase.loadPolicies(url)
            loadUrlWithTimeout(this@WebViewFeaturePresenter.url)
        }
    }

    // Shows an error screen unless cancelled before the timeout runs out
    private fun scheduleTimeout() {
        mainHandler.postDelayed(
            { onTimeout() },
            TimeUnit.SECONDS.toMillis(15L)
        )
    }

    /**
     * Runs on the main thread 15 s after a load unless cancelled.
     */
    private fun onTimeout() {
        if (isPrimaryState) {
            showErrorWithScreenTag()
        } else {
            showError()
        }
    }

    /**
     * A null token removes every callback and message on mainHandler. Here that means all armed
     * timeouts at once, however many reload stacked up.
     */
    private fun cancelTimeout() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun showError() {
        viewState.showProgress(false)
        viewState.showError(2131231299, 2131954064, 2131954063)
    }

    /**
     * Emits the analytics event with the screen tag, then hides progress and shows the error.
     */
    private fun showErrorWithScreenTag() {
        analyticsManager.emit(
            event = 2131952673,
            params = mapOf(
                "screen_tag" to screenTag
            )
        )

        viewState.showProgress(false)
        viewState.showError(2131231298, 2131954067, 2131954066)
    }

    /**
     * Serializes the events result in ioContext and pushes it to the page, keyed by the original
     * message.
     */
    private suspend fun buildEventsResultJson(message: String, result: CalendarEventsResult) {
        val json = withContext(ioContext) {
            moshi.adapter<Result<CalendarEventsResult>>(
                Types.newParameterizedType(
                    Result::class.java,
                    CalendarEventsResult::class.java
                )
            )
                .toJson(Result(message, result))
        }
        viewState.evaluateJavascript(buildBridgeScript(json))
    }

    /**
     * id, start and end are required, and start and end must also parse as Long. Otherwise
     * requireNotNull throws IllegalArgumentException, which the add-event handler turns into a
     * failure reply. Title, description and place fall back to empty strings.
     */
    private fun parseCalendarEvent(uriMessage: Uri): CalendarEvent {
        return CalendarUriParser.getInstance().let { parser ->
            CalendarEvent(
                id = requireNotNull(parser.parseId(uriMessage)),
                title = parser.parseTitle(uriMessage) ?: "",
                description = parser.parseDescription(uriMessage) ?: "",
                place = parser.parsePlace(uriMessage) ?: "",
                startInMillis = requireNotNull(parser.parseStart(uriMessage)?.toLongOrNull()),
                endInMillis = requireNotNull(parser.parseEnd(uriMessage)?.toLongOrNull())
            )
        }
    }

    companion object {
        /**
         * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
         * are not doubled again. For example, a'b\c becomes pushWebToNativeBridge('a\'b\\c').
         */
        fun buildBridgeScript(value: String): String {
            // Escaped so the value stays inside the single-quoted JavaScript string
            val escaped = value.replace("\\", "\\\\").replace("'", "\\'")
            return "pushWebToNativeBridge('$escaped')"
        }
    }
}
