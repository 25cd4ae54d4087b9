/*
 * Saves a passport by building a field map from Params, fetching the profile document from the
 * repository, and posting the fields under that document's id. It then stores the returned
 * passport locally. Either carries the result, so each step runs only after the previous one
 * succeeded, and failures are passed to UiUtils.ignoreError.
 */
package profile.passport

import profile.repository.ProfileDocumentRepository
import either.Either
import either.flatMapSuspend
import either.onFailureSuspend
import either.sequenceFlatMapSuspend
import api2.ApiService
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Passport
import app.common.UiUtils

/**
 * Use case для сохранения паспорта.
 * Отправляет данные на сервер и обновляет локальную БД.
 */
class SavePassportUseCase(
    private val api: ApiService,
    private val database: Database,
    private val getOrCreateProfileDocumentUseCase: ProfileDocumentRepository
) {

    data class Params(
        val surname: String,
        val name: String,
        val patronymic: String,
        val birthday: String,
        val number: String
    )

    /**
     * Сохраняет паспорт в DB
     */
    private suspend fun savePassportToDatabase(passport: Passport) {
        /**
         * The single passport is wrapped in an array because the DAO method takes a batch.
         */
        database.passportDao().savePassports(arrayOf(passport.toEntity()))
    }

    suspend fun createPassportDocument(params: Params): Either<Exception, Passport> {
        // Whitespace is stripped from the number, and an empty string is sent if removeWhitespace
        // yields null.
        val fields = mapOf(
            "surname" to params.surname,
            "name" to params.name,
            "patronymic" to params.patronymic,
            "birthday" to params.birthday,
            "number" to UiUtils.removeWhitespace(params.number).orEmpty()
        )

        return getOrCreateProfileDocumentUseCase
            .fetchDocument()
            .flatMapSuspend {
                api.addPassport(
                    id = it.id,
                    params = fields
                )
            }.sequenceFlatMapSuspend {
                val passport = it.passport
                // The local save finishes before the passport becomes the success value.
                savePassportToDatabase(passport)
                passport
            }.onFailureSuspend {
                UiUtils.ignoreError(it)
            }
    }
}
