package core

import android.net.Uri
import user.UserProfile

/** The app's own links: the syredex scheme, and https on app.example and its subdomains. */
private const val APP_SCHEME = "syredex"
private const val APP_HOST = "app.example"

/** The host the app's links had before app.example; DeepLinkRouter rewrites it to APP_HOST. */
private const val LEGACY_HOST = "partner.example"

/** The link-shortener host whose links are resolved by the app that handles them (see NotificationTestActivity). */
private const val SHORT_LINK_HOST = "deeplinks.example"

/** Pages under this path are documents, shown in the app's own web screen. */
private const val DOCUMENTS_PATH = "/static/documents/"

private fun String?.isHostOrSubdomainOf(host: String): Boolean =
    this != null && (equals(host, ignoreCase = true) || endsWith(".$host", ignoreCase = true))

val Uri.isAppScheme: Boolean
    get() = scheme == APP_SCHEME

val Uri.isHttpsUri: Boolean
    get() = scheme.equals("https", ignoreCase = true)

val Uri.isAppHost: Boolean
    get() = host.isHostOrSubdomainOf(APP_HOST)

val Uri.isSecureLegacyUri: Boolean
    get() = isHttpsUri && host.isHostOrSubdomainOf(LEGACY_HOST)

/** A link that is not a web page (mailto:, tel:, market: ...) or a short link goes to the app that handles it. */
val Uri.opensExternally: Boolean
    get() = opensExternally(this)

fun opensExternally(uri: Uri): Boolean {
    val scheme = uri.scheme?.lowercase() ?: return false
    return (scheme != "http" && scheme != "https" && scheme != APP_SCHEME) || uri.host.isHostOrSubdomainOf(SHORT_LINK_HOST)
}

fun opensInternally(uri: Uri): Boolean = uri.path?.startsWith(DOCUMENTS_PATH) == true

/**
 * The url as the user's web pages open it. Nothing in the app puts the user's credentials on a
 * url (HttpInterceptor sends them as headers), so the url goes on unchanged.
 */
@Suppress("UNUSED_PARAMETER")
fun buildSignedUrl(user: UserProfile, url: String): String = url
