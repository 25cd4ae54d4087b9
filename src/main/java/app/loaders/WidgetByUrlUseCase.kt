/*
 * Loads a BackgroundWidget for a URL. With isForce it goes straight to the network; otherwise it
 * goes through a database cache keyed by the URL. Fresh cache entries are decoded with Moshi.
 * Stale entries and NetworkException errors lead to fetchWidgetFromNetwork, which stores the
 * widget with the current time before emitting it.
 */
package app.loaders

import api2.ApiService
import app.common.orThrow
import app.common.synchronizeSingle
import network.NetworkException
import app.usecase.ParamResultProducer
import app.widget.cache.CacheEntry
import ru.syredex.android.feed.widget.base.BackgroundWidget
import com.squareup.moshi.Moshi
import kotlin.math.abs
import ru.syredex.android.common.database.Database

class WidgetByUrlUseCase(
    private val api: ApiService,
    private val moshi: Moshi,
    database: Database,
) : ParamResultProducer<WidgetByUrlUseCase.WidgetByUrlUseCaseParams, BackgroundWidget>() {

    data class WidgetByUrlUseCaseParams(
        val url: String,
        val isForce: Boolean = false,
    )

    private val widgetCache = database.widgetDao()

    private fun fetchWithCache(url: String): io.reactivex.Single<BackgroundWidget> {
        @Suppress("UNCHECKED_CAST")
        return (widgetCache.observeByUrl(url) as io.reactivex.Single<CacheEntry>)
            .flatMap { you ->
                // A cached widget older than an hour is loaded again from the network.
                val cacheExpired = 1000 * 60 * 60 < abs(System.currentTimeMillis() - you.timestamp)
                // This is the same one-hour window as WidgetListPopupsSync, on the wall clock that
                // storeCache writes.
                if (cacheExpired) {
                    // Because of abs, a timestamp more than an hour ahead also counts as expired.
                    // For example, 90 minutes gives 5,400,000 > 3,600,000 and is fetched again,
                    // while 30 minutes gives 1,800,000 and is served from the cache.
                    return@flatMap fetchWidgetFromNetwork(url)
                }
                // The JSON is decoded with the same BackgroundWidget adapter that storeCache used
                // to write it, and the result is passed through orThrow.
                io.reactivex.Single.just(moshi.adapter(BackgroundWidget::class.java).fromJson(you.response).orThrow())
            }
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is NetworkException) {
                    fetchWidgetFromNetwork(url)
                } else {
                    io.reactivex.Single.error(throwable)
                }
            }
    }

    private fun fetchWidgetFromNetwork(url: String): io.reactivex.Single<BackgroundWidget> {
        return api
            .fetchUrl(url)
            .flatMap { widget ->
                val cache = storeCache(widget, url)
                // The widget is emitted only after the insert completes, so a failed insert turns
                // a successful fetch into an error.
                cache
                    .andThen(io.reactivex.Single.just(widget))
            }
    }

    private fun storeCache(
        widget: BackgroundWidget,
        url: String,
    ) : io.reactivex.Completable {
        val json = moshi.adapter(BackgroundWidget::class.java).toJson(widget)

        val cachedButton = CacheEntry(
            url = url,
            response = json,
            timestamp = System.currentTimeMillis(),
        )

        return widgetCache
            .insertCompletable(cachedButton)
    }

    /**
     * isForce skips reading the cache but still rewrites it through fetchWidgetFromNetwork.
     */
    override fun produce(params: WidgetByUrlUseCaseParams): io.reactivex.Single<BackgroundWidget> {
        val single = if (params.isForce) {
            fetchWidgetFromNetwork(params.url)
        } else {
            fetchWithCache(params.url)
        }
        return single.synchronizeSingle()
    }
}
