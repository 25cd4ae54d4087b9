/*
 * Adds an INN to the profile document. It builds request parameters from the non-null fields,
 * fetches the profile document, posts the INN against that document's id, then hands the returned
 * INN to the local INN dao. Each step runs on the previous step's success, and the result is an
 * Either holding either the Inn or the failure.
 */
package ru.syredex.android.taxes.add.inn

import api2.ApiService
import either.Either
import either.flatMapSuspend
import either.sequenceFlatMapSuspend
import profile.repository.ProfileDocumentRepository
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Inn

class AddInnUseCase(
    private val apiService: ApiService,
    private val database: Database,
    private val getOrCreateProfileDocumentUseCase: ProfileDocumentRepository
) {

    class InnRequest(
        val number: String,
        val name: String? = null,
        val surname: String? = null,
        val patronymic: String? = null
    )

    /**
     * For example, InnRequest("123456789012") sends only the "inn" key, because the name fields
     * default to null and are filtered out.
     */
    suspend fun addInn(request: InnRequest): Either<Exception, Inn> {
        return mapOf(
            "inn" to request.number,
            "name" to request.name,
            "surname" to request.surname,
            "patronymic" to request.patronymic
        )
            // only filled fields are sent
            .filterValues { it != null }.mapValues { it.value!! }
            .let { params ->
                getOrCreateProfileDocumentUseCase.fetchDocument()
                    .flatMapSuspend { document ->
                        apiService.addInn(document.id, params)
                    }
                    .sequenceFlatMapSuspend { innResponse ->
                        innResponse.inn.also { inn ->
                            database.innDao().removeExistingEntries(arrayOf(inn.toEntity()))
                        }
                    }
            }
    }
}
