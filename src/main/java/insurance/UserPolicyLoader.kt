package insurance

import common.buildSignedUrl
import app.core.UserInfoRepository

class UserPolicyLoader(
    private val userController: UserInfoRepository
) {

    /**
     * Turns the current user's data into a signed URL for the given transport id.
     */
    suspend fun loadPolicies(id: String) = userController.loadCurrentUser()
        .buildSignedUrl(transportId = id)

}
