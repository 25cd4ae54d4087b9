/*
 * Shows the result screen after a payment and feeds it to a Moxy view state. The Bundle is stored
 * through onArgumentsReceived, and onFirstViewAttach reads the payment, transaction id and
 * optional number info and type from it, then starts loading and tracking. Loaded records go
 * through showContent, which fills items and builds detailItems, a block that toggleDetails later
 * adds to or removes from items. Call-to-action items load in parallel through setupInteractions,
 * and clicks on them open links and emit analytics. Subclasses supply the description, analytics
 * type, header items and result display.
 */
package ru.syredex.android.payment

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import analytics.AppMetricaTracker
import app.common.UiUtils
import io.reactivex.observers.DisposableSingleObserver
import payment.success.CallToActionRepository
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import app.common.flatMapList
import extensions.formatAmountResources
import app.common.ignoreError
import extensions.isRosfinesSchemeString
import app.common.startsWithHttp
import app.holder.LineDividerVO
import app.holder.TitleSubtitleVO
import app.holder.UppercaseHeaderVO
import app.ui.items.CallToActionItem
import app.ui.items.CheckableItem
import app.ui.items.PaymentItem
import app.ui.items.SpacerItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import payment.factory.UinInfoView
import app.payment4.PaymentRepository
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentRecord
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.entities.TaxPaymentDescription
import ru.syredex.android.uin.entity.UinInfoNumberData
import app.bonus.BonusesBalanceStore
import app.bonus.WidgetListRepository

