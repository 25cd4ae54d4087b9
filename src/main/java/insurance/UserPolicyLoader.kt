package insurance

import core.buildSignedUrl
import app.core.UserInfoRepository

class UserPolicyLoader(
    private val userController: UserInfoRepository
) {

    /**
     * Signs the given url with the current user's credentials.
     */
    suspend fun loadPolicies(insuranceUrl: String): String =
        buildSignedUrl(userController.loadCurrentUser(), insuranceUrl)

}
