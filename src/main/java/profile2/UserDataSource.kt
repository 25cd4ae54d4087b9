/*
 * Exposes UserInfoRepository's current-user load as a suspend function.
 */
package profile2

import app.core.UserInfoRepository

class UserDataSource(private val userController: UserInfoRepository) {

    suspend fun fetchUser() = userController.loadCurrentUser()
}
