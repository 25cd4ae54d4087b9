/*
 * Loads a list of background widgets from the network or a database cache and reports progress as
 * LoadState values through a shared flow that replays the latest one. observeWidgets may call
 * updateWidgets, which cancels any earlier load job, emits Loading, then either checks the cached
 * entry's age or fetches from the API, and finishes with Success or Error. A network result is
 * checked for renderable widgets that are not valid. If it passes, the cached JSON is replaced,
 * shown events go to analytics, popups are fetched for the widget list screen and the bonus
 * balance is loaded. The cached JSON is never parsed here, so observers get only states, never the
 * list.
 */
package app.bonus

import analytics.AnalyticsTracker
import api2.ApiService
import android.content.res.Resources
import androidx.annotation.StringRes
import app.core.CrashlyticsLogger
import app.custompopup.PopupRepository
import app.widget.cache.CacheEntry
import banner.BannerBlockVO
import banner.BannerImageItemVO
import banner.BannerItem
import banner.BannerGalmelorItemVO as BannerGalmelorItem
import banner.BannerSlimItemVO
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import either.Either
import either.flatMapSuspend
import either.onFailureSuspend
import either.sequenceFlatMapSuspend
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.feed.widget.banner.BannerBlockWidget
import ru.syredex.android.feed.widget.banner.BannerItemWidget
import ru.syredex.android.feed.widget.banner.BannerGalmelorItemWidget
import ru.syredex.android.feed.widget.banner.image.BannerImageItemWidget
import ru.syredex.android.feed.widget.banner.slim.BannerSlimItemWidget
import ru.syredex.android.feed.widget.base.Renderable
import ru.syredex.android.feed.widget.base.BackgroundWidget as Widget
import kotlin.math.abs

