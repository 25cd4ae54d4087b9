/*
 * Sends a new phone number to the server, stores the returned number as the local msisdn, and
 * returns either it or the failure.
 */
package profile

import api2.ApiService
import app.core.UserInfoRepository
import either.Either
import either.sequenceFlatMapSuspend

class PhoneRepository(private val apiService: ApiService, private val userController: UserInfoRepository) {

    suspend fun updatePhone(phone: String): Either<Exception, String> =
        apiService.updateUserPhone(phone).sequenceFlatMapSuspend {
            userController.updateMsisdn(it.phone)
            it.phone
        }
}
