/*
 * Parses a CacheEntry's cached response into BackgroundWidget objects with the presenter's Moshi.
 */
package ru.syredex.android.feed

import ru.syredex.android.feed.widget.base.BackgroundWidget
import app.widget.cache.CacheEntry
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope

class LoadItemsCoroutine(
    private val presenter: FeedPresenter,
    private val cacheEntry: CacheEntry
) : suspend (CoroutineScope) -> List<BackgroundWidget> {

    override suspend fun invoke(scope: CoroutineScope): List<BackgroundWidget> = runLoad()

    private fun runLoad(): List<BackgroundWidget> {
        // Moshi needs the full List<BackgroundWidget> type because List::class alone loses the
        // element type.
        val type = Types.newParameterizedType(
            List::class.java,
            BackgroundWidget::class.java
        )
        val items = presenter
            .moshi
            .adapter<List<BackgroundWidget>>(type)
            .fromJson(cacheEntry.response)
        // A JSON null yields an empty list, while malformed JSON throws instead.
        return items ?: emptyList()
    }
}
