/*
 * Fetches the user from the API, saves its phone through updateMsisdn, and returns the phone
 * through sequenceFlatMapSuspend.
 */
package app.custompopup

import api2.ApiService
import app.core.UserInfoRepository
import either.sequenceFlatMapSuspend

class UserSyncer(
    private val api: ApiService,
    private val userController: UserInfoRepository
) {
    suspend fun syncUser() = api.getUser()
        .sequenceFlatMapSuspend {
            val phone = it.phone
            userController.updateMsisdn(phone)
            phone
        }
}
