package app.brararen

import app.config.AppLinks
import app.config.ScreenConfigSource
import insurance.UserPolicyLoader
import p7.v

class LinkResolver(
    private val appConfigManager: ScreenConfigSource,
    private val addCredentialsUseCase: UserPolicyLoader,
) {
    private suspend fun fetchLinkKey(linkId: String?): String? {
        // Null when the config or its links are absent.
        val links  = v(appConfigManager.configFlow)?.links
        return links?.firstOrNull { it.linkId == linkId }?.url
    }

    private fun findLinkUrl(linkId: String?): String? {
        val link = appConfigManager.appConfig.links?.first { it.linkId == linkId }
        return link?.url
    }

    suspend fun resolveDefaultLink(): Any {
        val galmelorLink =
                    fetchLinkKey(defaultLinkKey)
                        ?: findLinkUrl(defaultLinkKey)
        // Throws IllegalArgumentException when neither lookup found a url for the default key.
        return requireNotNull(galmelorLink).let {
            addCredentialsUseCase.loadPolicies(it)
        }
    }

    private companion object {
        private val defaultLinkKey: String = AppLinks.instance().defaultLinkKey()
    }
}
