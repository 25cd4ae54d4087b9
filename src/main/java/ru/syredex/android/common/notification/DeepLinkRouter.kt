/*
 * Turns an incoming link string into an ordered list of Intents that the caller starts as a back
 * stack. The first Intent usually opens a main tab, and the later ones open detail screens above
 * it. decodeLink is the only entry point for this: it sorts the link by scheme and host, then
 * hands it to a builder. Each builder reads the link's query parameters and consumes its path
 * segments from one shared iterator, so later segments choose deeper screens. Bottom screens are
 * skipped when navigationHelper reports itself cached, and the list can finally be replaced by
 * navigationHelper's transformer.
 */
package ru.syredex.android.common.notification

import user.UserProfile
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.core.os.bundleOf
import app.common.FlavorProvider
import app.common.UrlOpener
import core.buildSignedUrl
import core.isAppHost
import core.isAppScheme
import core.isHttpsUri
import core.isSecureLegacyUri
import app.common.logMessage
import core.opensExternally
import core.opensInternally
import app.common.startsWithHttp
import app.menu.DocumentType
import app.carbox.MapState
import app.lifecycle.ProviderConfig
import navigation.Navigator
import ru.syredex.android.R
import ru.syredex.android.camera_map.CameraMapActivity
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.common.contact.ContactFormActivity
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.common.ui.webview.FullscreenWebViewActivity
import ru.syredex.android.communal.CommunalActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.ZenneRoActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.galmelor.policy.ShowPolicyActivity
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.ProfileMenuActivity
import ru.syredex.android.profile.sts.DalviLinActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.settings.SettingsActivity
import ru.syredex.android.storiesfullscreen.FullscreenStoriesActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.add.inn.AddInnActivity
import ru.syredex.android.taxes.add.passport.AddPassportActivity
import ru.syredex.android.taxes.add.snils.AddSnilsActivity
import ru.syredex.android.taxes.details.TaxDetailsActivity
import ru.syredex.android.taxes.ndflka.landing.NdflkaLandingActivity
import ru.syredex.android.taxes.ndflka.signin.NdflkaSignInActivity
import ru.syredex.android.uin.RenbeLixActivity
import app.format.AmountFormatter
import ui.text.stripPrefixAndSuffix

/**
 * DeepLink/external link router.
 * Decodes an incoming link into an ordered list of [Intent]s (the back stack).
 */
