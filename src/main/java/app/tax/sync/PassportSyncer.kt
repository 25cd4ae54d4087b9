/*
 * Sends a passport's non-blank fields to the API. The passport in the response is saved to the
 * local database, then tax data and widgets are refreshed. These follow-up steps run inside
 * mapSuspend on the API result.
 */
package app.tax.sync

import api2.ApiService
import app.bonus.WidgetListRepository
import app.common.DateUtils
import app.common.UiUtils
import app.profile4.TaxPreloadRepository
import either.map
import either.Either
import either.mapSuspend
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Passport

class PassportSyncer(
    private val api: ApiService,
    private val database: Database,
    private val taxSyncModel: TaxPreloadRepository,
    private val widgetSyncModel: WidgetListRepository,
) {
    data class Params(
        val passport: Passport
    )

    /**
     * Example: an empty patronymic is dropped, and a number "12 34" is sent as "1234".
     */
    suspend fun syncPassport(params: Params): Either<Exception, Passport> = run {
        val passport = params.passport

        // Blank fields are left out of the request
        val request = mapOf(
            "surname" to passport.surname,
            "name" to passport.name,
            "patronymic" to passport.patronymic,
            "birthday" to formatBirthday(passport.birthday),
            "number" to UiUtils.removeWhitespace(passport.number).orEmpty()
        ).filterValues { it.isNotBlank() }

        /**
         * The input passport's id picks the record, but the response's passport is the one that is
         * stored.
         */
        api.updatePassport(passport.id, request)
            .map { it.passport }
            .mapSuspend {
                // Order is fixed: save, then tax refresh, then widget update.
                savePassport(it)
                taxSyncModel.refresh()
                widgetSyncModel.updateWidgets()
            }
    }

    /**
     * Wraps the single entity in a one-element array for the DAO call.
     */
    private suspend fun savePassport(passport: Passport) {
        database.passportDao().filterPassports(arrayOf(passport.toEntity()))
    }

    /**
     * With the dd.MM.yyyy pattern, 1 February 1990 becomes "01.02.1990".
     */
    private fun formatBirthday(value: Long): String =
        DateUtils.formatMillis(value, "dd.MM.yyyy")
}
