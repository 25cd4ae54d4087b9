/*
 * Presenter for a tax details screen. On first attach it loads the tax info, Google Pay readiness
 * and the screen's widgets in parallel, builds an adapter item list and a separate status list,
 * and pushes both to the view state. The unfiltered list is kept in items; showItems re-filters it
 * through three flags (additional details, compact history, collapsed sub-taxes) whenever a toggle
 * or header is clicked, so nothing is rebuilt. taxInfo is lateinit and assigned only inside
 * loadTaxDetails, so fragment results and click handlers expect a finished load. Payment
 * selection, partial payment and status clicks end in view-state dialogs, and analytics events are
 * emitted along the way.
 */
package ru.syredex.android.taxes.details

import ru.syredex.android.feed.widget.base.ActionWidget
import analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import android.util.Log
import api2.ApiService
import api2.InternalServerException
import banner.BannerBlockVO
import banner.BannerSlimItemVO
import app.core.FeatureFlags
import app.core.CyriDexPreferences
import app.core.WidgetsCacheRepository
import app.loaders.WidgetsLoader
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import app.details.items.NotEnoughDataVO
import either.Either
import app.format.AmountFormatter
import app.holder.HorizontalSpaceVO
import app.holder.LineDividerVO
import app.holder.SpaceVO
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.ScreenRouters
import app.prepay.view.PartialTaxPayBottomSheet
import com.google.android.gms.wallet.PaymentsClient
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataBottomDialog
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPaymentFlow
import xe.clearUnitedTaxInfo
import xe.getFoundByType
import xe.getLastPayNumber
import xe.getLastPayStatus
import xe.getPayInfoText
import xe.getPayments
import xe.getTaxAmount
import xe.getTaxDebt
import xe.getTaxDocument
import xe.getTaxKey
import xe.getTaxName
import xe.getTaxNumber
import xe.getTaxStatus
import xe.getTaxTitle
import xe.getTaxType
import xe.getTotalAmount
import xe.getTotalPaidSum
import xe.getTotalPercent
import xe.hasUnited
import xe.isIpFsspState
import xe.isTaxPaidByService
import xe.isTaxPenalties
import xe.isTaxPartialPaymentAvailable
import xe.isUnpaid
import xe.isTaxPayableUnpaid
import xe.mapToIds
import xe.showStringMessage
import taxitems.AdditionalToggleItem
import taxitems.EmptyPaymentsItem
import app.ui.payment.ImageTextVo
import app.ui.payment.ItemListVo
import app.ui.payment.ListHeaderItem
import app.ui.payment.MoveToPaidVO
import taxitems.PartialInfoItem
import taxitems.PartialProgressItem
import app.ui.payment.PayItem
import taxitems.SectionTitleItem
import app.ui.payment.StatusItem
import app.ui.payment.TaxDetailVo
import taxitems.TaxShortItem
import app.ui.payment.ToggleItem
import app.ui.payment.UrlVo
import app.profile4.TaxPreloadRepository
import tax.document.TaxDocumentLoader
import app.common.DateUtils
import app.common.GooglePayHelper
import app.common.flatMapList
import app.common.formatAmount
import app.common.formatAmountWithProvider
import app.common.getPaymentTitleRes
import common.handleNotificationOpen
import app.common.ignoreError
import app.common.kopecksToRubles
import app.common.logMessage
import common.startsWithHttp
import app.common.toPaymentMethod
import common.trackNotificationSource
import app.widget.AdListItem
import app.widget.Labeled
import app.widget.ListQuery

/**
 * Implements AmountFormatter by delegating to stringProvider, so it can pass itself as the
 * formatter to formatAmountWithProvider when it builds payment history rows.
 */
class TaxDetailsPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val database: Database,
    private val analyticsManager: AnalyticsTracker,
    private val apiService: ApiService,
    private val paymentTypesModel: PaymentTypesModel,
    private val googlePaymentsClient: PaymentsClient,
    private val featureManager: FeatureFlags,
    private val googlePaymentUtils: GooglePayHelper,
    private val taxSyncModel: TaxPreloadRepository,
    private val getTaxUseCase: TaxDocumentLoader,
    private val cyriDexManager: CyriDexPreferences,
    private val widgetsByScreenManager: WidgetsCacheRepository,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val navigator: ScreenRouters,
    private val stringProvider: AmountFormatter,
) : BaseCoroutinePresenter<TaxDetailsView>(coroutineDispatcherProvider),
    AmountFormatter by stringProvider {

    /**
     * Must be set before onFirstViewAttach runs. Its taxId drives the first load, the reload after
     * move-to-paid, the force-delete request and the incorrect-data and not-enough-data dialog
     * arguments.
     */
    lateinit var arguments: TaxDetailsArgs

    /**
     * Holds the child job that fetches and shows payment types. restartPaymentJob cancels it
     * before starting a new one, so only the latest fetch reaches the view.
     */
    var loadJob: Job? = null

    /**
     * When false, showItems drops ADDITIONAL TaxDetailVo rows. It is set from
     * AdditionalToggleItem.isShown and also passed into a newly built toggle item so the toggle
     * matches the filter.
     */
    private var showAdditionalDetails = false
    /**
     * Flipped by onFavoriteClick and passed straight to setRefreshing.
     */
    private var isExpanded = false
    /**
     * The last type chosen in onPaymentTypeSelected, starting as CARD. It is read by showPayment
     * and showPartialPayment, so onPayClick uses whatever was selected last.
     */
    private var paymentType = PaymentType.CARD

    /**
     * Set from arguments.isOpenPartialPayment. showRangeIfReadOnly clears it after the first
     * completed load, so a later reload does not open the range again.
     */
    var readOnly = false

    /**
     * Selects navigator.release() over navigator.detach() in goBack.
     */
    var fromPayment = false

    /**
     * Keeps the open-details analytics event to a single emission, even though onMoveToPaidResult
     * runs loadTaxDetails again.
     */
    private var isFirstLoad = true

    /**
     * Cached from the load and forwarded to the payment types view each time restartPaymentJob
     * runs.
     */
    private var isGooglePayReady = false

    /**
     * While true, showItems hides the payment history rows (PayItem, SectionTitleItem,
     * LineDividerVO). Header id 1 toggles it.
     */
    private var compactView = true
    /**
     * Reading this before loadTaxDetails assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var taxInfo: TaxDocumentLoader.TaxInfo

    /**
     * The full built list before filtering. Only loadTaxDetails and removeFeedbackItems replace
     * it; showItems never changes it, which makes every toggle reversible.
     */
    private lateinit var items: List<Any>
    private lateinit var statuses: List<Any>

    /**
     * Overwritten as a side effect of buildDetailWidgets on every build.
     */
    private var additionalDetails: List<TaxDetailVo> = emptyList()
    /**
     * While true, showItems hides TaxShortItem rows. Header id 2 toggles it.
     */
    private var collapseSubTaxes = true

    /**
     * Bundles the three parallel load results so they are all awaited before any state is
     * assigned.
     */
    private data class TaxData(
        val taxInfo: TaxDocumentLoader.TaxInfo,
        val isGooglePayReady: Boolean,
        val widgets: List<Any>,
    )

    /**
     * Lazy, so each flag is read once per presenter. This flag is one of the two conditions for
     * partial payment.
     */
    private val isPaymentTypesEnabled by lazy { featureManager.hasFeature(166) }
    /**
     * This flag adds NotEnoughDataVO to the list, highlights the last main detail row, and is
     * forwarded to the summary and the payment buttons.
     */
    private val isNotEnoughDataEnabled by lazy { featureManager.hasFeature(13_002) }

    override fun onFirstViewAttach() {
        // Must be set before the load starts, because showRangeIfReadOnly runs at the end of
        // loadTaxDetails.
        readOnly = arguments.isOpenPartialPayment

        // The load runs asynchronously. The notification handling below runs right away and does
        // not wait for it.
        presenterScope.launch {
            loadTaxDetails(arguments.taxId)
        }

        val argumentsBundle = arguments.toBundle()

        handleNotificationOpen(argumentsBundle, notificationModel, pushNotificationHelper)
        trackNotificationSource(argumentsBundle, analyticsManager)
    }

    /**
     * Dispatches fragment results by request key, and unknown keys are ignored. The status,
     * partial-info and partial-pay branches read taxInfo, so they expect a finished load.
     */
    fun onFragmentResult(key: String, args: Bundle) {
        logMessage(Log.DEBUG, "onFragmentResult: $key")
        when (key) {
            "REQUEST_KEY_ABOUT_TAX_STATUS_RESULT" -> updateAmounts()
            "REQUEST_KEY_MOVE_TO_PAID_RESULT" -> onMoveToPaidResult()
            "request_key_tax_feedback_send_success" -> removeFeedbackItems()
            "REQUEST_KEY_PARTIAL_TAX_PAY_RESULT" -> {
                // Opens payment details with the amount picked in the bottom sheet rather than the
                // full debt.
                showPartialPayment(PartialTaxPayBottomSheet.getResultAmount(args))
            }

            "REQUEST_KEY_PARTIAL_PAY_INFO_RESULT" -> {
                val amount = taxInfo.getTaxAmount()
                // A missing tax key is passed as 0L.
                viewState.showRange(amount, taxInfo.getTaxKey() ?: 0L)
            }
        }
    }

    /**
     * Shows nothing new itself. It waits three seconds and then hides the move-to-paid UI. Because
     * it runs in presenterScope, it ends with the presenter.
     */
    private fun delayedViewUpdate() {
        presenterScope.launch {
            delay(3.toDuration(DurationUnit.SECONDS))
            viewState.hideMoveToPaid()
        }
    }

    /**
     * Uses the partial-payment details flow only when the tax's payment flow is PARTIAL and
     * partial payment is available, passing the current debt. Every other case opens the plain
     * payment option.
     */
    private fun showPayment(
        id: Long,
        createOrder: Boolean,
    ) {
        if (taxInfo.tax?.paymentFlow?.name == TaxPaymentFlow.Name.PARTIAL && taxInfo.isTaxPartialPaymentAvailable()) {
            viewState.showPaymentDetails(paymentType, id, createOrder, taxInfo.getTaxDebt(), getString(R.string.analytics_tax_detail_zone))
        } else {
            viewState.showPaymentOption(paymentType, id, createOrder, getString(R.string.analytics_tax_detail_zone))
        }
    }

    /**
     * Always stores the type. When createOrder is false it only updates the title and returns,
     * without logging. Otherwise it logs the type, then either checks the local database for
     * service-paid taxes or goes straight to showPayment.
     */
    fun onPaymentTypeSelected(
        type: PaymentType,
        createOrder: Boolean,
    ) {
        paymentType = type
        if (createOrder) {
            logPaymentType(type)
        } else {
            viewState.showTitleRes(getPaymentTitleRes(type))
            return
        }

        if (taxInfo.isTaxPaidByService())
            // The database query is suspending, so this branch runs in a coroutine. A true result
            // from hasPayableTax shows the done state instead of the payment screen.
            presenterScope.launch {
                if (hasPayableTax()) {
                    viewState.showDone()
                    analyticsManager.emit(R.string.event_tax_flag_nopay_open)
                } else {
                    // The second argument here is taxInfo.isIpFsspState(), not this method's
                    // createOrder parameter.
                    showPayment(taxInfo.getTaxNumber(), taxInfo.isIpFsspState())
                }
            }
        else {
            showPayment(taxInfo.getTaxNumber(), taxInfo.isIpFsspState())
        }
    }

    /**
     * The three async children start before showLoading. Inside coroutineScope, a failure in any
     * of them cancels the others and propagates out of this function. After the awaits, the order
     * matters: taxInfo must be assigned before every helper below reads it.
     */
    private suspend fun loadTaxDetails(taxId: Long) =
        coroutineScope {
            val taxInfoDeferred = async { fetchTax(taxId) }
            val isGooglePayReadyDeferred = async { googlePaymentUtils.isReadyToPay(googlePaymentsClient) == true }
            val widgetsDeferred = async { widgetsByScreenManager.loadWidgets(WidgetsLoader.LoadParams(WidgetsLoader.Screen.TAX_DETAILS)) }

            viewState.showLoading()

            val taxData =
                TaxData(
                    taxInfo = taxInfoDeferred.await(),
                    isGooglePayReady = isGooglePayReadyDeferred.await(),
                    widgets = widgetsDeferred.await(),
                )

            taxInfo = taxData.taxInfo
            isGooglePayReady = taxData.isGooglePayReady

            // Hides loading only for a NOT_PAID tax found by UIN.
            hideLoadingForUin()
            showTaxSummaryInfo()
            // Built after the summary so that buildDetailWidgets has refreshed additionalDetails
            // before showItems filters the list.
            items = buildItems(taxData.widgets)

            showItems(items)

            // Status rows go to a separate payments list, not into items, so showItems filters do
            // not touch them.
            statuses = buildTaxItems(taxInfo.tax)
            viewState.showPayments(statuses)

            // A non-united tax shows its paymentDescription texts, if present. A united tax shows
            // a summary whose text and colour depend on the sign of the debt.
            if (!isUnited()) {
                taxInfo.tax?.paymentDescription?.let {
                    viewState.showWidgetTexts(it.status, it.title, it.text, it.link)
                }
            } else {
                // For example, a debt of 150000 gives tax_debt_positive with the destructive
                // colour, while a debt of 0 or less gives tax_debt_no with the success colour.
                val isDebtPositive = taxInfo.getTaxDebt() > 0

                val hasPayments = getString(if (isDebtPositive) R.string.tax_debt_positive else R.string.tax_debt_no)
                val totalAmountColor = if (isDebtPositive) R.color.destructive else R.color.success
                // Falls back from a non-blank tax name to the document number, then to an empty
                // string.
                val paymentInfoText =
                    taxInfo.getTaxName().takeIf { !it.isNullOrBlank() }
                        ?: taxInfo.getTaxDocument()?.number
                        ?: ""

                val info =
                    taxData.taxInfo.taxUnited?.description
                        ?: getString(R.string.tax_type_ip_fssp_info)

                viewState.showTaxSummary(
                    hasPayments,
                    totalAmountColor,
                    paymentInfoText,
                    R.color.successOnSurface,
                    info,
                    toAmount(-taxInfo.getTaxDebt(), true),
                    isNotEnoughDataEnabled,
                )
            }

            viewState.setPaymentButtons(isUnited(), isNotEnoughDataEnabled)

            if (isFirstLoad) {
                isFirstLoad = false
                logTaxDetails()
            }

            // Runs last, because it needs the assigned taxInfo to read the debt and key.
            showRangeIfReadOnly()
        }

    /**
     * The subtitle comes from a non-blank note, else the document number, else an empty string.
     * The title is the united description for united taxes and the tax title otherwise. Payment
     * types are fetched only for unpaid taxes.
     */
    private fun showTaxSummaryInfo() {
        val paymentInfoText =
            taxInfo.tax?.note?.takeIf { it.isNotBlank() }
                ?: taxInfo.tax?.document?.number
                ?: ""

        val title = if (isUnited()) taxInfo.taxUnited?.description ?: "" else taxInfo.getTaxTitle()

        viewState.showPaymentInfo(
            paymentInfoText,
            title,
            taxInfo.getTaxDebt(),
            isNotEnoughDataEnabled,
        )

        viewState.setFavoriteState(taxInfo.isTaxPenalties())

        if (taxInfo.isUnpaid()) {
            restartPaymentJob(taxInfo.getTaxDebt(), isGooglePayReady)
        }
    }

    /**
     * The outer coroutine cancels the previous loadJob and starts the new fetch as its own child.
     * The types come from a Single resolved with blockingGet inside that child.
     */
    private fun restartPaymentJob(
        taxAmount: Long,
        isGooglePayReady: Boolean,
    ) {
        presenterScope.launch {
            loadJob?.cancel()
            loadJob =
                launch {
                    val types = paymentTypesModel.getPaymentTypesSingle().blockingGet()
                    showPaymentTypes(taxAmount, types, isGooglePayReady)
                }
        }
    }

    private fun showPaymentTypes(
        taxAmount: Long,
        types: PaymentTypesModel.PaymentTypes,
        isGooglePayReady: Boolean,
    ) {
        viewState.showPaymentTypes(R.string.payment_types_title, taxAmount, types, isGooglePayReady)
    }

    /**
     * Both conditions must hold: status NOT_PAID and found by UIN.
     */
    private fun hideLoadingForUin() {
        if (taxInfo.getTaxStatus() == Tax.Status.NOT_PAID &&
            taxInfo.getFoundByType() == Tax.FoundByType.BY_UIN
        ) {
            viewState.hideLoading()
        }
    }

    /**
     * Consumes the one-shot readOnly flag and opens the amount range with the current debt, using
     * 0 when the key is null.
     */
    private fun showRangeIfReadOnly() {
        if (readOnly) {
            readOnly = false
            viewState.showRange(taxInfo.getTaxDebt(), taxInfo.getTaxKey() ?: 0)
        }
    }

    /**
     * The debt is converted from kopecks to rubles as a Double. category is added only for FSSP
     * taxes, abtest only when partial payment is available, and status only when it is non-null.
     */
    private fun logTaxDetails() {
        val params =
            mutableMapOf<String, Any>()
                .apply {
                    put(getString(R.string.param_tax_amount), kopecksToRubles(taxInfo.getTaxDebt()).toDouble())

                    if (taxInfo.isIpFsspState()) {
                        put("category", AnalyticsTracker.Category.FSSP.value)
                    }

                    if (isPartialPaymentAvailable()) {
                        put("abtest", getString(R.string.taxes_abtest_variant))
                    }

                    taxInfo.getTaxStatus()?.value?.let { put("status", it) }
                }
        analyticsManager.emit(R.string.event_open_tax_details, params)
    }

    private fun logPaymentType(type: PaymentType) {
        analyticsManager.emit(R.string.event_select_tax_pay_option, mapOf("value" to toPaymentMethod(type)))
    }

    /**
     * United mode changes the list contents, the summary, the payment buttons and the move-to-paid
     * hint.
     */
    private fun isUnited() = taxInfo.hasUnited()

    /**
     * Needs both the payment-types feature flag and an isTaxPayableUnpaid tax.
     */
    private fun isPartialPaymentAvailable() = isPaymentTypesEnabled && taxInfo.isTaxPayableUnpaid()

    /**
     * A null tax yields an empty list. Otherwise the status widgets are wrapped between two
     * horizontal spacers.
     */
    private fun buildTaxItems(tax: Tax?): List<Any> {
        if (tax == null) return emptyList()
        return buildList {
            add(HorizontalSpaceVO())
            addAll(buildStatusWidgets(tax))
            add(HorizontalSpaceVO())
        }
    }

    /**
     * The order is: partial payment block, then either the united history (or EmptyPaymentsItem)
     * plus sub-taxes, or the document link for a single tax. After that come the main and
     * additional details (single only), banners, the not-enough-data card and the move-to-paid
     * card.
     */
    private fun buildItems(widgets: List<Any>): List<Any> =
        buildList {
            addAll(buildPartialPaymentWidgets())
            if (isUnited()) {
                buildPayInfoWidgets().let {
                    if (it.isEmpty()) add(EmptyPaymentsItem()) else addAll(it)
                }
                // Only this branch value, the sub-tax list, goes through the addAll below. The
                // history rows were already added inside the branch.
                buildSubTaxWidgets()
            } else {
                buildTaxNumberWidgets(taxInfo.tax)
            }.let(::addAll)
            if (!isUnited()) {
                buildDetailWidgets(taxInfo.tax).let(::addAll)
            }
            buildBannerWidgets(widgets).let(::addAll)
            buildNotEnoughDataWidgets().let(::addAll)
            buildUnpaidWidgets().let(::addAll)
        }

    private fun buildNotEnoughDataWidgets(): List<Any> =
        if (isNotEnoughDataEnabled) {
            listOf(
                NotEnoughDataVO(
                    R.string.not_enough_data_title,
                    R.string.not_enough_data_notify,
                ),
                SpaceVO(R.dimen.margin_size_4),
            )
        } else emptyList()

    /**
     * Only NOT_PAID taxes get the move-to-paid card. The united hint string is passed only for
     * united taxes, and null otherwise.
     */
    private fun buildUnpaidWidgets(): List<Any> {
        return if (Tax.Status.NOT_PAID == taxInfo.getTaxStatus()) {
            listOf(
                MoveToPaidVO(if (isUnited()) R.string.tax_pay_hint_united else null),
                SpaceVO(R.dimen.margin_size_4),
            )
        } else {
            emptyList()
        }
    }

    /**
     * Shows a progress bar only for a single tax that already has payments. United taxes, and
     * taxes with no payments, get the info item instead.
     */
    private fun buildPartialPaymentWidgets(): List<Any> {
        if (!isPartialPaymentAvailable()) return emptyList()

        return buildList {
            add(SpaceVO(R.dimen.margin_size_4))

            if (taxInfo.getPayments().isNotEmpty() && !isUnited()) {
                val percent = taxInfo.getTotalPercent()
                val paid = taxInfo.getTotalPaidSum()
                val total = taxInfo.getTotalAmount()
                add(PartialProgressItem(percent, paid, total))
            } else {
                add(PartialInfoItem())
            }

            add(SpaceVO(R.dimen.margin_size_normal))
        }
    }

    /**
     * The document-link block appears only when fileUrl is not blank.
     */
    private fun buildTaxNumberWidgets(tax: Tax?): List<Any> =
        if (tax == null || tax.fileUrl.isBlank()) {
            emptyList()
        } else {
            buildList {
                add(SpaceVO(R.dimen.margin_size_4))
                add(ImageTextVo(R.drawable.ic_link_24, R.string.tax_document_scan))
                add(SpaceVO(R.dimen.margin_size_normal))
                add(
                    ItemListVo(
                        listOf(
                            HorizontalSpaceVO(R.dimen.margin_size_small),
                            UrlVo(tax.fileUrl),
                            HorizontalSpaceVO(R.dimen.margin_size_small),
                        ),
                    ),
                )
                add(SpaceVO(R.dimen.margin_size_normal))
            }
        }

    /**
     * Also stores the ADDITIONAL rows in additionalDetails as a side effect. Additional rows
     * always go into the list behind the toggle; showItems removes them while
     * showAdditionalDetails is false.
     */
    private fun buildDetailWidgets(tax: Tax?): List<Any> {
        if (tax == null) return emptyList()
        val details =
            tax.details
                .filter { it.type == TaxDetail.Type.MAIN }
                .map { TaxDetailVo(it.title, it.value, it.icon, it.type) }
        // Mutates the last MAIN row in place, so highlighting follows the flag on every rebuild.
        // When there are no main rows, nothing changes.
        details.lastOrNull()?.highlighted = isNotEnoughDataEnabled
        additionalDetails =
            tax.details
                .filter { it.type == TaxDetail.Type.ADDITIONAL }
                .map { TaxDetailVo(it.title, it.value, it.icon, it.type) }

        return buildList {
            add(SpaceVO(R.dimen.margin_size_4))
            addAll(details)
            add(SpaceVO(R.dimen.margin_size_normal))
            if (additionalDetails.isNotEmpty()) {
                add(AdditionalToggleItem(showAdditionalDetails))
                addAll(additionalDetails)
            }
            add(SpaceVO(R.dimen.margin_size_4))
        }
    }

    /**
     * Returns nothing when the united history is null or empty. Rows are grouped by year, newest
     * first, with undated payments in year 0 placed last. For example, the groups would come out
     * as 2023, 2021, 0.
     */
    private fun buildPayInfoWidgets(): List<Any> {
        val history = taxInfo.taxUnited?.history ?: return emptyList()
        val grouped =
            groupPayInfoByYear(history)
                .toSortedMap(IntDescendingComparator())

        if (grouped.isEmpty()) return emptyList()

        return buildList {
            // Header id 1 links this block to compactView in showItems and onItemClick.
            add(ListHeaderItem(1, getString(R.string.history_payment), getTintRes(compactView)))
            grouped.entries.forEach { (key, values) ->
                add(SectionTitleItem(formatSingle(R.string.tax_payment_section, key)))
                values
                    .sortedWith(PayInfoAmountComparator())
                    .forEachIndexed { index, payInfo ->
                        val textTax = payInfo.text ?: ""
                        // A missing amount or date becomes an empty string.
                        val totalTax = payInfo.amount?.formatAmountWithProvider(this@TaxDetailsPresenter) ?: ""
                        val date =
                            payInfo.date?.let { with(DateUtils) { it.reformatDate("yyyy-MM-dd", "dd.MM.yyyy") } } ?: ""

                        // The "paid with document" text applies only to PAID entries whose fileUrl
                        // is non-null and not blank.
                        val statusTextRes =
                            if (payInfo.payStatus == TaxPayInfo.PayStatus.PAID
                                && !payInfo.fileUrl?.takeIf { it.isNotBlank() }.isNullOrEmpty()
                            ) {
                                R.string.tax_status_value_paid_with_doc
                            } else {
                                when (payInfo.payStatus) {
                                    TaxPayInfo.PayStatus.PAID -> R.string.tax_status_value_paid
                                    TaxPayInfo.PayStatus.PAID_PARTIALLY -> R.string.tax_status_value_paid_partially
                                    TaxPayInfo.PayStatus.PAID_FORCE -> R.string.tax_status_value_paid_force
                                    TaxPayInfo.PayStatus.CLOSED -> R.string.status_paid_close
                                    else -> R.string.status_not_paid_with_balance
                                }
                            }

                        val statusText =
                            getString(statusTextRes)

                        // PAID gets a check icon, and PAID_FORCE and CLOSED get an info icon.
                        // Everything else, including PAID_PARTIALLY, gets a close icon.
                        val statusIcon =
                            when (payInfo.payStatus) {
                                TaxPayInfo.PayStatus.PAID -> R.drawable.ic_check_24
                                TaxPayInfo.PayStatus.PAID_FORCE,
                                TaxPayInfo.PayStatus.CLOSED,
                                -> R.drawable.ic_info_24
                                else -> R.drawable.ic_close_24
                            }

                        add(
                            PayItem(
                                id = history.indexOfFirst { it === payInfo },
                                title = textTax,
                                amount = totalTax,
                                date = date,
                                moreText = statusText,
                                statusIconRes = statusIcon,
                            ),
                        )

                        // The last row of each year gets a smaller start margin on its divider.
                        val lineStartMargin =
                            if (index == (values.size - 1)) R.dimen.margin_size_4 else R.dimen.margin_size_large
                        add(
                            LineDividerVO(
                                paddingLeft = lineStartMargin,
                                paddingRight = R.dimen.margin_size_4,
                            ),
                        )
                    }
            }
        }
    }

    /**
     * Header id 2 links these rows to collapseSubTaxes. The rows themselves are hidden by
     * showItems while that flag is collapsed.
     */
    private fun buildSubTaxWidgets(): List<Any> {
        val details = taxInfo.taxUnited?.details ?: emptyList()
        if (details.isEmpty()) return emptyList()
        return buildList {
            add(ListHeaderItem(2, getString(R.string.sub_taxes), getTintRes(collapseSubTaxes)))
            details.forEach {
                add(TaxShortItem(it.title, it.value))
            }
        }
    }

    /**
     * Keeps only ActionWidget entries and drops the feedback-form banner once isCyriDexSent
     * reports it was sent. Label analytics run on every build, even when nothing remains; in that
     * case they emit no event.
     */
    private fun buildBannerWidgets(widgets: List<Any>): List<Any> {
        if (widgets.isEmpty()) return emptyList()
        val banners = widgets.filterIsInstance<ActionWidget>().map { it.toItem() }
        val filteredBanners =
            banners.filterNot {
                // Если баннер с формой обратной связи, проверяем, была ли она отправлена
                it is BannerSlimItemVO && isFeedbackBanner(it.action) && cyriDexManager.isCyriDexSent()
            }
        return buildList {
            if (filteredBanners.isNotEmpty()) {
                add(SpaceVO(R.dimen.margin_size_4))
                addAll(filteredBanners.flatMapList(SpaceVO()))
                add(SpaceVO(R.dimen.margin_size_4))
            }
            trackWidgetErrors(filteredBanners)
        }
    }

    /**
     * A collapsed section shows the expand-more icon, and an open one shows the expand-less icon.
     */
    private fun getTintRes(isCollapsed: Boolean) =
        if (isCollapsed) {
            R.drawable.ic_expand_more_24
        } else {
            R.drawable.ic_expand_less_24
        }

    /**
     * Picks the analytics event for the dialog type. UIN and any other non-header type use the
     * single-tax event.
     */
    private fun incorrectTitleRes(type: IncorrectDataBottomDialog.Type) =
        when (type) {
            IncorrectDataBottomDialog.Type.HEADER -> R.string.event_incorrect_data_single_current
            IncorrectDataBottomDialog.Type.HEADER_UNITED -> R.string.event_incorrect_data_united_current
            else -> R.string.event_incorrect_data_single
        }

    /**
     * The success text is the pay-info text of the last PAID entry, or the paid_force string when
     * that is empty. PAID and CLOSED produce three rows each (main status, toggle, secondary
     * status); the other statuses produce one row each.
     */
    private fun buildStatusWidgets(tax: Tax): List<Any> {
        val success =
            tax.getPayInfoText(tax.getLastPayStatus(Tax.Status.PAID))
                .ifEmpty { getString(R.string.tax_status_value_paid_force) }

        return when (tax.status) {
            Tax.Status.NOT_PAID -> {
                listOf(
                    StatusItem(
                        status = getString(R.string.status_not_paid_with_balance),
                        date = "",
                        icon = R.drawable.ic_warning_24,
                        statusColor = R.color.info,
                        iconColor = R.color.warning,
                        clickedStatus = Tax.Status.NOT_PAID,
                    ),
                )
            }

            Tax.Status.IN_PROGRESS -> {
                listOf(
                    StatusItem(
                        status = getString(R.string.status_in_progress),
                        date = "",
                        icon = R.drawable.ic_time_24,
                        statusColor = R.color.info,
                        iconColor = R.color.info,
                        clickedStatus = Tax.Status.IN_PROGRESS,
                    ),
                )
            }

            Tax.Status.PAID_PARTIALLY -> {
                listOf(
                    StatusItem(
                        status = getString(R.string.tax_status_value_paid_partially),
                        date = "",
                        icon = R.drawable.ic_task_24,
                        statusColor = R.color.info,
                        iconColor = R.color.warning2,
                        clickedStatus = Tax.Status.PAID_PARTIALLY,
                    ),
                )
            }

            Tax.Status.PAID -> {
                listOf(
                    StatusItem(
                        status = success,
                        date = tax.getLastPayNumber(Tax.Status.PAID),
                        statusColor = R.color.success,
                        clickedStatus = Tax.Status.PAID,
                    ),
                    ToggleItem(),
                    StatusItem(
                        getString(R.string.tax_status_not_loaded),
                        "",
                        R.drawable.ic_time_24,
                        statusColor = R.color.successOnSurface,
                        iconColor = R.color.successOnSurface,
                        background = R.color.successSurface,
                    ),
                )
            }

            Tax.Status.CLOSED -> {
                // The closed-row number is shown only for taxes found by INN, and is empty
                // otherwise.
                val hasNumber =
                    if (Tax.FoundByType.BY_INN == tax.foundByType) {
                        tax.getLastPayNumber(Tax.Status.CLOSED)
                    } else {
                        ""
                    }

                listOf(
                    StatusItem(
                        status = success,
                        date = tax.getLastPayNumber(Tax.Status.PAID),
                        statusColor = R.color.successOnSurface,
                        background = R.color.successSurface,
                    ),
                    ToggleItem(false),
                    StatusItem(
                        getString(R.string.status_paid_close),
                        hasNumber,
                        statusColor = R.color.success,
                        clickedStatus = Tax.Status.CLOSED,
                    ),
                )
            }
        }
    }

    /**
     * Unlike logTaxDetails, the amount here is the raw debt as a string, with no kopeck-to-ruble
     * conversion. use_companion is always true.
     */
    private fun buildAnalyticsParams(): Map<String, Any> {
        val category = if (taxInfo.getTaxType() == Tax.Type.IP_FSSP) AnalyticsTracker.Category.FSSP else AnalyticsTracker.Category.TAXES

        return mapOf(
            "category" to category.value,
            getString(R.string.param_zone) to getString(R.string.analytics_tax_detail_zone),
            getString(R.string.param_amount) to taxInfo.getTaxDebt().toString(),
            getString(R.string.param_use_companion) to true,
        )
    }

    /**
     * The parameters are built on every call, but the event is emitted only when useCompanion is
     * true. The three methods below follow the same rule.
     */
    fun trackPaymentStarted(useCompanion: Boolean) {
        val params = buildAnalyticsParams()
        if (useCompanion) {
            analyticsManager.emit(R.string.event_payment_started, params)
        }
    }

    fun trackPaymentFailed(useCompanion: Boolean) {
        val params = buildAnalyticsParams()
        if (useCompanion) {
            analyticsManager.emit(R.string.event_payment_failed, params)
        }
    }

    fun trackPaymentCancelled(useCompanion: Boolean) {
        val params = buildAnalyticsParams()
        if (useCompanion) {
            analyticsManager.emit(R.string.event_payment_cancelled, params)
        }
    }

    fun trackPaymentSucceeded(useCompanion: Boolean) {
        val params = buildAnalyticsParams()
        if (useCompanion) {
            analyticsManager.emit(R.string.event_payment_succeeded, params)
        }
    }

    /**
     * Returns true if any stored document matches this tax's type, is not a penalty, is NOT_PAID,
     * and has not passed the cutoff. The cutoff is met when a completion date exists and lies at
     * least 864_000_000 ms (ten days) in the past. For example, a record completed three days ago,
     * or one with no completion date, counts.
     */
    private suspend fun hasPayableTax(): Boolean {
        val now = database.taxDao().clearDocuments().mapToIds()

        return now.any {
            val taxType = it.type
            val taxDate = it.executionCompletionDate

            val payable =
                !taxDate.isNullOrEmpty() && System.currentTimeMillis() - DateUtils.parseIsoToMillis(taxDate) >= 864_000_000L

            taxType == taxInfo.getTaxType() && !it.isPenalties && it.status == Tax.Status.NOT_PAID && !payable
        }
    }

    private suspend fun fetchTax(taxId: Long) = getTaxUseCase.loadTaxInfo(TaxDocumentLoader.Params(taxId))

    /**
     * For an InternalServerException, the server's message is shown with code 0. Any other error
     * shows the generic code-zero error.
     */
    private fun showError(throwable: Throwable) {
        viewState.showError(
            if (throwable is InternalServerException) {
                Error(errorCode = 0, message = throwable.error.message.orEmpty())
            } else {
                Error.errorCodeZero()
            },
        )
    }

    /**
     * Reloads everything. Since isFirstLoad is already false, the open-details event is not sent
     * again.
     */
    private fun onMoveToPaidResult() {
        presenterScope.launch {
            loadTaxDetails(arguments.taxId)
        }
    }

    private fun updateAmounts() {
        viewState.showRange(taxInfo.getTaxDebt(), taxInfo.getTaxKey() ?: 0L)
    }

    private fun isFeedbackBannerItem(item: Any?): Boolean {
        return item is BannerSlimItemVO && isFeedbackBanner(item.action)
    }

    /**
     * A banner is identified as the feedback form only by the last path segment of its action URI.
     */
    private fun isFeedbackBanner(action: String): Boolean {
        return Uri.parse(action).lastPathSegment == "tax_banner_to_feedback_form"
    }

    /**
     * Opens payment details with the amount chosen in the partial-pay sheet. The second payment
     * argument is isIpFsspState().
     */
    private fun showPartialPayment(amount: Long) {
        viewState.showPaymentDetails(paymentType, taxInfo.getTaxNumber(), taxInfo.isIpFsspState(), amount, getString(R.string.analytics_tax_detail_zone))
    }

    /**
     * First strips feedback banners from inside each BannerBlockVO, mutating the blocks in place.
     * Then it removes top-level feedback banners and any block left empty, and re-renders with the
     * current filters. The spacers that surrounded the removed banners stay in the list.
     */
    fun removeFeedbackItems() {
        items.filterIsInstance<BannerBlockVO>().forEach { block ->
            block.items = block.items.filterNot(::isFeedbackBannerItem)
        }
        items =
            items
                .filterNot(::isFeedbackBannerItem)
                .filterNot { it is BannerBlockVO && it.items.isEmpty() }
                .toList()
        showItems(items)
    }

    private fun trackWidgetErrors(widgets: List<Any>) {
        // Flattens ListQuery containers one level deep, so their children's labels are collected
        // too.
        val allWidgets = widgets.flatMap { (it as? ListQuery)?.items ?: listOf(it) }
        val allLabels = allWidgets.filterIsInstance<Labeled>().mapNotNull { it.label }
        if (allLabels.isNotEmpty()) {
            analyticsManager.emit(R.string.event_show_widgets, mapOf(getString(R.string.param_labels) to allLabels))
        }
    }

    /**
     * Works on a filtered copy, leaving items untouched. ListHeaderItem icons are recomputed from
     * state: id 2 follows collapseSubTaxes and any other id follows compactView. For example,
     * after header 1 is clicked, compactView becomes false, history rows appear and the icon
     * switches to expand-less.
     */
    private fun showItems(itemsList: List<Any>) {
        var newItems = itemsList
        if (!showAdditionalDetails) {
            newItems = newItems.filterNot { it is TaxDetailVo && it.type == TaxDetail.Type.ADDITIONAL }
        }
        if (compactView) {
            newItems = newItems.filterNot { it is PayItem || it is SectionTitleItem || it is LineDividerVO }
        }
        if (collapseSubTaxes) {
            newItems = newItems.filterNot { it is TaxShortItem }
        }
        newItems =
            newItems.map {
                if (it is ListHeaderItem) {
                    it.copy(iconRes = getTintRes(if (it.id == 2) collapseSubTaxes else compactView))
                } else {
                    it
                }
            }
        viewState.showTaxList(newItems)
    }

    /**
     * Sends an analytics event named after the dialog type. A missing ordinance number is passed
     * as an empty uin.
     */
    fun showIncorrectDataDialog(type: IncorrectDataBottomDialog.Type) {
        val titleRes = incorrectTitleRes(type)
        analyticsManager.emit(titleRes)

        val incorrectDataArgs =
            IncorrectDataArgs(
                id = arguments.taxId,
                debtType = DebtType.TAX,
                type = type,
                uin = taxInfo.tax?.ordinanceNumber ?: "",
                isIpFssp = taxInfo.isIpFsspState(),
            )

        viewState.showIncorrectDataDialog(incorrectDataArgs)
    }

    /**
     * Reverses natural Int order, so the newest year comes first and year 0 comes last.
     */
    private class IntDescendingComparator : Comparator<Int> {
        override fun compare(
            o1: Int,
            o2: Int,
        ) = o2.compareTo(o1)
    }

    /**
     * Ranks PAID after every other status and treats all non-PAID entries as equal. Because the
     * sort is stable, [PAID a, PAID_PARTIALLY b, CLOSED c] becomes [b, c, a].
     */
    private class PayInfoAmountComparator : Comparator<TaxPayInfo> {
        override fun compare(
            o1: TaxPayInfo,
            o2: TaxPayInfo,
        ) = when {
            o1.payStatus == TaxPayInfo.PayStatus.PAID && o2.payStatus == TaxPayInfo.PayStatus.PAID -> 0
            o1.payStatus == TaxPayInfo.PayStatus.PAID -> 1
            o2.payStatus == TaxPayInfo.PayStatus.PAID -> -1
            else -> 0
        }
    }

    companion object {
        /**
         * Uses a year-keyed map built in the order entries are first met; the caller re-sorts it.
         * The year comes from the parsed ISO date through a default Calendar instance.
         */
        private fun groupPayInfoByYear(list: List<TaxPayInfo>): Map<Int, List<TaxPayInfo>> {
            val groupedList = mutableMapOf<Int, MutableList<TaxPayInfo>>()
            list.forEach {
                val date = it.date
                // Платежи без даты попадают в группу с годом 0
                val year =
                    if (date == null) {
                        0
                    } else {
                        Calendar.getInstance()
                            .apply { timeInMillis = DateUtils.parseIsoToMillis(date) }
                            .get(Calendar.YEAR)
                    }
                groupedList.getOrPut(year) { mutableListOf() }.add(it)
            }
            return groupedList
        }
    }

    /**
     * Shows the closed-details state, then hides move-to-paid three seconds later.
     */
    fun onRefresh() {
        viewState.showDetailsClosed()
        delayedViewUpdate()
    }

    /**
     * Only taxes found by UIN show an info message. For any other type, including a null tax, the
     * click does nothing.
     */
    fun onInfoClick() {
        val title =
            when (taxInfo.tax?.foundByType) {
                Tax.FoundByType.BY_UIN -> R.string.info_tax_uin_info
                else -> null
            }
        title?.let { viewState.showIconRes(it) }
    }

    fun onBackClick() {
        goBack()
    }

    fun goBack() {
        if (fromPayment) navigator.release() else navigator.detach()
    }

    /**
     * Dispatches on the clicked item's type. The args bundle says which sub-action inside the item
     * was pressed. Item types not listed are ignored.
     */
    fun onItemClick(
        item: Any,
        args: Bundle,
    ) {
        when (item) {
            is TaxDetailVo -> {
                // The incorrect-data button on a detail row always opens the UIN dialog. Any other
                // tap shows the row's value.
                if (args.getBoolean("is_incorrect_button_click", false)) {
                    showIncorrectDataDialog(IncorrectDataBottomDialog.Type.UIN)
                } else {
                    viewState.showTitle(item.value)
                }
            }

            is TaxShortItem -> {
                viewState.showTitle(item.title)
            }

            is AdditionalToggleItem -> {
                // Takes the new state from the item itself and re-filters without rebuilding.
                showAdditionalDetails = item.isShown
                showItems(items)
            }

            is MoveToPaidVO -> {
                // Does nothing when tax is null. isEnp mirrors united mode.
                taxInfo.tax?.let {
                    viewState.showMoveToPaid(
                        isUnited(),
                            MoveToPaidTaxPresenter.TaxInfo(
                                id = it.id,
                                amount = it.amount,
                                typeText = it.typeText,
                                foundByType = it.foundByType,
                                isEnp = isUnited(),
                            ),
                    )
                }
            }

            is ItemListVo -> {
                // A missing or blank payload_url is ignored.
                val url = args.getString("payload_url") ?: ""
                if (url.isNotBlank()) {
                    viewState.showDueDate(arguments.taxId, url)
                }
            }

            is PartialInfoItem -> {
                // The info action shows the retry state. Any other tap opens the range from the
                // full amount to the minimum partial amount.
                if (args.getBoolean("partial_payment_info_action", false)) {
                    viewState.showRetry()
                    analyticsManager.emit(R.string.event_partial_tax_info)
                } else {
                    val tax = taxInfo.tax ?: return
                    viewState.showRange(tax.amount, tax.minPartialPaymentAmount)
                    analyticsManager.emit(R.string.event_partial_tax_pay)
                }
            }

            is PayItem -> {
                // Returns when the id is outside the history. A PAID entry with a non-null fileUrl
                // opens that file. Every other case shows the status dialog for the tax's own
                // status.
                val payInfo = taxInfo.taxUnited?.history?.getOrNull(item.id) ?: return
                if (payInfo.payStatus == TaxPayInfo.PayStatus.PAID) {
                    val fileUrl = payInfo.fileUrl
                    if (fileUrl != null) {
                        viewState.showDueDate(taxInfo.getTaxNumber(), fileUrl)
                        return
                    }
                }

                val tax = taxInfo.tax ?: return
                viewState.showStatusDialog(tax, tax.status)
            }

            is PartialProgressItem -> {
                // The history action opens the status dialog fixed to PAID_PARTIALLY. Any other
                // tap opens the partial-amount range.
                if (args.getBoolean("partial_payment_history_action", false)) {
                    taxInfo.tax?.let { viewState.showStatusDialog(it, Tax.Status.PAID_PARTIALLY) }
                } else {
                    val tax = taxInfo.tax ?: return
                    viewState.showRange(tax.amount, tax.minPartialPaymentAmount)
                    analyticsManager.emit(R.string.event_partial_tax_pay)
                }
            }

            is AdListItem -> {
                // A null or blank action is ignored. Links starting with http go to
                // showInfoMessage, and the feedback-form path shows the paid state. Everything
                // else goes to showErrorMessage.
                val action = args.getString("widget_action").takeIf { !it.isNullOrBlank() }
                action?.let {
                    if (startsWithHttp(it)) {
                        viewState.showInfoMessage(it)
                    } else if (Uri.parse(it).lastPathSegment == "tax_banner_to_feedback_form") {
                        viewState.showPaidState()
                    } else {
                        viewState.showErrorMessage(it)
                    }
                }
            }

            is ListHeaderItem -> {
                // Id 1 toggles the history view and id 2 the sub-taxes. Any other id only
                // re-renders.
                when (item.id) {
                    1 -> compactView = !compactView
                    2 -> collapseSubTaxes = !collapseSubTaxes
                }
                showItems(items)
            }

            is NotEnoughDataVO -> {
                val args =
                    NotEnoughDataArgs(
                        id = arguments.taxId,
                        debtType = DebtType.TAX,
                        uin = taxInfo.tax?.ordinanceNumber ?: "",
                    )
                analyticsManager.emit(R.string.event_not_enough_data_click)
                viewState.showNotEnoughDataDialog(args)
            }
        }
    }

    /**
     * The deletion runs in a coroutine. The UIN analytics event below is emitted at once, before
     * the request finishes, whatever its outcome.
     */
    fun onDownloadClick() {
        presenterScope.launch {
            viewState.showEmpty()

            when (val result = apiService.forceDeleteTax(arguments.taxId.toString())) {
                is Either.Failure -> {
                    result.failure.ignoreError()
                    // Passes the failure to ignoreError and then to showError, which uses the
                    // server message when it is an InternalServerException.
                    showError(result.failure)
                }

                is Either.Success -> {
                    // On success, the preload state is reset before the no-payments state is
                    // shown.
                    taxSyncModel.resetState()
                    viewState.showNoPayments()
                }
            }
        }

        if (Tax.FoundByType.BY_UIN == taxInfo.getFoundByType()) {
            analyticsManager.emit(R.string.event_find_tax_uin_fake_load)
        }
    }

    fun onStatusInfoClick(
        item: Any,
        args: Bundle,
    ) {
        // Only StatusItem rows with a non-null clickedStatus open the status dialog. Nothing
        // happens when the tax is null.
        if (item is StatusItem) {
            val status = item.clickedStatus ?: return
            taxInfo.tax?.let { viewState.showStatusDialog(it, status) }
        }
    }

    /**
     * Toggles isExpanded and passes the new value to setRefreshing.
     */
    fun onFavoriteClick() {
        isExpanded = !isExpanded
        viewState.setRefreshing(isExpanded)
    }

    fun onHelpClick() {
        analyticsManager.emit(R.string.event_help_card_tax_click)
    }

    fun openSupport() {
        navigator.clearUnitedTaxInfo()
        analyticsManager.showStringMessage(this, getString(R.string.analytics_tax_detail_zone))
    }

    /**
     * Uses the same http-prefix rule as the AdListItem branch in onItemClick.
     */
    fun onLinkClick(link: String) {
        if (startsWithHttp(link)) {
            viewState.showInfoMessage(link)
        } else {
            viewState.showErrorMessage(link)
        }
    }

    fun onPayClick() {
        // Uses the stored paymentType. That is CARD until onPaymentTypeSelected has run.
        showPayment(taxInfo.getTaxNumber(), taxInfo.isIpFsspState())
        analyticsManager.emit(R.string.event_help_card_tax_button_click)
    }
}
