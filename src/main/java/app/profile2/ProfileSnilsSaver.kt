/*
 * Saves a SNILS to the user's profile document: it fetches or creates that document, posts the
 * number with any given name parts to the API, then stores the returned Snils in the local
 * database and yields it.
 */
package app.profile2

import api2.ApiService
import either.flatMapSuspend
import either.sequenceFlatMapSuspend
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import profile.repository.ProfileDocumentRepository
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Snils

class ProfileSnilsSaver(
        coroutineDispatcherProvider: CoroutineDispatcherProvider2,
        private val apiService: ApiService,
        private val database : Database,
        private val getOrCreateProfileDocumentUseCase: ProfileDocumentRepository
) {
    /**
     * Only snils is required; a null name part is left out of the request rather than sent as
     * null.
     */
    data class Params(
            val snils: String,
            val surname: String?,
            val name: String?,
            val patronymic: String?
    )

    suspend fun saveProfileDocument(params: Params) =
            getOrCreateProfileDocumentUseCase.fetchDocument()
                .flatMapSuspend { document ->
                    // Only the fields that are set are sent
                    apiService.addSnils(document.id, mapOf(
                            "snils" to params.snils,
                            "surname" to params.surname,
                            "name" to params.name,
                            "patronymic" to params.patronymic
                    ).filterValues { it != null }.mapValues { it.value!! })
                }.sequenceFlatMapSuspend {
                    // The value comes from the API response, not from params, so the stored copy
                    // is whatever the server returned.
                    val snils = it.snils
                    saveSnils(
                            snils
                    )
                    snils
                }

    private suspend fun saveSnils(snils: Snils) {
        database.snilsDao().insert(arrayOf(snils.toEntity()))
    }
}