abstract class PaymentPresenter<V : UinInfoView>(
    private val resources: Resources,
    private val model: PaymentRepository,
    private val getCTAUseCase: CallToActionRepository,
    private val analyticsManager: AnalyticsTracker,
    private val bonusesSyncModel: BonusesBalanceStore,
    private val widgetSyncModel: WidgetListRepository,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<V>(coroutineDispatcherProvider) {
    /**
     * Set through setBundle before onFirstViewAttach runs; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var bundle: Bundle
    private lateinit var paymentData: PaymentData
    private lateinit var transactionId: String
    /**
     * Optional in the arguments; showNumberInfo uses its null state to choose the next screen.
     */
    private var numberInfo: UinInfoNumberData? = null
    private var paymentType: PaymentType? = null

    /**
     * Formats the current time for the date row as a day, Russian month name and year, followed by
     * a literal suffix.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy г.", Locale("RU"))
    /**
     * The list passed to viewState.updateList: banners, then header items, then detailItems while
     * the details are expanded.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * Starts with placeholder spacers and is replaced as a whole when the call-to-action load
     * succeeds.
     */
    private var callToActions: MutableList<Any> = mutableListOf()
    /**
     * Filled once per showContent call and never shown by itself; showDetails and hideDetails add
     * or remove the whole block from items.
     */
    private val detailItems: MutableList<Any> = mutableListOf()

    abstract fun getPaymentDescription(): String
    abstract fun getAnalyticsType(): Int
    abstract fun getHeaderItems(): List<Any>
    abstract fun showResults(results: List<Any>)

    /**
     * Opens the find-number screen when number info came in the arguments, and otherwise returns
     * to the list for the debt type.
     */
    open fun showNumberInfo() {
        numberInfo?.let {
            viewState.showFindNumberScreen(it, paymentData.type)
        } ?: run {
            viewState.returnToList(paymentData.type)
        }
    }

    /**
     * Only CallToActionItem clicks are handled, and the link is opened before the event is
     * tracked.
     */
    open fun onItemClick(item: Any, params: Bundle) {
        if (item is CallToActionItem) {
            showContactDetails(item.link)
            trackEvent(item.eventName)
        }
    }

    /**
     * Inserting at index 0 keeps banners above everything already in items.
     */
    fun addBanners(banners: List<Any>) {
        items.addAll(0, banners)
        viewState.updateList(items)
    }

    private fun addDisclaimer(list: MutableList<Any>) {
        resources.getString(R.string.debts_disclaimer).let {
            list.add(UppercaseHeaderVO(it))
        }
    }

    /**
     * Order of the block: section header, records joined with dividers, disclaimer, then the
     * computed payment rows joined with dividers.
     */
    private fun addItemSections(list: List<Any>) {
        addSectionHeader(detailItems, list.size)
        detailItems.addAll(list.flatMapList(LineDividerVO()))
        addDisclaimer(detailItems)
        // This local shadows the field, so the rows are added through this.detailItems.
        val detailItems = buildDetailItems()
        this.detailItems.addAll(detailItems.flatMapList(LineDividerVO()))
    }

    private fun getTitleResId(): Int {
        // Only TAX picks the taxes label; every other debt type falls back to the fines label.
        return if (paymentData.type == DebtType.TAX) {
            R.string.btn_pay_taxes
        } else {
            R.string.btn_pay_fines
        }
    }

    private fun buildAnalyticsParams(eventLabel: String): Map<String, Any> {
        // The map from buildPaymentParams is changed in place to add the call-to-action label
        // under its key.
        val params = analyticsManager.buildPaymentParams(paymentData)
        params[resources.getString(R.string.analytics_key_payment_cta)] = eventLabel
        return params
    }

    private fun buildDetailItems(): MutableList<Any> {
        // Amounts are in minor units; with a full amount of 10500 and a fee of 500 the payment row
        // shows 10000.
        val paymentAmount = paymentData.fullAmount - paymentData.feeAmount
        // The date row shows the time this list is built, not a time taken from the payment data.
        val paymentDate = dateFormat.format(System.currentTimeMillis())
        val detailItems = mutableListOf<Any>()

        detailItems.add(
            TitleSubtitleVO(
                resources.getString(R.string.debt_description_merchant_order),
                transactionId
            )
        )
        detailItems.add(
            TitleSubtitleVO(
                resources.getString(R.string.payment_description_text),
                getPaymentDescription(),
                2131099689
            )
        )
        detailItems.add(
            TitleSubtitleVO(
                resources.getString(R.string.debt_description_date),
                paymentDate
            )
        )
        detailItems.add(
            TitleSubtitleVO(
                resources.getString(R.string.debt_description_payment_amount),
                paymentAmount.formatAmountResources(resources)
            )
        )
        detailItems.add(
            TitleSubtitleVO(
                resources.getString(R.string.debt_description_fee_amount),
                paymentData.feeAmount.formatAmountResources(resources)
            )
        )
        detailItems.add(
            TitleSubtitleVO(
                resources.getString(R.string.debt_description_full_amount),
                paymentData.fullAmount.formatAmountResources(resources)
            )
        )
        detailItems.add(
            TitleSubtitleVO(
                resources.getString(R.string.payment_details_supplier_title),
                resources.getString(R.string.payment_details_supplier_footer)
            )
        )

        return detailItems
    }

    private fun sumAmount(records: List<PaymentRecord>): Long {
        // For TAX the record list is ignored and the amount is the full amount minus the fee, so
        // 10500 and 500 give 10000; other types sum the record amounts.
        return if (paymentData.type == DebtType.TAX) {
            paymentData.fullAmount - paymentData.feeAmount
        } else {
            records.sumOf { it.amount }
        }
    }

    private fun showContactDetails(link: String) {
        // The scheme check runs first, so a matching link opens as a deeplink; other non-http
        // links are ignored.
        when {
            isRosfinesSchemeString(link) -> viewState.openDeeplink(link)
            link.startsWithHttp() -> viewState.openWebUrl(link)
        }
    }

    private fun toggleDetails(item: CheckableItem) {
        // The item's checked flag is the only state that tells whether the details are currently
        // in items.
        if (item.isChecked) {
            hideDetails(item)
            viewState.collapseBottomSheet()
        } else {
            showDetails(item)
            viewState.expandBottomSheet()
        }
    }

    private fun hideDetails(item: CheckableItem) {
        item.isChecked = false
        // Removes every element of items equal to an entry of detailItems.
        items.removeAll(detailItems)
        viewState.updateList(items)
    }

    private fun showDetails(item: CheckableItem) {
        item.isChecked = true
        items.addAll(detailItems)
        viewState.updateList(items)
    }

    protected fun getBundle(): Bundle {
        return bundle
    }

    protected fun getPaymentData(): PaymentData {
        return paymentData
    }

    protected fun getPaymentType(): PaymentType? {
        return paymentType
    }

    /**
     * Active records count as paid and inactive ones as unpaid. With no unpaid records the unpaid
     * amount is zero; otherwise it goes through sumAmount.
     */
    protected fun buildCounts(items: List<Any>): PaymentCounts {
        val records = items.filterIsInstance<PaymentItem>().map { it.data }
        val activeRecords = records.filter { it.active }
        val canceledRecords = records.filterNot { it.active }
        val activeCount = activeRecords.size
        val canceledCount = canceledRecords.size
        val activeAmount = activeRecords.sumOf { it.amount }
        val canceledAmount = if (canceledRecords.isEmpty()) 0L else sumAmount(canceledRecords)
        return PaymentCounts(activeCount, canceledCount, activeAmount, canceledAmount)
    }

    open fun onPaymentLoaded() {
    }

    protected fun getTransactionId(): String {
        return transactionId
    }

    /**
     * Loads the payment records and, when tax ids exist, also the description of the first tax id.
     * A failure of that second call falls back to a ListData without a description, so only a
     * failure of the record load reaches onError.
     */
    protected open fun loadData() {
        val itemsSingle = model.loadPaymentItems(
            paymentType = paymentData.type,
            fineIds = paymentData.fineIds,
            orderIds = paymentData.orderIds,
            taxIds = paymentData.taxIds
        ).flatMap { successObjects ->
            if (paymentData.taxIds.isNotEmpty()) {
                model.loadTaxDescription(paymentData.taxIds[0])
                    .map { ListData(successObjects, it) }
                    .onErrorReturn { ListData(successObjects) }
            } else {
                io.reactivex.Single.just(ListData(successObjects))
            }
        }
        subscribeSingle(itemsSingle, object : DisposableSingleObserver<ListData>() {
            override fun onError(e: Throwable) {
                viewState.showError(UiUtils.errorToBundle(e))
            }

            // Order matters: showContent fills items before the subclass sees the records in
            // showResults, and onPaymentLoaded runs last.
            override fun onSuccess(result: ListData) {
                showContent(result.successObjects)
                showResults(result.successObjects)
                onPaymentLoaded()
            }
        })
        // Started right after subscribing, so call-to-action loading does not wait for the
        // records.
        setupInteractions()
    }

    private fun setupInteractions() {
        interact(getCTAUseCase) {
            setOnStart(false) {
                // Three spacers stand in for call-to-action items until the load finishes; on
                // error ignoreError leaves them shown.
                repeat(3) {
                    callToActions.add(SpacerItem())
                }
                viewState.showCTA(callToActions)
            }
            setOnError(false, ::ignoreError)
            setOnSuccess(false) { list ->
                callToActions = list.map { it.toModel() }.toMutableList<Any>()
                trackCallToActions()
                viewState.showCTA(callToActions)
            }
        }
    }

    open fun refreshWidget() {
        widgetSyncModel.updateWidgets()
    }

    open fun onArgumentsReceived(arguments: Bundle) {
        setBundle(arguments)
    }

    protected fun setBundle(bundle: Bundle) {
        this.bundle = bundle
    }

    protected fun setPaymentData(paymentData: PaymentData) {
        this.paymentData = paymentData
    }

    protected fun setTransactionId(transactionId: String) {
        this.transactionId = transactionId
    }

    /** Leaves the result screen for the list of the paid debt type. */
    fun close() {
        viewState.returnToList(paymentData.type)
    }

    open fun onItemAction(item: Any, params: Bundle) {
        when (item) {
            is CheckableItem -> toggleDetails(item)
        }
    }

    /**
     * Needs the Bundle from onArgumentsReceived. Payment data and transaction id are required and
     * throw IllegalArgumentException when missing; number info and payment type may stay null.
     */
    override fun onFirstViewAttach() {
        val bundle = getBundle()
        paymentData =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(EXTRA_PAYMENT_DATA, PaymentData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(EXTRA_PAYMENT_DATA) as? PaymentData
            }) ?: throw IllegalArgumentException()
        transactionId = bundle.getString(EXTRA_PAYMENT_TRANSACTION_ID)
            ?: throw IllegalArgumentException()
        numberInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(EXTRA_PAYMENT_NUMBER_INFO, UinInfoNumberData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(EXTRA_PAYMENT_NUMBER_INFO) as? UinInfoNumberData
            }
        paymentType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(EXTRA_PAYMENT_TYPE, PaymentType::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(EXTRA_PAYMENT_TYPE) as? PaymentType
            }

        // Loading starts before the back button label and tracking, which only read paymentData.
        bonusesSyncModel.loadBalance()
        loadData()

        viewState.setBackButtonName(getTitleResId())
        trackPurchase()
        trackPaymentScreen()
    }

    private fun showContent(items: List<Any>) {
        viewState.showAmount(paymentData.fullAmount.formatAmountResources(resources))
        viewState.showTransactionId(transactionId)
        // Header items are joined with LineDividerVO through flatMapList before the record
        // sections are built.
        this.items.addAll(getHeaderItems().flatMapList(LineDividerVO(2131166537)))
        // Builds only detailItems; they appear in items once the user expands the details.
        addItemSections(items)
        viewState.updateList(this.items)
    }

    private fun addSectionHeader(detailItems: MutableList<Any>, recordCount: Int) {
        // FINE uses its own header strings; the plural form is chosen for more than one record, so
        // zero or one record gives the single form.
        val id = when {
            paymentData.type == DebtType.FINE -> {
                if (recordCount > 1) R.string.debts_description_header_plural_2
                else R.string.debts_description_header_single_2
            }
            else -> {
                if (recordCount > 1) R.string.debts_description_header_plural
                else R.string.debts_description_header_single
            }
        }
        detailItems.add(UppercaseHeaderVO(resources.getString(id)))
    }

    private fun trackEvent(eventLabel: String) {
        analyticsManager.emit(R.string.analytics_event_payment_cta, buildAnalyticsParams(eventLabel))
    }

    protected open fun trackPaymentScreen() {
        analyticsManager.trackPaymentResult(getAnalyticsType(), paymentData, transactionId)
    }

    private fun trackPurchase() {
        // fullAmount is in minor units; 12345 becomes 123.45, and the scale of 2 with HALF_UP
        // fixes the result to two decimals.
        val transactionAmount =
            BigDecimal(paymentData.fullAmount).divide(BigDecimal(100))
                .setScale(2, RoundingMode.HALF_UP)
        // Counts every paid id across fines, orders and taxes, so two fines and one tax give 3.
        val purchaseCount = paymentData.fineIds.size + paymentData.orderIds.size +
            paymentData.taxIds.size
        analyticsManager.run {
            val category = if (paymentData.type == DebtType.TAX) {
                AnalyticsTracker.Category.TAXES
            } else {
                AnalyticsTracker.Category.FINES
            }
            trackPurchase(transactionAmount, purchaseCount, category)
        }

        val isTaxes = paymentData.type == DebtType.TAX
        // The purchase and amount counters are shared by both types, while the paid count and paid
        // amount counters are split into taxes and fines.
        val purchaseCounter = "purchasecounter"
        val totalPaidCounter =
            if (isTaxes) "taxespaidcounter"
            else "finespaidcounter"
        val totalPaidAmount =
            if (isTaxes) "taxespaidamount"
            else "finespaidamount"
        val paidAmountCounter = "paymentamountcounter"
        AppMetricaTracker.run {
            // Each purchase adds 1 to the count counters and the amount in major units to the
            // amount counters.
            setCounter(purchaseCounter, 1.0)
            setCounter(totalPaidCounter, 1.0)
            setCounter(paidAmountCounter, transactionAmount.toDouble())
            setCounter(totalPaidAmount, transactionAmount.toDouble())
        }
    }

    private fun trackCallToActions() {
        // Emits one loaded event for each CallToActionItem; placeholders and other item types are
        // skipped.
        callToActions.forEach { item ->
            if (item is CallToActionItem) {
                analyticsManager.emit(
                    R.string.analytics_event_payment_cta_loaded,
                    buildAnalyticsParams(item.eventName)
                )
            }
        }
    }

    /**
     * Paid fields come from active records and unpaid fields from inactive ones, as built by
     * buildCounts.
     */
    class PaymentCounts(
        val paidCount: Int,
        val unpaidCount: Int,
        val paidAmount: Long,
        val unpaidAmount: Long,
    )

    /**
     * Carries the loaded records together with the optional tax description, which stays null for
     * non-tax payments or a failed description load.
     */
    private data class ListData(
        val successObjects: List<Any>,
        val taxPaymentDescription: TaxPaymentDescription? = null,
    )

    /**
     * Bundle keys read in onFirstViewAttach; callers must use these same names when building the
     * arguments.
     */
    companion object {
        const val EXTRA_PAYMENT_DATA = "extra_payment_data"
        const val EXTRA_PAYMENT_TRANSACTION_ID = "extra_payment_transaction_id"
        const val EXTRA_PAYMENT_NUMBER_INFO = "extra_payment_number_info"
        const val EXTRA_PAYMENT_TYPE = "extra_payment_type"
    }
}
