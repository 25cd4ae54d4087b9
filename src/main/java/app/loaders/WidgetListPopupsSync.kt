/*
 * Reads the cache entry stored under "widgetList" and takes its timestamp. When that timestamp is
 * within an hour of now, it runs the suspending fetchPopups for Screen.WIDGET_LIST inside
 * rxCompletable; otherwise it completes at once. Errors from the cache read are not caught.
 */
package app.loaders

import app.common.synchronize
import app.custompopup.PopupRepository
import app.usecase.Producer
import app.widget.cache.CacheEntry
import kotlin.math.abs
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.utils.Screen

class WidgetListPopupsSync(
    private val database: Database,
    private val getPopupsUseCase: PopupRepository,
) : Producer() {

    override fun produce(): io.reactivex.Completable {
        @Suppress("UNCHECKED_CAST")
        val obs = (database
            .widgetDao()
            .observeByUrl("widgetList") as io.reactivex.Single<CacheEntry>)
            .map { you ->
                TimestampExtractor.extractTimestamp(you)
            }
            .flatMapCompletable { cacheTime ->
                // Popups are only requested while the cached widget list is less than an hour old.
                val cacheExpired = 1000 * 60 * 60 < abs(System.currentTimeMillis() - cacheTime)
                if (cacheExpired) {
                    // For example, an entry two hours old gives 7,200,000 > 3,600,000, so no popup
                    // request is made.
                    return@flatMapCompletable io.reactivex.Completable.complete()
                }
                // rxCompletable runs the suspend call on subscription, and an exception from it
                // fails the Completable.
                rxCompletable {
                    getPopupsUseCase.fetchPopups(Screen.WIDGET_LIST)
                }
            }

        return obs.synchronize()
    }

    object TimestampExtractor {
        fun extractTimestamp(yo: CacheEntry): Long {
            return yo.timestamp
        }
    }
}
