/*
 * Fetches the email from the API and stores it with updateEmail through sequenceFlatMapSuspend,
 * returning that combined result.
 */
package app.custompopup

import api2.ApiService
import app.core.UserInfoRepository
import either.map
import either.sequenceFlatMapSuspend

class EmailSyncer(
    private val api: ApiService,
    private val userController: UserInfoRepository
) {
    suspend fun syncEmail() = api.getEmail()
        .map { it.email }
        .sequenceFlatMapSuspend { userController.updateEmail(it) }
}
