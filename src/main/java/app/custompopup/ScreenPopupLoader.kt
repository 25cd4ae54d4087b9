/*
 * Reads a screen's stored screen popups and document popups concurrently, then returns the first
 * screen popup unless it was already shown, plus each unshown document popup.
 */
package app.custompopup

import app.popup.data.DocPopupEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import popup.storage.PopupEntity
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.utils.Screen

class ScreenPopupLoader(private val database: Database) {

    data class Data(
        val screenPopup: PopupEntity?,
        val docPopups: List<DocPopupEntity>,
    )

    suspend fun loadScreenPopups(screen: Screen) = coroutineScope {
        val screenPopupDeferred = async {
            database.screenPopupDao().getPopupsByScreen(screen.value)
        }

        val docPopupsDeferred = async {
            database.docPopupDao().getByScreen(screen.value)
        }

        /**
         * Only the first row is considered, so if it was shown the result holds null even when
         * later rows are unshown.
         */
        val screenPopup = screenPopupDeferred.await().getOrNull(0)
            ?.takeUnless { it.isShown }

        Data(
            screenPopup = screenPopup,
            docPopups = docPopupsDeferred.await().filterNot { it.isShown },
        )
    }
}
