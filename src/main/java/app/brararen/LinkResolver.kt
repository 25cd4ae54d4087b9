/*
 * Looks up the URL configured for the default link key and passes it to the policy loader,
 * returning whatever that loader produces.
 */
package app.brararen

import app.config.AppLinks
import app.config.ScreenConfigSource
import insurance.UserPolicyLoader
import app.common.findLinkUrl
import app.common.findLinkUrlOrThrow

class LinkResolver(
    private val appConfigManager: ScreenConfigSource,
    private val addCredentialsUseCase: UserPolicyLoader,
) {

    suspend fun resolveDefaultLink(): Any {
        // findLinkUrl is tried first; only when it gives null is findLinkUrlOrThrow called with
        // the same key.
        val galmelorLink =
                    appConfigManager.findLinkUrl(defaultLinkKey)
                        ?: appConfigManager.findLinkUrlOrThrow(defaultLinkKey)
        return requireNotNull(galmelorLink).let {
            addCredentialsUseCase.loadPolicies(it)
        }
    }

    private companion object {
        private val defaultLinkKey: String = AppLinks.instance().defaultLinkKey()
    }
}
