/*
 * Caches background widget lists in the database as JSON keyed by screen and space, and reads them
 * back. refreshWidgets passes the loader's result through mapSuspend to persistWidgets, which
 * encodes the list with Moshi and inserts one ScreenResponse row. loadWidgets and observeWidgets
 * query the same keys and decode the first returned row. Encoding and decoding run on the
 * provider's dispatcher.
 */
package app.core

import android.os.SystemClock
import app.loaders.WidgetsLoader
import app.loaders.WidgetsLoader.LoadParams
import app.screens.ScreenResponse
import ru.syredex.android.feed.widget.base.BackgroundWidget
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import either.mapSuspend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.database.Database

/**
 * Reads and writes background widgets per [WidgetsLoader.LoadParams] using [ScreenResponse] cache.
 */
class WidgetsCacheRepository(
    private val getWidgetsByScreenUseCase: WidgetsLoader,
    private val database: Database,
    private val moshi: Moshi,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    suspend fun loadWidgets(params: LoadParams): List<BackgroundWidget> {
        // The query runs in the caller's coroutine context; only the JSON decoding below moves to
        // the provided dispatcher.
        val responses = database.widgetsByScreenDao().queryByScreenAndSpace(params.screen.value, params.space.value)
        return withContext(coroutineDispatcherProvider.dispatcher()) {
            responses.toWidgets()
        }
    }

    fun observeWidgets(params: LoadParams): Flow<List<BackgroundWidget>> {
        return database.widgetsByScreenDao().observeByScreenAndSpace(params.screen.value, params.space.value)
            .map {
                // Every emission from the DAO flow is decoded again in full, so each database
                // change for these keys yields a freshly parsed list.
                withContext(coroutineDispatcherProvider.dispatcher()) {
                    it.toWidgets()
                }
            }
    }

    suspend fun refreshWidgets(params: LoadParams) {
        getWidgetsByScreenUseCase.loadWidgets(params)
            .mapSuspend {
                // The loaded widget list is stored under the same screen and space keys that the
                // read methods query.
                persistWidgets(params, it)
            }
    }

    private suspend fun persistWidgets(params: LoadParams, widgets: List<BackgroundWidget>) {
        withContext(coroutineDispatcherProvider.dispatcher()) {
            val type = Types.newParameterizedType(List::class.java, BackgroundWidget::class.java)
            val response = moshi.adapter<List<BackgroundWidget>>(type).toJson(widgets)
            // elapsedRealtime counts milliseconds since boot, so this timestamp is not wall-clock
            // time.
            val entry = ScreenResponse(
                screen = params.screen,
                space = params.space,
                response = response,
                timestamp = SystemClock.elapsedRealtime()
            )

            database.widgetsByScreenDao().insertWidgets(listOf(entry))
        }
    }

    private fun List<ScreenResponse>.toWidgets(): List<BackgroundWidget> {
        // Only the first row is used. No rows, a null response or a null fromJson result each
        // yield an empty list.
        getOrNull(0)
            ?.response
            ?.let { response ->
                val type = Types.newParameterizedType(List::class.java, BackgroundWidget::class.java)
                return moshi.adapter<List<BackgroundWidget>>(type).fromJson(response) ?: emptyList()
            }

        return emptyList()
    }
}
