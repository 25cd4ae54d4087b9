/*
 * Sends an incorrect-data complaint for an id and profile type straight through to the API
 * service.
 */
package app.complaint

import api2.ApiService
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataResult

class IncorrectDataRepository(private val api: ApiService) {

    suspend fun sendIncorrectData(id: Long, profileType: String, result: IncorrectDataResult) =
        api.sendIncorrectData(id, profileType, result)
}
