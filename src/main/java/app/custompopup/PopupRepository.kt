package app.custompopup

import androidx.room.withTransaction
import api2.ApiService
import com.squareup.moshi.Moshi
import either.sequenceFlatMapSuspend
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup

class PopupRepository(
    private val api: ApiService,
    private val database: Database,
    private val moshi: Moshi,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) {

    // Removes the stored screen and document popups of the given screen.
    private suspend fun deletePopups(screen: Screen) {
        database.screenPopupDao().deletePopupsByScreen(screen.value)
        database.docPopupDao().deleteByScreen(screen.value)
    }

    /**
     * Stored popups for the screen are replaced only inside sequenceFlatMapSuspend, so old rows are
     * deleted and new ones written after getPopups returns a response.
     */
    suspend fun fetchPopups(screen: Screen) = api
        .getPopups(screen.value)
        .sequenceFlatMapSuspend { response ->
            // One transaction: the feed reads the old set or the new one, never the emptied table
            // between them (its popups are fetched twice as it first attaches).
            database.withTransaction {
                deletePopups(screen)
                // Converting popups with Moshi runs on the io dispatcher. Screen popups are inserted
                // before document popups are converted.
                val screenPopups = withContext(coroutineDispatcherProvider.io()) {
                    response.popups
                        .filterIsInstance<ScreenPopup>()
                        .map { popup -> popup.toPopupData(screen, moshi) }
                }
                // The rows were deleted first, so stale popups for this screen never mix with the new
                // set.
                database.screenPopupDao().insertPopups(screenPopups)

                val docPopups = withContext(coroutineDispatcherProvider.io()) {
                    response.popups
                        .filterIsInstance<DocPopup>()
                        .map { popup -> popup.toPopupData(screen, moshi) }
                }
                database.docPopupDao().insert(docPopups)
            }
        }
}