class WidgetListRepository(
    private val api: ApiService,
    private val moshi: Moshi,
    private val analyticsManager: AnalyticsTracker,
    private val getPopupsUseCase: PopupRepository,
    private val resources: Resources,
    private val bonusesSyncModel: BonusesBalanceStore,
    database: Database,
    private val crashlyticsManager: CrashlyticsLogger,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) {

    /**
     * observeWidgets turns OUTDATED into an unforced update that can stop at a fresh cache, FORCED
     * into a direct network refresh, and NO_REFRESH into just returning the flow.
     */
    enum class RefreshMode {
        NO_REFRESH, OUTDATED, FORCED
    }

    sealed class LoadState {
        object Loading : LoadState()
        object Empty : LoadState()
        object Cached : LoadState()
        object Success : LoadState()
        data class Error(val throwable: Throwable) : LoadState()
    }

    private val widgetCache = database.widgetDao()
    private val scope = coroutineDispatcherProvider.dispatcher()
    /**
     * With a replay of one, a new collector and updateWidgets' first() both read the latest state
     * right away instead of waiting for the next emission.
     */
    private val widgetsState = MutableSharedFlow<LoadState>(replay = 1, extraBufferCapacity = 2)
    /**
     * Holds at most one running load. updateWidgets cancels and replaces it only while holding the
     * lock on this repository.
     */
    private var loadJob: Job? = null

    init {
        // The first state is Loading, so the first updateWidgets call passes both skip checks.
        widgetsState.tryEmit(LoadState.Loading)
    }

    private suspend fun saveWidgetListToCache(widgets: List<Widget>) {
        // Serialization runs on the provided dispatcher. The parameterized List<Widget> type lets
        // Moshi pick the element adapter.
        val json = withContext(scope) {
            moshi
                .adapter<List<Widget>>(Types.newParameterizedType(List::class.java, Widget::class.java))
                .toJson(widgets)
        }
        val timestamp = System.currentTimeMillis()
        // The list goes under one fixed key together with its write time, which loadCachedWidgets
        // later compares with the current time.
        widgetCache.insert(CacheEntry(CACHE_SLEEVE_POINTER, json, timestamp))
    }

    private fun sendAnalyticsEvents(texts: List<String>, @StringRes screenKey: Int) {
        // The screen name is resolved once and attached to every event. An empty texts list sends
        // nothing.
        val screen = resources.getString(screenKey)
        texts.forEach { text ->
            analyticsManager.emitNamed(
                text, mapOf("event" to screen)
            )
        }
    }

    private suspend fun sendEventsWithTitle(widgets: List<Widget>, @StringRes screenKey: Int) {
        withContext(scope) {
            // A banner block adds the texts of its items, a single banner adds its one text if it
            // is not null, and any other type adds nothing.
            val texts = widgets
                .flatMap { widget -> collectWidgetTexts(widget) }

            sendAnalyticsEvents(texts, screenKey)
        }
    }

    private suspend fun sendShownEvents(widgets: List<Widget>) {
        // Shown events are sent only after a successful network refresh, never when the cache is
        // fresh.
        sendEventsWithTitle(widgets, R.string.transfer_analytics_shown)
    }

    private suspend fun resolveWidgets(
        widgetListResponse: Either<Exception, List<Widget>>
    ): Either<Exception, List<Widget>> = widgetListResponse.flatMapSuspend { widgets ->
        if (areBannersValid(widgets)) {
            Either.Success(widgets)
        } else {
            val exception = RequestFailedException()
            crashlyticsManager.logException(exception)
            Either.Failure(exception)
        }
    }

    private fun extractTexts(items: List<Any?>): List<String> {
        // Items of other types, and items whose text is null, are dropped.
        return items.mapNotNull {
            when (it) {
                is BannerItemWidget -> it.event
                is BannerImageItemWidget -> it.event
                is BannerGalmelorItemWidget -> it.event
                is BannerSlimItemWidget -> it.event
                is BannerItem -> it.label
                is BannerImageItemVO -> it.label
                is BannerGalmelorItem -> it.event
                is BannerSlimItemVO -> it.label
                else -> null
            }
        }
    }

    private suspend fun loadCachedWidgets(): Either<Exception, Unit> {
        // Cached is emitted before the lookup. While it is the current state, updateWidgets skips
        // calls that are not forced.
        widgetsState.emit(LoadState.Cached)
        val cacheWidgetList = widgetCache.findByUrl(CACHE_SLEEVE_POINTER)
        // With no stored entry there is nothing to age-check, so the network is used.
        return if (cacheWidgetList == null) {
            refreshWidgets()
        } else {
            // Wall-clock time survives reboots; if the clock moves back, a stored timestamp can be
            // larger than now and abs keeps the gap positive. Example: stored 5_000_000, now
            // 1_000_000 gives 4_000_000, above 3_600_000, so the list is refetched.
            val timeMillis = System.currentTimeMillis()
            // The cached list stays usable for up to an hour
            val isExpired = abs(timeMillis - cacheWidgetList.timestamp) > CACHE_EXPIRATION_TIME_MILLIS
            if (isExpired) {
                refreshWidgets()
            } else {
                // A fresh entry counts as success without being read or parsed.
                Either.Success(Unit)
            }
        }
    }

    private suspend fun refreshWidgets(): Either<Exception, Unit> {
        // Empty marks a network request in flight. While it is current, updateWidgets skips every
        // call, forced or not.
        widgetsState.emit(LoadState.Empty)
        return api.getWidgets()
            .onFailureSuspend { crashlyticsManager.logException(it) }
            .let { resolveWidgets(it) }
            .sequenceFlatMapSuspend {
                // The old cache is cleared before the new JSON is written. Analytics, popups and
                // the balance follow in this order.
                widgetCache.deleteAll()
                saveWidgetListToCache(it)
                sendShownEvents(it)
                getPopups()
                bonusesSyncModel.loadBalance()
            }
    }

    private suspend fun loadWidgets(refresh: Boolean): Either<Exception, Unit> {
        // force true goes straight to the network. false checks the cache first and refreshes only
        // when the cache is missing or expired.
        return if (refresh) {
            refreshWidgets()
        } else {
            loadCachedWidgets()
        }
    }

    private suspend fun areBannersValid(widgets: List<Widget>): Boolean = withContext(scope) {
        // Only Renderable widgets are checked and the rest pass. An empty list counts as valid,
        // because all is true on no elements.
        widgets.asSequence()
            .filterIsInstance<Renderable>()
            .all { it.isValid() }
    }

    private suspend fun getPopups() = getPopupsUseCase.fetchPopups(Screen.WIDGET_LIST)

    /**
     * Takes Any, so both widget classes and VO items from blocks are accepted.
     */
    private fun collectWidgetTexts(widget: Any): List<String> {
        return when (widget) {
            is BannerBlockWidget -> extractTexts(widget.items)
            is BannerItemWidget -> listOfNotNull(widget.event)
            is BannerImageItemWidget -> listOfNotNull(widget.event)
            is BannerGalmelorItemWidget -> listOfNotNull(widget.event)
            is BannerSlimItemWidget -> listOfNotNull(widget.event)
            is BannerBlockVO -> extractTexts(widget.items)
            is BannerItem -> listOfNotNull(widget.label)
            is BannerImageItemVO -> listOfNotNull(widget.label)
            is BannerGalmelorItem -> listOfNotNull(widget.event)
            is BannerSlimItemVO -> listOfNotNull(widget.label)
            else -> emptyList()
        }
    }

    fun observeWidgets(refreshMode: RefreshMode = RefreshMode.NO_REFRESH): Flow<LoadState> {
        // The update is only launched here, so the returned flow first replays whatever state is
        // current and then the states of the new load.
        when (refreshMode) {
            RefreshMode.OUTDATED -> updateWidgets(false)
            RefreshMode.FORCED -> updateWidgets(true)
            RefreshMode.NO_REFRESH -> Unit
        }
        return widgetsState.asSharedFlow()
    }

    fun sendWidgetEvent(widget: Any, @StringRes eventKey: Int) {
        // Sends events for one widget, for example a click, under the screen key the caller
        // supplies.
        val texts = collectWidgetTexts(widget)
        sendAnalyticsEvents(texts, eventKey)
    }

    fun clearCache() {
        // Runs in GlobalScope, so it is not cancelled with the caller.
        GlobalScope.launch {
            widgetCache.resetTimestamps()
        }
    }

    fun updateWidgets(force: Boolean = true) {
        GlobalScope.launch {
            // first() returns the replayed current state without waiting.
            val currentState = widgetsState.first()
            // Skip while a network refresh is running, or a cache load unless forced
            if (currentState == LoadState.Empty) return@launch
            // Example: Cached with force false returns here. Success with force false goes on and
            // checks the cache.
            if (!force && currentState is LoadState.Cached) return@launch
            // The lock makes cancelling the old job and storing the new one a single step for
            // concurrent callers. The new job is a child of this GlobalScope coroutine.
            synchronized(this@WidgetListRepository) {
                loadJob?.cancel()
                loadJob = launch {
                    widgetsState.emit(LoadState.Loading)
                    // The outcome of the load becomes the final state of this job: Error with the
                    // failure, or Success.
                    when (val result = loadWidgets(force)) {
                        is Either.Failure -> widgetsState.emit(
                            LoadState.Error(result.failure)
                        )
                        is Either.Success -> widgetsState.emit(LoadState.Success)
                    }
                }
            }
        }
    }

    /**
     * Marks a response whose renderable widgets did not all pass isValid.
     */
    private class RequestFailedException : Exception()

    companion object {
        /**
         * The single key used both to write the widget list to the cache and to look it up.
         */
        private const val CACHE_SLEEVE_POINTER = "widgetList"
        private const val CACHE_EXPIRATION_TIME_MILLIS = 3_600_000L
    }

}
