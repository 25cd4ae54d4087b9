/*
 * Loads a server-defined bottom popup for a screen and shows each popup id only if it has not been
 * recorded before. fetchCustomPopup chains Either steps: a missing popup or an already-recorded id
 * both turn into a NoBannerException failure. Otherwise the popup becomes dialog data with its
 * items sorted by position, and its id is appended to a JSON list kept in preferences. Reading and
 * writing that list run on the IO dispatcher.
 */
package app.custompopup

import api2.ApiService
import api2.NoBannerException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.core.PreferencesManager
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import either.Either
import either.flatMap
import either.flatMapSuspend
import either.map
import either.onSuccessSuspend
import kotlinx.coroutines.withContext
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.main.popup.CustomBottomDialogFragment
import ru.syredex.android.main.popup.item.BasePopupItem

class CustomPopupRepository(
    private val api: ApiService,
    private val preferencesManager: PreferencesManager,
    private val moshi: Moshi,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    // Ids of popups already shown are kept in preferences as a JSON list.
    private suspend fun isPopupIdStored(id: Long): Boolean = withContext(coroutineDispatcherProvider.io()) {
        val idsString = preferencesManager.getString(PREF_KEY_POPUP_IDS)
        // An empty preference string means no id has been saved yet, so nothing counts as shown.
        if (idsString.isEmpty()) false else {
            val idsList = moshi.adapter<List<Long>>(
                Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
            ).fromJson(idsString)
            // If fromJson yields null, orEmpty treats it as an empty list, so the id is reported
            // as not stored.
            idsList.orEmpty().contains(id)
        }
    }

    private suspend fun saveCustomPopupId(id: Long) = withContext(coroutineDispatcherProvider.io()) {
        val idsString = preferencesManager.getString(PREF_KEY_POPUP_IDS)
        // Ids are appended without a duplicate check. For example, a stored "[3,7]" with id 9
        // becomes "[3,7,9]", and an empty preference with id 9 becomes "[9]".
        val idsList = if (idsString.isEmpty()) listOf(id) else {
            moshi.adapter<List<Long>>(
                Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
            ).fromJson(idsString).orEmpty().toMutableList().apply {
                add(id)
            }
        }
        val updatedIdsString = moshi.adapter<List<Long>>(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
        ).toJson(idsList)
        preferencesManager.putString(PREF_KEY_POPUP_IDS, updatedIdsString)
        Unit
    }

    // Loads the popup for the screen, skips one that was already shown and remembers the returned one.
    suspend fun fetchCustomPopup(
        screen: Screen
    ): Either<Exception, CustomBottomDialogFragment.Data> {
        // The id is saved only in the final success step, so a failed request, a missing popup or
        // an already-seen popup records nothing.
        return api.getCustomPopup(screen.value)
            .flatMap { container ->
                container.customPopup?.let { Either.Success(it) } ?: Either.Failure(NoBannerException())
            }
            .flatMapSuspend { popup ->
                if (isPopupIdStored(popup.id)) Either.Failure(NoBannerException())
                else Either.Success(popup)
            }
            .map { popup ->
                CustomBottomDialogFragment.Data(
                    popup.id,
                    popup.closeIconColor,
                    popup.backgroundColor,
                    popup.title,
                    popup.titleColor,
                    popup.items.sortedBy { it.position }.map(BasePopupItem::toParcelable)
                )
            }
            .onSuccessSuspend { data -> saveCustomPopupId(data.id) }
    }

    companion object {
        /**
         * Preference key under which the JSON list of shown popup ids is stored.
         */
        private const val PREF_KEY_POPUP_IDS = "custom_popup_ids"
    }
}
