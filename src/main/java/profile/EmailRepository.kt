/*
 * Sends a new email to the server, then stores the email the server returns in the local user info
 * and returns either that email or the failure.
 */
package profile

import api2.ApiService
import app.core.UserInfoRepository
import either.Either
import either.sequenceFlatMapSuspend

class EmailRepository(
    private val apiService: ApiService,
    private val userController: UserInfoRepository
) {
    suspend fun updateEmail(email: String): Either<Exception, String> {
        return apiService.updateEmail(email).sequenceFlatMapSuspend {
            userController.updateEmail(it.email)
            it.email
        }
    }
}
