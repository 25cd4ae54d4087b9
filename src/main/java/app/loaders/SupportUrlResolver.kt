/*
 * Builds the URL for a support topic. The topic's url is looked up through findLinkUrl, and a
 * SupportRequest also gets query parameters. Callers receive the result of passing that URL to
 * UserPolicyLoader.loadPolicies. Each topic takes its url from AppLinks when the object or
 * instance is created.
 */
package app.loaders

import android.net.Uri
import app.common.findLinkUrl
import app.common.findLinkUrlOrThrow
import app.config.AppLinks
import app.config.ScreenConfigSource
import insurance.UserPolicyLoader

class SupportUrlResolver(
    private val appConfigManager: ScreenConfigSource,
    private val addCredentialsUseCase: UserPolicyLoader,
) {

    sealed interface SupportTopic {

        val url: String

        data object Faq : SupportTopic {
            override val url: String = AppLinks.getInstance().faq()
        }

        data object Notifications : SupportTopic {
            override val url: String = AppLinks.getInstance().notifications()
        }

        data class SupportRequest(
            val creationPoint: PaymentErrorCode,
            val content: String?,
        ) : SupportTopic {
            override val url: String = AppLinks.getInstance().createTicket()
        }

        data object Support : SupportTopic {
            override val url: String = AppLinks.getInstance().chat()
        }
    }

    suspend fun resolveSupportUrl(
        topic: SupportTopic,
    ): String {

        var url = appConfigManager
            .findLinkUrl(topic.url)
        // If findLinkUrl gives null, findLinkUrlOrThrow is tried; if that also returns null,
        // requireNotNull throws IllegalArgumentException.
        if (url == null) {
            url = requireNotNull(appConfigManager.findLinkUrlOrThrow(topic.url))
        }

        if (topic is SupportTopic.SupportRequest) {
            url = appendSupportParams(url, topic)
        }

        return addCredentialsUseCase.loadPolicies(
            insuranceUrl = url,
        )
    }

    private fun appendSupportParams(
        url: String,
        topic: SupportTopic.SupportRequest,
    ) : String {
        // A null content appends only creationPoint, set to creationPoint.value. A non-null
        // content, even an empty one, adds a second content parameter. Uri.Builder encodes both
        // values.
        val uri = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(
                "creationPoint",
                topic.creationPoint.value
            )

        if (topic.content != null) {
            uri.appendQueryParameter(
                "content",
                topic.content,
            )
        }

        return uri.build().toString()
    }
}
