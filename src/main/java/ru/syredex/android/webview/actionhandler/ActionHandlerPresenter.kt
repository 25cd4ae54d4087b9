/*
 * Turns action links sent from a web page into native navigation, and sends QR scan results back
 * to the page as JavaScript. handleAction runs in presenterScope. A link with the open-screen
 * prefix is parsed with Uri, and its last path segment is matched against the ScreenId values.
 * Each screen branch reads its own query parameters, using the ActionLinkParser helpers to build
 * lists, payment data and UIN data, then calls the matching Navigator route; the exact close link
 * detaches the navigator instead. The string listener created at construction is the return path:
 * its key goes to the scan screen, and each string it receives becomes a scan_result Result
 * evaluated in the view.
 */
package ru.syredex.android.webview.actionhandler

import android.net.Uri
import bundle.KeyedListenerHost
import bundle.KeyedListenerHost.ListenerExtensions.addStringListener
import bundle.ListenerRegistry
import com.squareup.moshi.Moshi
import app.core.CrashlyticsLogger
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.menu.DocumentType
import app.navigation.ScreenId
import navigation.Navigator
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.registration.RegistrationActivity.RegistrationType
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.webview.Result
import ru.syredex.android.webview.WebViewFeaturePresenter
import app.script.JsView

/**
 * Listener hosting is delegated to a ListenerRegistry built with the ActionLinkParser companion
 * object. The view state is an EvaluateJsViewState, supplied by the ViewStateProvider class named
 * after this presenter.
 */
class ActionHandlerPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val crashlyticsManager: CrashlyticsLogger,
    private val navigator: Navigator,
    private val moshi: Moshi,
) : BaseCoroutinePresenter<JsView>(coroutineDispatcherProvider), KeyedListenerHost by ListenerRegistry(ActionLinkParser) {

    /**
     * Registered once, when the presenter is built; its key is what the scan screen receives
     * below. Each delivered string is serialized by buildScanResult, wrapped by buildBridgeScript
     * and evaluated in the web view inside a new presenterScope coroutine.
     */
    private val stringResultRegistration = addStringListener { _, string ->
        presenterScope.launch { viewState.evaluateJavascript(WebViewFeaturePresenter.buildBridgeScript(buildScanResult(string))) }
    }

    /**
     * Returns at once; all parsing and navigation happen in the launched coroutine. Exceptions
     * from requireNotNull, toLong or valueOf below are therefore raised inside that coroutine, not
     * to the caller.
     */
    fun handleAction(action: String) {
        presenterScope.launch {
            if (isOpenScreenUri(action)) {
                val uri = Uri.parse(action)
                // lastPathSegment ignores the query string, so a link ending in
                // /screen/<value>?a=b is matched by <value> alone.
                val screenId = uri.lastPathSegment
                val screenIdEntity = ScreenId.entries.find { it.value == screenId }
                // Unknown segment values and a missing segment (null) are only logged as
                // non-fatal, and no navigation happens.
                if (screenIdEntity == null) {
                    crashlyticsManager.sendErrorToFirebase(Exception("Not supported screenId for action: $action"), false)
                    return@launch
                }
                when (screenIdEntity) {
                    ScreenId.SCREEN_ID_SCAN_QR -> {
                        // Passes the key of the string listener above, which ties the scan
                        // screen's result to this presenter's bridge callback.
                        navigator.payment().openFineRegistration(stringResultRegistration.key, true)
                    }
                    ScreenId.SCREEN_ID_TAX_DETAILS -> {
                        // The id parameter is mandatory: if it is missing, requireNotNull throws,
                        // and if it is not numeric, toLong throws. String?.toBoolean() is true
                        // only for "true" in any case, so a missing is_open_partial_payment gives
                        // false.
                        navigator.taxScreen().openTaxDetailsScreen(
                            TaxDetailsArgs(
                                taxId = requireNotNull(uri.getQueryParameter("id")?.toLong()),
                                isOpenPartialPayment = uri.getQueryParameter("is_open_partial_payment").toBoolean()
                            )
                        )
                    }
                    ScreenId.SCREEN_ID_ADD_TAX_DOCS -> {
                        // is_registration picks one of two different navigator routes, both of
                        // which take the raw type value through TaxDocType.findByValue.
                        val isRegistration = uri.getQueryParameter("is_registration").toBoolean()

                        if (isRegistration) {
                            navigator.taxScreen().openAddTaxDocsScreen(
                                AddTaxDocsFragment.Companion.AddTaxDocsArgs(
                                    isRegistration = true,
                                    docType = TaxDocType.findByValue(uri.getQueryParameter("type"))
                                )
                            )
                        } else {
                            navigator.taxDocs().openAddingTaxDocs(
                                TaxDocType.findByValue(uri.getQueryParameter("type"))
                            )
                        }
                    }
                    ScreenId.SCREEN_ID_ADD_DRIVER_LICENSE -> {
                        // Only ADD and REGISTRATION navigate; any other result of fromValue leaves
                        // the screen unchanged.
                        when (RegistrationType.fromValue(uri.getQueryParameter("type"))) {
                            RegistrationType.ADD -> {
                                // id is parsed with toLongOrNull here, so a missing or non-numeric
                                // id becomes a null carId rather than throwing.
                                navigator.registration().openAddingScreen(
                                    type = DocumentType.DL,
                                    removeFromBackStack = false,
                                    carId = uri.getQueryParameter("id")?.toLongOrNull(),
                                    from = uri.getQueryParameter("from") ?: "",
                                    enableToolbarBack = uri.getQueryParameter("is_registration_flow").toBoolean(),
                                )
                            }
                            RegistrationType.REGISTRATION -> {
                                navigator.registration().openAddDriverLicenseScreen(
                                    type = RegistrationType.REGISTRATION,
                                    from = uri.getQueryParameter("from") ?: "",
                                    skipReplace = uri.getQueryParameter("is_need_to_open_organization").toBoolean(),
                                    deleteEmpty = uri.getQueryParameter("is_after_car").toBoolean(),
                                    isNewRegistration = uri.getQueryParameter("id")?.toLongOrNull(),
                                    showCaptcha = uri.getQueryParameter("is_registration_flow").toBoolean(),
                                )
                            }
                            else -> {}
                        }
                    }
                    ScreenId.SCREEN_ID_ADD_CAR -> {
                        navigator.registration().openAddingScreen(
                            type = DocumentType.TRANSPORT,
                            from = uri.getQueryParameter("from") ?: "",
                        )
                    }
                    ScreenId.SCREEN_ID_ADD_ORGANIZATION -> {
                        // removeFromBackStack is true only when type equals exactly
                        // "registration", with case mattering. transport_id feeds carId and
                        // organization_id feeds groupId, and both become null when missing or
                        // non-numeric.
                        navigator.registration().openAddingScreen(
                            type = DocumentType.ORGANIZATION,
                            removeFromBackStack = uri.getQueryParameter("type") == "registration",
                            boolean = uri.getQueryParameter("is_open_preload_screen").toBoolean(),
                            carId = uri.getQueryParameter("transport_id")?.toLongOrNull(),
                            from = uri.getQueryParameter("from") ?: "",
                            groupId = uri.getQueryParameter("organization_id")?.toLongOrNull(),
                            enableToolbarBack = uri.getQueryParameter("is_registration_flow").toBoolean(),
                        )
                    }
                    ScreenId.SCREEN_ID_FINE_LIST -> {
                        navigator.registration().openFineList(
                            uri.getQueryParameter("id")?.toLongOrNull(),
                            uri.getQueryParameter("is_open_notification").toBoolean(),
                            uri.getQueryParameter("is_registration").toBoolean(),
                            uri.getQueryParameter("clear_screens_stack").toBoolean()
                        )
                    }
                    // These ScreenId values are recognised but deliberately produce the same
                    // non-fatal log as an unknown segment.
                    ScreenId.SCREEN_ID_FINES_REGISTRATION,
                    ScreenId.SCREEN_ID_OTHER_HELPS,
                    ScreenId.SCREEN_ID_PROFILE_MENU,
                    ScreenId.SCREEN_ID_TAX_LIST -> {
                        crashlyticsManager.sendErrorToFirebase(Exception("Not supported screenId for action: $action"), false)
                    }
                    ScreenId.SCREEN_ID_PAYMENT_PRE_SUCCESS -> {
                        // The three payment result screens share one contract: parsePaymentData
                        // and transaction_id must succeed. payment_type goes through the enum
                        // valueOf, so it must match a constant name exactly or an
                        // IllegalArgumentException is thrown; when absent it is null.
                        navigator.payment().openPaymentSuccess(
                            parsePaymentData(uri),
                            requireNotNull(uri.getQueryParameter("transaction_id")),
                            parseUinInfoNumber(uri),
                            uri.getQueryParameter("payment_type")?.let(PaymentType::valueOf)
                        )
                    }
                    ScreenId.SCREEN_ID_PAYMENT_SUCCESS -> {
                        navigator.payment().openPaymentUinScreen(
                            parsePaymentData(uri),
                            requireNotNull(uri.getQueryParameter("transaction_id")),
                            parseUinInfoNumber(uri),
                            uri.getQueryParameter("payment_type")?.let(PaymentType::valueOf)
                        )
                    }
                    ScreenId.SCREEN_ID_PAYMENT_ERROR -> {
                        navigator.payment().openPaymentErrorScreen(
                            parsePaymentData(uri),
                            requireNotNull(uri.getQueryParameter("transaction_id")),
                            uri.getQueryParameter("error_name"),
                            uri.getQueryParameter("error_message"),
                            parseUinInfoNumber(uri)
                        )
                    }
                    ScreenId.SCREEN_ID_FINE_DETAILS -> {
                        // A missing type is passed to OffenceType.fromValue as an empty string
                        // rather than as null.
                        navigator.taxDocs().openOffenceForTax(
                            requireNotNull(uri.getQueryParameter("id")?.toLong()),
                            OffenceType.fromValue(uri.getQueryParameter("type") ?: "")
                        )
                    }
                    ScreenId.SCREEN_ID_PREPAY,
                    ScreenId.SCREEN_ID_PREPAY_FOR_TAXES -> {
                        // The debt type must be present and must map to a DebtType, or
                        // requireNotNull throws. order_ids are kept as raw strings here, while
                        // parsePaymentData reads the same key as Long ids. payment_type is looked
                        // up with findByValue instead of valueOf.
                        navigator.payment().openPrepayActivity(
                            debtType = requireNotNull(DebtType.fromValue(requireNotNull(uri.getQueryParameter("type")))),
                            fineIds = parseIdList(uri, "fine_ids"),
                            orderIds = parseStringList(uri, "order_ids"),
                            taxIds = parseIdList(uri, "tax_ids"),
                            paymentType = PaymentType.findByValue(uri.getQueryParameter("payment_type") ?: ""),
                            openFromEvent = uri.getQueryParameter("from") ?: "",
                            clickEvent = uri.getQueryParameter("click_event") ?: "",
                            result = null
                        )
                    }
                    ScreenId.SCREEN_ID_PAY_BY_UIN -> {
                        navigator.taxDocs().openTaxDocs()
                    }
                    ScreenId.SCREEN_ID_MOVE_TO_PAID -> {
                        navigator.fines().openOffenceDocument(
                            requireNotNull(uri.getQueryParameter("id")?.toLong()),
                            OffenceType.fromValue(uri.getQueryParameter("type") ?: ""),
                        )
                    }
                    ScreenId.SCREEN_ID_PHOTOS -> {
                        // position falls back to 0 when it is missing or not an Int. Photo entries
                        // are split on commas without any extra decoding.
                        navigator.fines().openPhotos(
                            photos = parseStringList(uri, "photos"),
                            selectedPosition = uri.getQueryParameter("position")?.toIntOrNull() ?: 0,
                            type = PhotoPagerFragment.Type.fromValue(uri.getQueryParameter("type") ?: "")
                        )
                    }
                    ScreenId.SCREEN_ID_APP_NOTIFICATION_SETTINGS -> {
                        navigator.payment().openAppNotificationSettings()
                    }
                    ScreenId.SCREEN_ID_APP_HIBERNATION_SETTINGS -> {
                        navigator.payment().openAppHibernationSettings()
                    }
                    ScreenId.SCREEN_ID_PROFILE_DOCUMENT -> {
                        navigator.payment().openProfileDocument(
                            type = DocumentType.findByValue(uri.getQueryParameter("type") ?: ""),
                            carId = uri.getQueryParameter("id")?.toLongOrNull()
                        )
                    }
                    ScreenId.SCREEN_ID_USER_NOTIFICATIONS -> {
                        // Takes the raw text after the first "url=" anywhere in the whole link,
                        // undecoded and including any later parameters. For example, ?url=X&k=v
                        // gives "X&k=v", and a link without "url=" gives "".
                        navigator.payment().openZenneRo(url = uri.toString().substringAfter("url=", ""))
                    }
                    ScreenId.SCREEN_ID_PAYMENT_CARD -> {
                        navigator.paymentWeb().openPaymentWebFragment(parsePaymentData(uri))
                    }
                    ScreenId.SCREEN_ID_PAYMENT_SBP -> {
                        // The common payment data is built first because the SBP data wraps it.
                        // Any mandatory payment parameter that is missing throws before the bank
                        // parameters are checked.
                        val commonPaymentData = parsePaymentData(uri)
                        val sbpPaymentData = parseSbpPaymentData(uri, commonPaymentData)
                        val bankScheme = requireNotNull(uri.getQueryParameter("bank_scheme"))
                        val bankPackageName = requireNotNull(uri.getQueryParameter("bank_package_name"))
                        // The argument order is data, then package name, then scheme, which
                        // differs from the order in which they were read.
                        navigator.paymentWeb().openSbpPayment(
                            sbpPaymentData,
                            bankPackageName,
                            bankScheme
                        )
                    }
                    ScreenId.SCREEN_ID_CALENDAR -> {
                        navigator.payment().openCalendarScreen()
                    }
                    else -> {}
                }
            } else if (isCloseUri(action)) {
                // Only the exact close link detaches. Any action matching neither pattern is
                // silently ignored.
                navigator.detach()
            }
        }
    }

    /**
     * Runs on ioContext. A null input still produces a Result, because Kotlin's toString on a null
     * receiver yields the text "null".
     */
    private suspend fun buildScanResult(string: String?): String = withContext(ioContext) {
        moshi.adapter(Result::class.java).toJson(Result(action = "scan_result", result = string.toString()))
    }

    /**
     * The companion is named, and it is the object handed to the ListenerRegistry delegate in the
     * class header.
     */
    companion object ActionLinkParser {
        private fun isOpenScreenUri(action: String): Boolean {
            // This is a prefix test, so any text after "screen" still passes; the path segment
            // lookup then decides the screen.
            return action.startsWith("syredex://action/open/screen")
        }

        private fun isCloseUri(action: String): Boolean {
            return action == "syredex://action/close"
        }

        /**
         * URLDecoder percent-decodes a second time on top of getQueryParameter's own decoding.
         * This only changes values that still contain % or + after the first pass, and a malformed
         * % sequence makes URLDecoder throw IllegalArgumentException.
         */
        private fun decodeQueryParameter(uri: Uri, paramName: String): String? =
            uri.getQueryParameter(paramName)?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }

        /**
         * Non-numeric entries are dropped silently: "1,x,3" gives [1, 3], " 2" is dropped because
         * of its space, and an empty or missing parameter gives an empty list.
         */
        private fun parseIdList(uri: Uri, paramName: String): List<Long> =
            uri.getQueryParameter(paramName)?.split(",")?.mapNotNull { it.toLongOrNull() }
                ?: emptyList()

        /**
         * Mandatory keys are type (which must map to a DebtType), person_full_name, full_amount,
         * fee_amount and payment_system; amounts use toLong, so non-numeric text throws.
         * tax_partial_pay_amount defaults to 0. is_save_card and use_pseudo_native stay null when
         * absent, while use_bonuses defaults to false.
         */
        private fun parsePaymentData(uri: Uri): PaymentData {
            return PaymentData(
                fineIds = parseIdList(uri, "fine_ids"),
                orderIds = parseIdList(uri, "order_ids"),
                taxIds = parseIdList(uri, "tax_ids"),
                type = requireNotNull(DebtType.fromValue(requireNotNull(uri.getQueryParameter("type")))),
                person = Person(fullName = requireNotNull(decodeQueryParameter(uri, "person_full_name"))),
                fullAmount = requireNotNull(uri.getQueryParameter("full_amount")).toLong(),
                feeAmount = requireNotNull(uri.getQueryParameter("fee_amount")).toLong(),
                paymentSystem = requireNotNull(uri.getQueryParameter("payment_system")),
                merchant = null,
                cardAuthMethods = emptyList(),
                isTaxIpFssp = uri.getQueryParameter("is_tax_ip_fssp").toBoolean(),
                taxPartialPayAmount = uri.getQueryParameter("tax_partial_pay_amount")?.toLongOrNull()
                    ?: 0,
                startPaymentFromScreen = uri.getQueryParameter("from_screen") ?: "",
                recurringPaymentTransactionId = uri.getQueryParameter("recurring_pay_transaction_id")?.toLongOrNull(),
                isSaveCard = uri.getQueryParameter("is_save_card")?.toBoolean(),
                usePseudonative = uri.getQueryParameter("use_pseudo_native")?.toBoolean(),
                useBonuses = uri.getQueryParameter("use_bonuses").toBoolean()
            )
        }

        /**
         * All SBP-specific fields are optional. A non-numeric payment_id becomes null,
         * payment_link is decoded twice, and transaction_id is passed as given.
         */
        private fun parseSbpPaymentData(uri: Uri, commonPaymentData: PaymentData): SbpPaymentData {
            return SbpPaymentData(
                banks = emptyList(),
                paymentData = commonPaymentData,
                number = null,
                paymentLink = decodeQueryParameter(uri, "payment_link"),
                paymentId = uri.getQueryParameter("payment_id")?.toIntOrNull(),
                transactionId = uri.getQueryParameter("transaction_id")
            )
        }

        /**
         * Unlike parseIdList, nothing is filtered: an empty parameter gives a list with one empty
         * string, and "a,,b" gives ["a", "", "b"].
         */
        private fun parseStringList(uri: Uri, paramName: String): List<String> =
            uri.getQueryParameter(paramName)?.split(",") ?: emptyList()

        private fun parseUinInfoNumber(uri: Uri): UinInfoNumberData? {
            // A missing or non-numeric transport_id returns null before any other key is read, so
            // the UIN keys are required only when transport_id parses. For example, transport_id=5
            // without uin_info_number throws.
            val transportId = uri.getQueryParameter("transport_id")?.toLongOrNull() ?: return null
            val hasVehiclePlate = uri.getQueryParameter("has_vehicle_plate").toBoolean()
            val uinInfoNumber = requireNotNull(uri.getQueryParameter("uin_info_number"))
            val uinInfoNumberType = requireNotNull(uri.getQueryParameter("uin_info_number_type"))
            return UinInfoNumberData(
                transportId,
                hasVehiclePlate,
                uinInfoNumber,
                uinInfoNumberType
            )
        }
    }
}