class DeepLinkRouter(
    private val context: Context,
    private val flavorProvider: FlavorProvider,
    private val navigationHelper: ProviderConfig,
    private val gasStationsDiskStorage: MapState,
    private val navigator: Navigator.CommonNavigator,
    private val stringProvider: AmountFormatter,
) {

    companion object {

        /**
         * Only the text "true", in any letter case, gives true; a missing parameter or any other
         * value gives false. This flag is passed to every tab Intent built for the link.
         */
        private fun isClearScreensStack(deepLink: Uri): Boolean {
            return java.lang.Boolean.parseBoolean(deepLink.getQueryParameter("clear_screens_stack"))
        }

    }

    /**
     * The link counts as foreign when it has no "userId" parameter, when that parameter is blank,
     * or when it differs from the current user's id compared as text. For example, userId=42
     * matches only the string "42", so "042" counts as a mismatch.
     */
    private fun isUserIdMismatch(deepLink: Uri, userId: Int): Boolean {
        val deepLinkUserId = deepLink.getQueryParameter("userId")

        return deepLinkUserId.isNullOrBlank() || deepLinkUserId != userId.toString()
    }

    /**
     * Compares the host exactly against four fixed hosts, and a link without a host never matches.
     * createLinkIntents checks this before isKnownPath, so a known host takes priority over a
     * known path.
     */
    private fun isKnownAppHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        return host == "galmelor.app.example" ||
            host == "finance.app.example" ||
            host == "communications.app.example" ||
            host == "insurance.app.example"
    }

    /**
     * Uses prefix tests on the raw path, so "/a/fine" also matches "/a/finelist" and "/app" also
     * matches "/appx". createFineOrTaxLinks then looks at whole segments, and a prefix-only match
     * like "/appx" can end up producing no Intents.
     */
    private fun isKnownPath(uri: Uri): Boolean {
        val path = uri.path ?: return false
        return path.startsWith("/a/finelist") ||
            path.startsWith("/a/fine") ||
            path.startsWith("/a/taxlist") ||
            path.startsWith("/a/tax") ||
            path.startsWith("/app")
    }

    /**
     * Returns null when navigationHelper.isCached is true, so the bottom main screen is left out.
     * Every caller either filters nulls or passes the list on to a filtering step.
     */
    private fun createMainIntent(deepLinkData: Bundle, clearStack: Boolean): Intent? {
        return when {
            !navigationHelper.isCached -> MainActivity.createIntent(context, extras = wrapExtras(deepLinkData), forceClearStack = clearStack)
            else -> null
        }
    }

    /**
     * Always opens the fines tab, and the caller's bundle is nested by wrapExtras. This is the
     * bottom screen for every fine and fine-list link.
     */
    private fun createFinesIntent(deepLinkData: Bundle, clearStack: Boolean): Intent {
        return MainActivity.createIntent(context, "tag_fines", extras = wrapExtras(deepLinkData), forceClearStack = clearStack)
    }

    /**
     * Sends links with a known host to the host-specific builder, and links with a known path to
     * the fine/tax builder. Anything else falls back to the default tab with a trusted web view on
     * top.
     */
    private fun createLinkIntents(additionalData: Bundle, deepLink: Uri, userId: Int): List<Intent?> = when {
        isKnownAppHost(deepLink) ->
            createGalmelorLinks(additionalData, deepLink, userId)
        isKnownPath(deepLink) ->
            createFineOrTaxLinks(additionalData, deepLink, userId)
        else ->
            createFallbackLinks(additionalData, deepLink)
    }

    /**
     * Produces two screens: the flavor's default tab, possibly null, with the whole link opened in
     * TrustedWebViewActivity on top of it.
     */
    private fun createFallbackLinks(additionalData: Bundle, deepLink: Uri): List<Intent?> {
        return listOf(
            createDefaultIntent(additionalData, isClearScreensStack(deepLink)),
            createTrustedWebIntent(additionalData, deepLink.toString()),
        )
    }

    /**
     * Flavor checks run in a fixed order: taxes first, then webview, otherwise fines. In the
     * webview flavor the result is null whenever createMainIntent skips the main screen.
     */
    private fun createDefaultIntent(deepLinkData: Bundle, clearStack: Boolean): Intent? {
        return when {
            flavorProvider.isTaxesFlavor() -> createTaxDeeplinkIntent(deepLinkData, clearStack = clearStack)
            flavorProvider.isWebviewFlavor() -> createMainIntent(deepLinkData, clearStack)
            else -> createFinesIntent(deepLinkData, clearStack)
        }
    }

    /**
     * The link is handed to MainActivity as an extra instead of being opened here. This is used by
     * decodeLink for links that are neither app-host nor secure-legacy links.
     */
    private fun createWebUrlIntent(deepLinkData: Bundle, link: String, clearStack: Boolean): Intent {
        val extras = wrapExtras(deepLinkData)
        extras.putString("EXTRA_NOTIFICATION_WEB_URL", link)
        return MainActivity.createIntent(context, extras = extras, forceClearStack = clearStack)
    }

    /**
     * The share text is the "url" parameter when it is present, otherwise the share_app_title
     * resource read through context. The tab is chosen from the build flavor, and the clear-stack
     * flag follows the link.
     */
    private fun createShareIntent(deepLinkData: Bundle, deepLink: Uri, isClearStack: Boolean): Intent? {
        val shareText = deepLink.getQueryParameter("url") ?: context.getString(R.string.share_app_title)

        val tag = if (flavorProvider.isTaxesFlavor()) "tag_taxes" else "tag_fines"
        val extras = wrapExtras(deepLinkData)
        extras.putAll(bundleOf("EXTRA_NOTIFICATION_SHARE_LINK" to shareText))
        return MainActivity.createIntent(context, tag, extras = extras, forceClearStack = isClearStack)
    }

    /**
     * Unlike createShareIntent, the text here always comes from stringProvider, and the tab
     * depends on "type" being exactly "taxes". This Intent never clears the screen stack.
     */
    private fun createShareTypeIntent(deepLinkData: Bundle, deepLink: Uri): Intent? {
        val shareText = stringProvider.getString(R.string.share_app_title)
        val isTaxesLink = deepLink.getQueryParameter("type") == "taxes"
        val tag = when (isTaxesLink) {
            true -> "tag_taxes"
            else -> "tag_fines"
        }

        val extras = wrapExtras(deepLinkData)
        extras.putAll(bundleOf("EXTRA_NOTIFICATION_SHARE_LINK" to shareText))
        return MainActivity.createIntent(context, tag, extras = extras, forceClearStack = false)
    }

    /**
     * The user check runs first. A link issued to another user, or with no userId, goes to
     * createPaymentLinks; otherwise opensInternally decides between the document preview and the
     * per-host web screens.
     */
    private fun createGalmelorLinks(additionalData: Bundle, deepLink: Uri, userId: Int): List<Intent?> {
        return when {
            isUserIdMismatch(deepLink, userId) -> createPaymentLinks(additionalData, deepLink)
            opensInternally(deepLink) -> createDocumentPreviewLinks(additionalData, deepLink)
            else -> createExternalWebLinks(additionalData, deepLink)
        }
    }

    /**
     * Opens the taxes tab. Callers that pass no document number or registration flag get the
     * defaults written into the extras, so both keys are always present.
     */
    private fun createTaxDeeplinkIntent(
        deepLinkData: Bundle,
        docNumber: String = "",
        isRegistrationFlow: Boolean = false,
        clearStack: Boolean,
    ): Intent {
        val extras = wrapExtras(deepLinkData)
        extras.putAll(
            bundleOf(
                "extra_deeplink_doc_number" to docNumber,
                "extra_is_registration_flow" to isRegistrationFlow,
            ),
        )

        return MainActivity.createIntent(context, "tag_taxes", extras = extras, forceClearStack = clearStack)
    }

    /**
     * Handles links whose host is "app". The first path segment picks a branch, and each
     * sub-builder keeps reading the same iterator for deeper segments. The nulls are removed only
     * once, at the end.
     */
    private fun createAppLinks(deepLinkData: Bundle, deepLink: Uri, user: UserProfile): List<Intent?> {
        val links = mutableListOf<Intent?>()
        // This single iterator is passed down to the builders, and each call to next() consumes a
        // segment for every later reader. Reading it in any other order would shift which segment
        // each builder sees.
        val pathSegments = deepLink.pathSegments.iterator()
        // Maps each parameter name to its decoded value, where Uri.getQueryParameter returns the
        // first value of a repeated key. A parameter written without a value maps to an empty
        // string rather than null.
        val params = deepLink.queryParameterNames.associateWith { deepLink.getQueryParameter(it) }
        val clearScreensStack = isClearScreensStack(deepLink)
        if (pathSegments.hasNext()) {
            when (pathSegments.next()) {
                "services" -> {
                    links += createServicesLinks(deepLinkData, pathSegments, clearScreensStack)
                }
                "camera_map" -> {
                    links += createDefaultIntent(deepLinkData, clearScreensStack)
                    links += CameraMapActivity.createIntent(context)
                }
                "widgetlist" -> {
                    links += createFeedIntent(deepLinkData, clearScreensStack)
                }
                "communications", "notifications" -> {
                    links += createNotificationsLinks(deepLinkData, deepLink, user, clearScreensStack)
                }
                "finelist" -> {
                    links += createFineListLinks(pathSegments, params, deepLinkData)
                }
                "communal" -> {
                    links += createCommunalLinks(deepLinkData, clearScreensStack)
                }
                "finance" -> {
                    links += createFinanceWebIntent(deepLinkData, deepLink, user, clearScreensStack)
                }
                "insurance" -> {
                    links += createInsuranceIntent(deepLinkData, deepLink, user, clearScreensStack)
                }
                "taxlist" -> {
                    links += createTaxListLinks(pathSegments, params, deepLinkData, clearScreensStack)
                }
                "registration" -> {
                    links += createRegistrationIntent(pathSegments, params, deepLinkData)
                }
                "profile" -> {
                    links += createProfileLinks(pathSegments, params, deepLinkData, clearScreensStack)
                }
                "ndflka_landing" -> {
                    links += createNdflkaLandingLinks(deepLinkData, clearScreensStack)
                }
                "ndflka_signin" -> {
                    links += createNdflkaSignInLinks(pathSegments, deepLinkData, clearScreensStack)
                }
                "fuel" -> {
                    links += createMainIntent(deepLinkData, clearScreensStack)
                    links += createFuelLinks(pathSegments, deepLinkData)
                }
                "calendar" -> {
                    links += createMainIntent(deepLinkData, clearScreensStack)
                    // Opens the calendar through the navigator immediately, while decoding runs,
                    // so only the main screen (or nothing, when cached) comes back in the list.
                    navigator.openCalendarScreen(deepLinkData)
                }
                "help" -> {
                    links += createHelpLinks(deepLinkData, clearScreensStack)
                }
                "show_policy" -> {
                    links += createPolicyLinks(deepLink, deepLinkData, clearScreensStack)
                }
                "webview" -> {
                    links += createWebviewLinks(deepLinkData, deepLink, clearScreensStack)
                }
                "contact_form" -> {
                    links += createContactFormLinks(deepLinkData, clearScreensStack)
                }
                "fullscreen_stories" -> {
                    links += createStoriesLinks(params, deepLinkData, clearScreensStack)
                }
                "shareApp" -> {
                    links += createShareTypeIntent(deepLinkData, deepLink)
                }
                "share" -> {
                    links += createShareIntent(deepLinkData, deepLink, clearScreensStack)
                }
                "webview_modal" -> {
                    val url = deepLink.getQueryParameter("url")
                    // The main screen is added only when the helper is not cached, even though
                    // createMainIntent already returns null in that case.
                    if (!navigationHelper.isCached) {
                        links += createMainIntent(deepLinkData, clearScreensStack)
                    }
                    if (url != null) {
                        // Like "calendar", this navigates directly as a side effect, and only when
                        // a "url" parameter is present. The returned list holds at most the main
                        // screen.
                        navigator.openUserNotifications(url)
                    }
                }
                else -> links += createDefaultIntent(deepLinkData, clearScreensStack)
            }
        } else {
            links += createDefaultIntent(deepLinkData, clearScreensStack)
        }
        // Removes the nulls that come from createMainIntent, createStoriesIntent and the optional
        // profile screens, so the caller receives only real Intents.
        return links.filterNotNull()
    }

    /**
     * Each flag consumes one more segment, so position matters:
     * "settings/notification/push_details/ask_permission" sets all three flags.
     * "settings/push_details" sets none of them, because the first check consumes "push_details"
     * and fails, which leaves nothing for the second check.
     */
    private fun createSettingsIntent(pathSegments: Iterator<String>, deepLinkData: Bundle): Intent {
        val openNotifications = pathSegments.hasNext() && pathSegments.next() == "notification"
        val openPushDetails = pathSegments.hasNext() && pathSegments.next() == "push_details"
        val askNotificationsPermission = pathSegments.hasNext() && pathSegments.next() == "ask_permission"
        return SettingsActivity.createIntent(
            context,
            additionalData = deepLinkData,
            isOpenNotificationSettings = openNotifications,
            isOpenPushDetails = openPushDetails,
            isAskForNotificationsPermissions = askNotificationsPermission,
        )
    }

    /**
     * Builds two screens: the feed tab as the bottom screen, with the profile menu on top.
     */
    private fun createHelpLinks(deepLinkData: Bundle, clearScreensStack: Boolean): List<Intent?> {
        return listOf(
            createFeedIntent(deepLinkData, clearScreensStack),
            ProfileMenuActivity.createIntent(context),
        )
    }

    /**
     * A "car_id" that is not a number becomes null, not an error. A following "dl" segment selects
     * the driver-licence tab, and any other segment is consumed and ignored.
     */
    private fun createRegistrationIntent(pathSegments: Iterator<String>, params: Map<String, String?>, deepLinkData: Bundle): Intent {
        val carId = params["car_id"]?.toLongOrNull()
        val number = params["vehicle_number"]
        val region = params["vehicle_region"]
        val isDriverLicense = pathSegments.hasNext() && pathSegments.next() == "dl"
        return RegistrationActivity.createIntent(
            context,
            RegistrationActivity.Companion.Args(
                deepLinkData,
                carId = carId,
                vehicleNumber = number,
                vehicleRegion = region,
                isNeedSelectDlTab = isDriverLicense,
            ),
        )
    }

    private fun createAddStsIntent(deepLinkData: Bundle, params: Map<String, String?>): Intent? {
        // toBooleanStrictOrNull accepts only the exact lowercase "true" or "false", so a value
        // such as "True" or "1" falls back to false.
        val isRegistrationFlow = params["is_registration_flow"]?.toBooleanStrictOrNull() ?: false
        return AddingActivity.createIntent(
            context,
            type = DocumentType.TRANSPORT,
            additionalData = deepLinkData,
            isRegistrationFlow = isRegistrationFlow,
        )
    }

    private fun createAddDlIntent(deepLinkData: Bundle): Intent? {
        return AddingActivity.createIntent(
            context,
            type = DocumentType.DL,
            additionalData = deepLinkData,
        )
    }

    private fun createAddInnIntent(deepLinkData: Bundle): Intent? {
        return AddInnActivity.createIntent(context, additionalData = deepLinkData)
    }

    private fun createAddSnilsIntent(deepLinkData: Bundle): Intent? {
        return AddSnilsActivity.newIntent(context, additionalData = deepLinkData)
    }

    private fun createAddOrganizationIntent(deepLinkData: Bundle): Intent? {
        return AddingActivity.createIntent(
            context,
            type = DocumentType.ORGANIZATION,
            additionalData = deepLinkData,
        )
    }

    private fun createAddPassportIntent(deepLinkData: Bundle): Intent? {
        return AddPassportActivity.createIntent(context, additionalData = deepLinkData)
    }

    /**
     * The tax document type comes from the "type" parameter via TaxDocType.findByValue. The
     * parameter may be missing, in which case null is passed to the lookup.
     */
    private fun createAddTaxDocsIntent(deepLinkData: Bundle, params: Map<String, String?>): Intent? {
        val taxDocType = TaxDocType.findByValue(params["type"])
        return AddTaxDocsActivity.createIntent(context, additionalData = deepLinkData, addType = taxDocType)
    }

    /**
     * The feed tab and the profile screen always form the bottom two entries. The next segment
     * adds one document or settings screen, and an unknown or missing segment leaves just those
     * two. Nulls are not filtered here; createAppLinks removes them.
     */
    private fun createProfileLinks(
        pathSegments: Iterator<String>,
        params: Map<String, String?>,
        deepLinkData: Bundle,
        clearScreensStack: Boolean,
    ): List<Intent?> {
        val links = mutableListOf<Intent?>()

        links += createFeedIntent(deepLinkData, clearScreensStack)
        links += createProfileIntent(deepLinkData)
        if (pathSegments.hasNext()) {
            when (pathSegments.next()) {
                "add" -> appendAddLinks(links, pathSegments, params, deepLinkData)
                "add_dl" -> links += createAddDlIntent(deepLinkData)
                "add_inn" -> links += createAddInnIntent(deepLinkData)
                "add_sts" -> links += createAddStsIntent(deepLinkData, params)
                "add_passport" -> links += createAddPassportIntent(deepLinkData)
                "add_snils" -> links += createAddSnilsIntent(deepLinkData)
                "edit" -> appendEditLinks(links, pathSegments, params, deepLinkData)
                "add_tax_docs" -> links += createAddTaxDocsIntent(deepLinkData, params)
                "settings" -> links += createSettingsIntent(pathSegments, deepLinkData)
            }
        }
        return links
    }

    /**
     * Nothing is added when no segment follows "add" or when the segment is unknown. The "car"
     * branch writes into links itself and returns early, so the append at the end is skipped for
     * it.
     */
    private fun appendAddLinks(
        links: MutableList<Intent?>,
        pathSegments: Iterator<String>,
        params: Map<String, String?>,
        deepLinkData: Bundle,
    ) {
        if (pathSegments.hasNext()) {
            val carId = params["car_id"]?.toLongOrNull()
            val stsId = params["sts_id"]?.toLongOrNull()
            // Example: "/profile/add/car/pts?car_id=3" leads into appendCarLinks with carId 3.
            // "/profile/add/car" without car_id opens the plain STS adding screen instead.
            val addLinks = when (pathSegments.next()) {
                "dl" -> listOf(createAddDlIntent(deepLinkData))
                "inn" -> listOf(createAddInnIntent(deepLinkData))
                "car" -> carId?.let {
                    appendCarLinks(links, pathSegments, carId, stsId, deepLinkData)
                    return
                } ?: listOf(createAddStsIntent(deepLinkData, params))
                "organization" -> listOf(createAddOrganizationIntent(deepLinkData))
                else -> return
            }
            links += addLinks
        }
    }

    /**
     * Each document branch needs its own numeric id parameter, and a missing or non-numeric id
     * adds nothing because of the trailing "?: return".
     */
    private fun appendEditLinks(
        links: MutableList<Intent?>,
        pathSegments: Iterator<String>,
        params: Map<String, String?>,
        deepLinkData: Bundle,
    ) {
        if (pathSegments.hasNext()) {
            val editLinks = when (pathSegments.next()) {
                "car" -> {
                    // With a car_id, this adds the transport screen and then recurses so that a
                    // following segment can stack a document on top. For example,
                    // "edit/car/sts?car_id=5&sts_id=9" yields the transport screen for 5 and then
                    // the STS edit screen for 9. Without a car_id, nothing is added and the
                    // remaining segments are not read.
                    params["car_id"]?.toLongOrNull()?.let {
                        links += createTransportDocIntent(it, deepLinkData)
                        appendEditLinks(links, pathSegments, params, deepLinkData)
                    }
                    return
                }
                "car_owner" -> params["sts_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.STS, deepLinkData))
                }
                "dl" -> params["dl_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.DL, deepLinkData))
                }
                "inn" -> params["inn_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.INN, deepLinkData))
                }
                "sts" -> params["sts_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.STS, deepLinkData))
                }
                "pts" -> params["pts_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.PTS, deepLinkData))
                }
                "dc" -> params["dc_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.DC, deepLinkData))
                }
                "passport" -> params["passport_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.PASSPORT, deepLinkData))
                }
                "policy" -> params["policy_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.POLICY, deepLinkData))
                }
                "snils" -> params["snils_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.SNILS, deepLinkData))
                }
                "organization" -> params["organization_id"]?.toLongOrNull()?.let {
                    listOf(createProfileDocEditIntent(it, DocumentType.ORGANIZATION, deepLinkData))
                }
                else -> return
            } ?: return
            links += editLinks
        }
    }

    /**
     * Most branches first add the car's transport screen and then the document screen, so that
     * back navigation returns to the car. "policy" adds only its own screen, and an unknown
     * segment adds nothing.
     */
    private fun appendCarLinks(
        links: MutableList<Intent?>,
        pathSegments: Iterator<String>,
        carId: Long,
        stsId: Long?,
        deepLinkData: Bundle,
    ) {
        if (pathSegments.hasNext()) {
            val carLinks = when (pathSegments.next()) {
                "car_owner" -> {
                    links += createTransportDocIntent(carId, deepLinkData)
                    // For "car_owner" without an sts_id, the transport screen is already in links,
                    // so the early return leaves it there on its own.
                    stsId?.let { createProfileDocEditIntent(it, DocumentType.STS, deepLinkData) } ?: return
                }
                "dc" -> {
                    links += createTransportDocIntent(carId, deepLinkData)
                    createProfileDocIntent(carId, DocumentType.DC, deepLinkData)
                }
                "policy" -> createPolicyDocIntent(carId, deepLinkData)
                "pts" -> {
                    links += createTransportDocIntent(carId, deepLinkData)
                    createProfileDocIntent(carId, DocumentType.PTS, deepLinkData)
                }
                "sts" -> {
                    links += createTransportDocIntent(carId, deepLinkData)
                    createAddStsOnlyIntent(carId, deepLinkData)
                }
                else -> return
            }
            links += carLinks
        }
    }

    /**
     * Opens the transport document screen for the car id. The id is passed positionally, while the
     * edit variant below passes it as idDocument.
     */
    private fun createTransportDocIntent(carId: Long, deepLinkData: Bundle): Intent {
        return ProfileCommonDocumentActivity.createIntent(context, DocumentType.TRANSPORT, carId, additionalData = deepLinkData)
    }

    private fun createPolicyDocIntent(carId: Long, deepLinkData: Bundle): Intent {
        return ProfileCommonDocumentActivity.createIntent(context, DocumentType.TRANSPORT, carId, additionalData = deepLinkData)
    }

    private fun createProfileDocIntent(carId: Long, documentType: DocumentType, deepLinkData: Bundle): Intent {
        return ProfileCommonDocumentActivity.createIntent(context, documentType, carId, additionalData = deepLinkData)
    }

    /**
     * The id here is the document's own id, passed as idDocument, unlike createProfileDocIntent,
     * which passes a car id positionally.
     */
    private fun createProfileDocEditIntent(id: Long, documentType: DocumentType, deepLinkData: Bundle): Intent {
        return ProfileCommonDocumentActivity.createIntent(context, documentType, idDocument = id, additionalData = deepLinkData)
    }

    /**
     * Opens the STS screen for an existing car, and is used by the "sts" segment under a car.
     */
    private fun createAddStsOnlyIntent(carId: Long, deepLinkData: Bundle): Intent {
        return DalviLinActivity.newIntent(context, carId, additionalData = deepLinkData)
    }

    /**
     * A bare "taxlist" opens the taxes tab with the registration flag from the parameters. A
     * following segment is handed to appendTaxLinks, and an unknown segment there yields an empty
     * list.
     */
    private fun createTaxListLinks(
        pathSegments: Iterator<String>,
        params: Map<String, String?>,
        deepLinkData: Bundle,
        clearScreensStack: Boolean,
    ): List<Intent?> {
        val links = mutableListOf<Intent?>()
        if (pathSegments.hasNext()) {
            appendTaxLinks(params, links, deepLinkData, clearScreensStack, pathSegments)
        } else {
            appendDefaultTaxIntent(params, links, deepLinkData, clearScreensStack)
        }
        return links
    }

    private fun appendDefaultTaxIntent(params: Map<String, String?>, links: MutableList<Intent?>, deepLinkData: Bundle, clearScreensStack: Boolean) {
        val isRegistrationFlow = params["is_registration_flow"]?.toBooleanStrictOrNull() ?: false
        // The tax tab is added only while links is empty, so recursive calls can stack detail
        // screens without adding the tab a second time.
        if (links.isEmpty()) {
            links += createTaxDeeplinkIntent(deepLinkData, isRegistrationFlow = isRegistrationFlow, clearStack = clearScreensStack)
        }
    }

    private fun appendTaxLinks(
        params: Map<String, String?>,
        links: MutableList<Intent?>,
        deepLinkData: Bundle,
        clearScreensStack: Boolean,
        pathSegments: Iterator<String>,
    ) {
        if (pathSegments.hasNext()) {
            // Segments are handled from left to right. Example:
            // "taxlist/inn/tax?inn_number=N&tax_id=7" first adds the tax tab carrying N. When
            // "tax" follows, the list is no longer empty, so only the details screen for 7 is
            // added.
            when (pathSegments.next()) {
                "tax" -> {
                    // A missing or non-numeric tax_id becomes 0, and the details screen still
                    // opens with that id.
                    val taxId = params["tax_id"]?.toLongOrNull() ?: 0L
                    appendDefaultTaxIntent(params, links, deepLinkData, clearScreensStack)
                    links += createTaxDetailsIntent(taxId, deepLinkData)
                    appendTaxLinks(params, links, deepLinkData, clearScreensStack, pathSegments)
                }
                "inn" -> {
                    // Unlike "tax", this branch always adds the taxes tab with the "inn_number"
                    // document number, even if a tab was already added earlier in the list.
                    links += createTaxDeeplinkIntent(deepLinkData, docNumber = params["inn_number"].orEmpty(), clearStack = clearScreensStack)
                    appendTaxLinks(params, links, deepLinkData, clearScreensStack, pathSegments)
                }
                "prepay" -> {
                    // The comma list wins whenever "tax_ids" is present, with non-numeric parts
                    // dropped: "1,x,3" gives [1, 3]. Only when "tax_ids" is absent is a single
                    // "tax_id" used, so "tax_ids=x&tax_id=5" gives an empty list.
                    val taxIds = params["tax_ids"]
                        ?.split(",")
                        ?.mapNotNull { it.toLongOrNull() }
                        ?: params["tax_id"]
                            ?.let(String::toLongOrNull)
                            ?.let(::listOf)
                        ?: emptyList()
                    val inn = params["inn_number"]
                    val passport = params["passport_number"]
                    val snils = params["snils_number"]
                    // When several document numbers are given, the INN takes priority over the
                    // passport, and the passport over SNILS. With none of them, the document is
                    // null.
                    val document = when {
                        inn != null -> Tax.Document(Tax.Document.Type.INN, inn)
                        passport != null -> Tax.Document(Tax.Document.Type.PASSPORT, passport)
                        snils != null -> Tax.Document(Tax.Document.Type.SNILS, snils)
                        else -> null
                    }
                    val forceFetchTax = document == null && taxIds.isEmpty()
                    appendDefaultTaxIntent(params, links, deepLinkData, clearScreensStack)
                    links += createTaxPrepayIntent(taxIds, document, deepLinkData, forceFetchTax)
                }
            }
        }
    }

    /**
     * Without a "map" segment, the result depends on the disk storage: a saved filter opens the
     * Meldetro screen directly; otherwise the storage is flagged as loading and the onboarding
     * stories open. A "map" segment always opens Meldetro. When hasNext is false, next() is not
     * called.
     */
    private fun createFuelLinks(pathSegments: Iterator<String>, deepLinkData: Bundle): List<Intent?> {
        val fuelLinks = if (!pathSegments.hasNext() || pathSegments.next() != "map") {
            if (gasStationsDiskStorage.isFilterApplied) {
                listOf(createMeldetroIntent(deepLinkData))
            } else {
                // This write to the shared storage happens during decoding, before any screen
                // starts.
                gasStationsDiskStorage.isLoading = true
                listOf(createStoriesIntent(mapOf("source" to "fuel_onboarding"), deepLinkData))
            }
        } else {
            listOf(createMeldetroIntent(deepLinkData))
        }
        return fuelLinks.filterNotNull()
    }

    private fun createMeldetroIntent(deepLinkData: Bundle): Intent {
        return MeldetroActivity.createIntent(context, deepLinkData)
    }

    /**
     * Builds the main screen, then the stories screen. Either can be dropped: the first when the
     * helper is cached, the second when no "source" parameter is present.
     */
    private fun createStoriesLinks(params: Map<String, String?>, deepLinkData: Bundle, clearScreensStack: Boolean): List<Intent?> {
        val stories = mutableListOf<Intent?>()
        stories.add(createMainIntent(deepLinkData, clearScreensStack))
        stories.add(createStoriesIntent(params, deepLinkData))
        return stories.filterNotNull()
    }

    /**
     * Returns null when there is no "source" parameter, and the source string is passed to the
     * stories screen unchanged.
     */
    private fun createStoriesIntent(params: Map<String, String?>, deepLinkData: Bundle): Intent? {
        return params["source"]?.let { source ->
            FullscreenStoriesActivity.createIntent(context, source, null, deepLinkData)
        }
    }

    /**
     * Builds the main screen (skipped when cached) with the communal screen on top.
     */
    private fun createCommunalLinks(deepLinkData: Bundle, clearScreensStack: Boolean): List<Intent?> {
        val communal = mutableListOf<Intent?>()
        communal.add(createMainIntent(deepLinkData, clearScreensStack))
        communal.add(CommunalActivity.createIntent(context))
        return communal.filterNotNull()
    }

    private fun createNdflkaLandingLinks(deepLinkData: Bundle, clearScreensStack: Boolean): List<Intent?> {
        val ndflka = mutableListOf<Intent?>()
        ndflka.add(createMainIntent(deepLinkData, clearScreensStack))
        ndflka.add(NdflkaLandingActivity.createIntent(context))
        return ndflka.filterNotNull()
    }

    private fun createNdflkaSignInLinks(pathSegments: Iterator<String>, deepLinkData: Bundle, clearScreensStack: Boolean): List<Intent?> {
        // A following "login" segment opens the sign-in screen in login mode, and any other
        // segment is consumed and ignored.
        val openLogin = pathSegments.hasNext() && pathSegments.next() == "login"
        val signIn = mutableListOf<Intent?>()
        signIn.add(createMainIntent(deepLinkData, clearScreensStack))
        signIn.add(NdflkaSignInActivity.createIntent(context, openLogin))
        return signIn.filterNotNull()
    }

    /**
     * The feed tab is always the bottom screen. Only "pay_by_order" and "search_inn" add a screen
     * on top; any other segment leaves just the feed.
     */
    private fun createServicesLinks(deepLinkData: Bundle, pathSegments: Iterator<String>, clearScreensStack: Boolean): List<Intent?> {
        val servicesLinks = mutableListOf<Intent?>()
        servicesLinks.add(createFeedIntent(deepLinkData, clearScreensStack))
        if (pathSegments.hasNext()) {
            val lastSegment = pathSegments.next()

            when (lastSegment) {
                "pay_by_order" -> {
                    servicesLinks.add(RenbeLixActivity.createIntent(context, additionalData = deepLinkData))
                }
                "search_inn" -> {
                    servicesLinks.add(
                        AddTaxDocsActivity.createIntent(
                            context,
                            additionalData = deepLinkData,
                            addType = TaxDocType.PASSPORT,
                        ),
                    )
                }
            }
        }
        return servicesLinks.filterNotNull()
    }

    /**
     * Passes the original link unchanged to the notifications screen. createNotificationsLinks, by
     * contrast, rebuilds the link on the communications base and signs it for the user.
     */
    private fun createCommunicationsLinks(deepLinkData: Bundle, deepLink: Uri): List<Intent?> {
        return listOf(
            createMainIntent(deepLinkData, isClearScreensStack(deepLink)),
            UserNotificationsActivity.createIntent(context, url = deepLink.toString(), additionalData = deepLinkData),
        ).filterNotNull()
    }

    private fun createNotificationsLinks(
        deepLinkData: Bundle,
        deepLink: Uri,
        user: UserProfile,
        clearScreensStack: Boolean,
    ): List<Intent?> {
        // Only the query string of the incoming link is kept and moved onto the fixed
        // communications base. The result is then signed with buildSignedUrl for the given user.
        val deepLinkUrlWithToken = buildSignedUrl(user, buildUrlWithQuery(deepLink, "https://communications.app.example"))
        return listOfNotNull(
            createMainIntent(deepLinkData, clearScreensStack),
            UserNotificationsActivity.createIntent(context, url = deepLinkUrlWithToken, additionalData = deepLinkData),
        )
    }

    /**
     * Opens the feed tab, which several builders use as the bottom screen.
     */
    private fun createFeedIntent(deepLinkData: Bundle, clearScreensStack: Boolean): Intent {
        return MainActivity.createIntent(context, "tag_feed", extras = wrapExtras(deepLinkData), forceClearStack = clearScreensStack)
    }

    /**
     * Builds the main screen (skipped when cached) with the contact form on top, flagged as opened
     * from a deep link.
     */
    private fun createContactFormLinks(deepLinkData: Bundle, clearScreensStack: Boolean): List<Intent?> {
        val feed = mutableListOf<Intent?>()
        feed.add(createMainIntent(deepLinkData, clearScreensStack))
        feed.add(ContactFormActivity.createIntent(context, isFromDeeplink = true))
        return feed.filterNotNull()
    }

    private fun createFineOrTaxLinks(additionalData: Bundle, deepLink: Uri, userId: Int): List<Intent?> {
        val links = mutableListOf<Intent?>()
        val clearStack = isClearScreensStack(deepLink)
        val pathSegments = deepLink.pathSegments

        // Whole segments are tested in a fixed order: "fine" before "finelist", then tax, then
        // "app". "/a/finelist" never matches "fine", because contains compares whole segments. A
        // path that matches none of them produces an empty list.
        when {
            // The link is known to contain a "fine" segment here, so last() cannot fail. The last
            // segment is treated as the encoded user and fine pair.
            pathSegments.contains("fine") -> links += buildFineLinks(additionalData, userId, pathSegments.last(), clearStack)
            pathSegments.contains("finelist") -> links += createFinesIntent(additionalData, clearStack)
            pathSegments.contains("tax") || pathSegments.contains("taxlist") -> links += createTaxDeeplinkIntent(additionalData, clearStack = clearStack)
            // createAppPathLinks reads the path again from its first segment, so the "app" segment
            // must come first for the app section to be used.
            pathSegments.contains("app") -> links += createAppPathLinks(additionalData, userId, deepLink)
        }

        return links.filterNotNull()
    }

    private fun createAppPathLinks(deepLinkData: Bundle, userId: Int, deepLink: Uri): List<Intent?> {
        val pathSegments = deepLink.pathSegments.iterator()
        val params = deepLink.queryParameterNames.associateWith { deepLink.getQueryParameter(it) }
        val links = mutableListOf<Intent?>()
        links += createDefaultIntent(deepLinkData, isClearScreensStack(deepLink))
        // If the first segment is not "app", the whole link is shown in a trusted web view above
        // the default tab.
        if (pathSegments.hasNext() && pathSegments.next() == "app") {
            links += createAppSectionLinks(deepLink, pathSegments, params, userId, deepLinkData)
        } else {
            links += createTrustedWebIntent(deepLinkData, deepLink.toString())
        }
        return links.filterNotNull()
    }

    private fun createAppSectionLinks(
        deepLink: Uri,
        pathSegments: Iterator<String>,
        params: Map<String, String?>,
        userId: Int,
        deepLinkData: Bundle,
    ): List<Intent?> {
        val intent = if (pathSegments.hasNext()) {
            // "fuel" returns its own list directly, while every other case produces a single
            // Intent. Unknown sections and a missing section both fall back to the trusted web
            // view of the whole link.
            when (pathSegments.next()) {
                "webview" -> createWebViewIntent(deepLink, deepLinkData)
                "fuel" -> return createFuelLinks(pathSegments, deepLinkData)
                "prepay" -> createUserPrepayIntent(deepLink, params, userId, deepLinkData)
                else -> createTrustedWebIntent(deepLinkData, deepLink.toString())
            }
        } else {
            createTrustedWebIntent(deepLinkData, deepLink.toString())
        }
        return listOf(intent)
    }

    // Prepay opens only for the user the link was issued to; other links are shown in a web view.
    private fun createUserPrepayIntent(deepLink: Uri, params: Map<String, String?>, userId: Int, deepLinkData: Bundle): Intent {
        // A missing user_id never equals the current id, so the link falls through to the trusted
        // web view.
        if (userId.toString() == params["user_id"]) {
            val fineIds = params["fine_ids"]
                ?.split(",")
                ?.mapNotNull { it.toLongOrNull() }
                ?: emptyList()
            val orderIds = params["order_ids"]
                ?.split(",")
                ?.mapNotNull { it.toLongOrNull() }
                ?: emptyList()
            val taxIds = params["tax_ids"]
                ?.split(",")
                ?.mapNotNull { it.toLongOrNull() }
                ?: emptyList()
            // Any tax id makes the debt type TAX, and otherwise it is FINE. The fine and order
            // lists are passed along in both cases.
            val type = if (taxIds.isEmpty()) DebtType.FINE else DebtType.TAX
            return PrepayActivity.buildIntent(
                context,
                type,
                fineIds,
                orderIds,
                taxIds,
                additionalData = deepLinkData,
                openFrom = stringProvider.getString(R.string.event_screen_deep_link),
                clickEvent = stringProvider.getString(R.string.event_action_deep_link),
            )
        }
        return createTrustedWebIntent(deepLinkData, deepLink.toString())
    }

    /**
     * The fines tab is always added. The fine screen is added only when the pair decodes, its user
     * part equals userId as a number, and its fine part is numeric.
     */
    private fun buildFineLinks(deepLinkData: Bundle, userId: Int, pair: String, clearScreensStack: Boolean): List<Intent?> {
        val links = mutableListOf<Intent?>()
        links += createFinesIntent(deepLinkData, clearScreensStack)
        decodePairParam(pair)?.let { (pairUserId, fineId) ->
            if (userId == pairUserId.toIntOrNull()) {
                fineId.toLongOrNull()?.let { links += createZenneRoIntent(it, deepLinkData) }
            }
        }
        return links
    }

    // The last path segment is Base64 of "userId:fineId".
    private fun decodePairParam(param: String): Pair<String, String>? {
        // Base64.decode with DEFAULT throws IllegalArgumentException on bad input, which makes the
        // result null.
        val decodedPair = try {
            Base64.decode(param, Base64.DEFAULT).toString(Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return null
        }
        // Only exactly two parts are accepted: "42:1001" gives ("42", "1001"), while "42:1:2" or a
        // string with no colon gives null.
        return decodedPair.split(":")
            .takeIf { it.size == 2 }
            ?.let { it[0] to it[1] }
    }

    private fun createZenneRoIntent(fineId: Long, deepLinkData: Bundle): Intent {
        return ZenneRoActivity.createIntent(context, id = fineId, type = OffenceType.FINE, additionalData = deepLinkData)
    }

    /**
     * Uses the same details activity as fines, but with the ORDER offence type.
     */
    private fun createOrderDetailsIntent(orderId: Long, deepLinkData: Bundle): Intent {
        return ZenneRoActivity.createIntent(context, id = orderId, type = OffenceType.ORDER, additionalData = deepLinkData)
    }

    private fun createFineListLinks(pathSegments: Iterator<String>, params: Map<String, String?>, deepLinkData: Bundle): List<Intent?> {
        val links = mutableListOf<Intent?>()
        // Reads the clear flag from the parameter map with String?.toBoolean, which, like
        // isClearScreensStack, is true only for "true" in any case.
        links += createFinesIntent(deepLinkData, params["clear_screens_stack"].toBoolean())
        appendFineOrderLinks(params, links, deepLinkData, pathSegments)
        return links
    }

    private fun appendFineOrderLinks(
        params: Map<String, String?>,
        links: MutableList<Intent?>,
        deepLinkData: Bundle,
        pathSegments: Iterator<String>,
    ) {
        // Each "order" or "fine" segment stacks a details screen and recurses, so
        // "finelist/fine/order" opens both in that order. A missing or non-numeric id opens the
        // screen with id 0. "prepay" ends the chain.
        if (pathSegments.hasNext()) {
            when (pathSegments.next()) {
                "order" -> {
                    links += createOrderDetailsIntent(params["order_id"]?.toLongOrNull() ?: 0L, deepLinkData)
                    appendFineOrderLinks(params, links, deepLinkData, pathSegments)
                }
                "fine" -> {
                    links += createZenneRoIntent(params["fine_id"]?.toLongOrNull() ?: 0L, deepLinkData)
                    appendFineOrderLinks(params, links, deepLinkData, pathSegments)
                }
                "prepay" -> {
                    // Works like the tax id parsing: the comma list wins when present, and the
                    // single id is the fallback. The same rule applies to the order ids below.
                    val fineIds = params["fine_ids"]
                        ?.split(",")
                        ?.mapNotNull { it.toLongOrNull() }
                        ?: params["fine_id"]
                            ?.let(String::toLongOrNull)
                            ?.let(::listOf)
                        ?: emptyList()
                    val orderIds = params["order_ids"]
                        ?.split(",")
                        ?.mapNotNull { it.toLongOrNull() }
                        ?: params["order_id"]
                            ?.let(String::toLongOrNull)
                            ?.let(::listOf)
                        ?: emptyList()
                    links += createDebtPrepayIntent(DebtType.FINE, fineIds, orderIds, deepLinkData)
                }
            }
        }
    }

    private fun createTaxDetailsIntent(taxId: Long, deepLinkData: Bundle): Intent {
        return TaxDetailsActivity.createIntent(context, taxId = taxId, additionalData = deepLinkData)
    }

    /**
     * The type comes from the caller. This builder passes only fine and order ids, along with the
     * deep-link analytics strings.
     */
    private fun createDebtPrepayIntent(type: DebtType, fineIds: List<Long>, orderIds: List<Long>, deepLinkData: Bundle): Intent {
        return PrepayActivity.buildIntent(
            context,
            type,
            fineIds,
            orderIds,
            additionalData = deepLinkData,
            openFrom = stringProvider.getString(R.string.event_screen_deep_link),
            clickEvent = stringProvider.getString(R.string.event_action_deep_link),
        )
    }

    /**
     * Always builds a TAX prepay screen with the given ids and the optional document, tagged with
     * the deep-link analytics strings.
     */
    private fun createTaxPrepayIntent(taxIds: List<Long>, document: Tax.Document?, deepLinkData: Bundle, forceFetchTax: Boolean): Intent {
        return PrepayActivity.buildIntent(
            context,
            debtType = DebtType.TAX,
            taxIds = taxIds,
            additionalData = deepLinkData,
            openFrom = stringProvider.getString(R.string.event_screen_deep_link),
            clickEvent = stringProvider.getString(R.string.event_action_deep_link),
            document = document,
        )
    }

    /**
     * Builds the main screen (skipped when cached), then the view Intent that UrlOpener returns
     * for the link.
     */
    private fun createPaymentLinks(deepLinkData: Bundle, deepLink: Uri): List<Intent?> {
        return listOf(
            createMainIntent(deepLinkData, isClearScreensStack(deepLink)),
            UrlOpener.getViewIntent(deepLink),
        ).filterNotNull()
    }

    private fun createPolicyLinks(deepLink: Uri, deepLinkData: Bundle, clearScreensStack: Boolean): List<Intent?> {
        val policy = mutableListOf<Intent?>()
        // Both URLs are cut from the raw link text with stripPrefixAndSuffix, so they stay
        // percent-encoded as written in the link.
        val previewUrl = deepLink.toString()
            .stripPrefixAndSuffix("url_preview=", "&url_download=")
        val downloadUrl = deepLink.toString()
            .stripPrefixAndSuffix("url_download=", "&url_preview=")
        policy.add(createMainIntent(deepLinkData, clearScreensStack))
        if (deepLink.pathSegments.contains("profile")) {
            policy.add(createProfileIntent(deepLinkData))
        }
        // The policy screen is added only when both extracted values pass startsWithHttp.
        // Otherwise only the main and profile screens remain.
        if (previewUrl.startsWithHttp() && downloadUrl.startsWithHttp()) {
            policy.add(ShowPolicyActivity.createIntent(context, previewUrl, downloadUrl))
        }
        return policy.filterNotNull()
    }

    /**
     * Opens the profile screen with the caller's bundle nested by wrapExtras.
     */
    private fun createProfileIntent(deepLinkData: Bundle): Intent {
        return ProfileActivity.createIntent(context, extras = wrapExtras(deepLinkData))
    }

    /**
     * Returns null when the link has no "utm_source" parameter.
     */
    private fun getUtmSource(deepLink: Uri): String? {
        return deepLink.getQueryParameter("utm_source")
    }

    private fun createWebviewLinks(deepLinkData: Bundle, deepLink: Uri, clearScreensStack: Boolean): List<Intent?> {
        // Moves the link's query onto the fixed webview base, so createWebViewIntent always sees
        // that base host, followed by the original "url=" parameter.
        val modifiedDeepLink = buildUrlWithQuery(deepLink, "https://app.example/app/webview")
        return listOf(
            createMainIntent(deepLinkData, clearScreensStack),
            createWebViewIntent(Uri.parse(modifiedDeepLink), deepLinkData),
        ).filterNotNull()
    }

    private fun createWebViewIntent(deepLink: Uri, deepLinkData: Bundle): Intent {
        val link = deepLink.toString()
        if (flavorProvider.isWebviewFlavor()) {
            // The target page is passed in the "url" query parameter.
            val url = link.substringAfter("url=", "")
            // Known hosts open their target URL directly: three of them in the fullscreen web view
            // with the flag set to true, and communications in the notifications screen. Any other
            // host, or a null host, falls through.
            when (webViewTargetHost(url)) {
                "galmelor.app.example" -> return FullscreenWebViewActivity.createIntent(context, url, true, deepLinkData)
                "finance.app.example" -> return FullscreenWebViewActivity.createIntent(context, url, true, deepLinkData)
                "communications.app.example" -> return UserNotificationsActivity.createIntent(context, url = url, additionalData = deepLinkData)
                "insurance.app.example" -> return FullscreenWebViewActivity.createIntent(context, url, true, deepLinkData)
            }
            // Here the whole link is opened rather than the extracted url, with every
            // "partner.example" in it replaced by "app.example", ignoring case.
            val replacedLink = link.replace("partner.example", "app.example", ignoreCase = true)
            return FullscreenWebViewActivity.createIntent(context, replacedLink, additionalData = deepLinkData)
        }
        // Outside the webview flavor, the link is opened as it is, with no host routing.
        return FullscreenWebViewActivity.createIntent(context, deepLink.toString(), additionalData = deepLinkData)
    }

    private fun webViewTargetHost(url: String): String? {
        // A backslash anywhere in the target, or user info before its host, gives null. Such a
        // target never matches a known host and goes to the fallback.
        if (url.contains('\\')) return null
        val target = Uri.parse(url)
        return target.host.takeIf { target.userInfo == null }
    }

    /**
     * Opens the URL in TrustedWebViewActivity, passing the bundle directly rather than nested by
     * wrapExtras.
     */
    private fun createTrustedWebIntent(deepLinkData: Bundle, modifiedDeepLink: String): Intent {
        return TrustedWebViewActivity.createIntent(context, url = modifiedDeepLink, extras = deepLinkData)
    }

    /**
     * Builds the main screen (skipped when cached), then the fallback Intent that UrlOpener builds
     * from the link string.
     */
    private fun createDocumentPreviewLinks(deepLinkData: Bundle, deepLink: Uri): List<Intent?> {
        return listOf(
            createMainIntent(deepLinkData, isClearScreensStack(deepLink)),
            UrlOpener.getUnsafeFallbackIntent(context, deepLink.toString()),
        ).filterNotNull()
    }

    /**
     * Maps each of the four known hosts to its own screen. The galmelor and insurance hosts both
     * go through createGalmelorIntent, and any other host gives an empty list.
     */
    private fun createExternalWebLinks(additionalData: Bundle, deepLink: Uri): List<Intent?> {
        val links = mutableListOf<Intent?>()
        when (deepLink.host) {
            "galmelor.app.example" -> links += createGalmelorIntent(additionalData, deepLink)
            "finance.app.example" -> links += createFinanceIntent(additionalData, deepLink)
            "communications.app.example" -> links += createCommunicationsLinks(additionalData, deepLink)
            "insurance.app.example" -> links += createGalmelorIntent(additionalData, deepLink)
        }
        return links.filterNotNull()
    }

    /**
     * Passes the raw link, unsigned, to the finance tab. The clear-stack flag is read from the
     * link itself.
     */
    private fun createFinanceIntent(additionalData: Bundle, deepLink: Uri): Intent? {
        val extras = wrapExtras(additionalData)
        extras.putAll(bundleOf("argument_url" to deepLink.toString()))
        return MainActivity.createIntent(
            context,
            tag = "tag_finance",
            extras = extras,
            forceClearStack = isClearScreensStack(deepLink),
        )
    }

    /**
     * The link's query is moved onto the finance base and signed for the user, and credentials are
     * explicitly turned off for the tab.
     */
    private fun createFinanceWebIntent(deepLinkData: Bundle, deepLink: Uri, user: UserProfile, clearScreensStack: Boolean): Intent {
        val deepLinkUrlWithToken = buildSignedUrl(user, buildUrlWithQuery(deepLink, "https://finance.app.example"))
        val extras = wrapExtras(deepLinkData)
        extras.putAll(
            bundleOf(
                "argument_url" to deepLinkUrlWithToken,
                "argument_add_credentials" to false,
            ),
        )
        return MainActivity.createIntent(
            context,
            tag = "tag_finance",
            extras = extras,
            forceClearStack = clearScreensStack,
        )
    }

    /**
     * Does the same as createFinanceWebIntent, but with the insurance base URL and the insurance
     * tab.
     */
    private fun createInsuranceIntent(deepLinkData: Bundle, deepLink: Uri, user: UserProfile, clearScreensStack: Boolean): Intent {
        val deepLinkUrlWithToken = buildSignedUrl(user, buildUrlWithQuery(deepLink, "https://insurance.app.example"))
        val extras = wrapExtras(deepLinkData)
        extras.putAll(
            bundleOf(
                "argument_url" to deepLinkUrlWithToken,
                "argument_add_credentials" to false,
            ),
        )
        return MainActivity.createIntent(
            context,
            tag = "tag_insurance",
            extras = extras,
            forceClearStack = clearScreensStack,
        )
    }

    /**
     * Opens the insurance tab with the raw, unsigned link as the URL argument.
     */
    private fun createGalmelorIntent(deepLinkData: Bundle, deepLink: Uri): Intent {
        val extras = wrapExtras(deepLinkData)
        extras.putString("argument_url", deepLink.toString())
        return MainActivity.createIntent(
            context,
            tag = "tag_insurance",
            extras = extras,
            forceClearStack = isClearScreensStack(deepLink),
        )
    }

    /**
     * Nests the caller's bundle under a single key. This is why MainActivity and ProfileActivity
     * receive the data one level deeper than the other activities.
     */
    private fun wrapExtras(extras: Bundle): Bundle {
        return bundleOf("extra_additional_data" to extras)
    }

    private fun buildUrlWithQuery(deepLink: Uri, baseUrl: String): String {
        val deepLinkUrl = deepLink.toString()
        // Takes everything after the first "?" in the raw string, fragment included.
        // "…/finance?a=1" gives the base plus "?a=1", and a link with no query or a blank query
        // gives just the base.
        val query = deepLinkUrl.substringAfter("?", "")
        return baseUrl + if (query.isNotBlank()) "?$query" else ""
    }

    fun getActionType(deepLink: Uri): SupportAction? {
        // Uses the last path segment, and last() throws NoSuchElementException on a link with no
        // path. Any name other than "token" or "sendLogs" gives null.
        val actionName = deepLink.pathSegments.last()

        return when (actionName) {
            "token" -> SupportAction.SEND_TOKEN
            "sendLogs" -> SupportAction.SEND_LOGS
            else -> null
        }
    }

    /**
     * Lists the support actions that getActionType can return for a link.
     */
    enum class SupportAction {
        SEND_TOKEN,
        SEND_LOGS,
    }

    /**
     * Checks whether the link is an in-app tax list link.
     */
    fun isTaxListLink(link: String?): Boolean {
        if (link == null) return false

        val uri = Uri.parse(link)
        // A "taxlist" segment anywhere in the path counts, not only as the first segment.
        return uri.isAppScheme &&
            uri.pathSegments.contains("taxlist")
    }

    /**
     * Returns the tax ids passed in an in-app link via "tax_id" and "tax_ids".
     */
    fun getTaxIds(link: String): List<Long> {
        val uri = Uri.parse(link)
        // Links without the app scheme give an empty list, whatever parameters they carry.
        if (!uri.isAppScheme) return emptyList()

        val taxIds = mutableListOf<Long>()
        // The single id is collected first, then the list, and duplicates are kept:
        // "tax_id=5&tax_ids=5,6,x" gives [5, 5, 6].
        uri.getQueryParameter("tax_id")?.toLongOrNull()?.let { taxIds.add(it) }
        uri.getQueryParameter("tax_ids")
            ?.split(",")
            ?.map { it.toLongOrNull() }
            ?.forEach { id -> if (id != null) taxIds.add(id) }
        return taxIds.toList()
    }

    /**
     * Decodes the given link and returns a list of intents to handle it.
     *
     * @param user The current user. Used for user checks and signed urls on some pages.
     * @param link The URL string to decode.
     * @param additionalData Additional data to be passed as extras to the intents.
     * @return A list of intents to handle the given link.
     */
    fun decodeLink(user: UserProfile, link: String, additionalData: Bundle = bundleOf()): List<Intent?> {
        // Logs the full link and the bundle at debug level before any parsing.
        logMessage(Log.DEBUG, "decodeLink: $link, additionalData:$additionalData")
        val deepLink = Uri.parse(link)
        // Writes into the caller's bundle, so a bundle passed in by the caller is changed. The
        // value is null when the link has no utm_source.
        additionalData.putString("extra_source", getUtmSource(deepLink))
        // Branches are tried in order: external https links first, then the app scheme. Next come
        // links that are neither app-host nor secure-legacy, which go through MainActivity.
        // Everything else goes to the host and path routers.
        var intents: List<Intent?> = when {
            deepLink.isHttpsUri && deepLink.opensExternally ->
                createPaymentLinks(additionalData, deepLink)
            deepLink.isAppScheme ->
                createHostLinks(additionalData, deepLink, user)
            !deepLink.isAppHost && !deepLink.isSecureLegacyUri ->
                listOf(
                    createWebUrlIntent(
                        deepLinkData = additionalData,
                        link = link,
                        clearStack = isClearScreensStack(deepLink),
                    ),
                )
            else ->
                createLinkIntents(additionalData, deepLink, user.id).filterNotNull()
        }

        // When a transformer is set, its non-null result replaces the whole list, and this runs
        // after every branch.
        navigationHelper.transformer?.transform(intents)?.let { intents = it }
        return intents
    }

    /**
     * Only the host "app" is routed by path. Any other host under the app scheme opens the
     * flavor's default tab.
     */
    private fun createHostLinks(additionalData: Bundle, deepLink: Uri, user: UserProfile): List<Intent?> {
        val links = mutableListOf<Intent?>()
        val clearScreensStack = isClearScreensStack(deepLink)
        when {
            deepLink.host == "app" -> links += createAppLinks(additionalData, deepLink, user)
            else -> links += createDefaultIntent(additionalData, clearScreensStack)
        }
        return links.filterNotNull()
    }
}
