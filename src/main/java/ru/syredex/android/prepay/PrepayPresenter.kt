/*
 * Drives the prepay screen from its arguments to a payment. initArguments reads the debt ids, the
 * debt type and the preset method, and onFirstViewAttach then starts load. load fetches the debt
 * rows and the payment info together, and onLoaded spreads the commission over the rows and marks
 * which ones can be paid. onLoaded then draws the pay type, starts the saved-card request and
 * lists the rows with a total; each later tap re-runs showItems to recount it. pay dispatches on
 * paymentMethod to the card web flow, SBP or Google Pay, each through buildPaymentData, which
 * yields nothing until a load has succeeded and a row is selected.
 */
package ru.syredex.android.prepay

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.apps.InstalledAppsProvider
import app.common.CardBankIcons
import app.common.GooglePayHelper
import app.common.UiUtils
import app.core.FeatureFlags
import app.core.PreferencesManager
import app.format.AmountFormatter
import app.menu.LongValueHolder
import app.profile4.FinePreloader
import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import navigation.Navigator
import payment.name.FeeAmountInfo
import payment.name.PaymentItem
import payment.name.SelectionState
import payment2.PayDebtUseCase
import payment2.SendPaymentDataUseCase
import payments.usecases.GetSbpBanksUseCase
import prepay2.PrepayUrlUseCase
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter
import app.common.toPrepayMethod
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.prepay.usecase.PartialPaymentUseCase
import ru.syredex.android.uin.entity.UinInfoNumberData

/**
 * Prepay screen: the debts chosen for payment, the total with commission and the pay buttons.
 * Arguments come from PrepayFragment.buildArguments through initArguments, before the first
 * attach.
 */
class PrepayPresenter internal constructor(
    private val context: Context,
    private val model: PrepayModel,
    private val notificationModel: NotificationModel,
    private val paymentsClient: PaymentsClient,
    val notifier: PushNotifier,
    private val preferencesManager: PreferencesManager,
    private val featureFlags: FeatureFlags,
    private val finePreloader: FinePreloader,
    private val analytics: AnalyticsTracker,
    private val googlePayHelper: GooglePayHelper,
    private val getSbpBanksUseCase: GetSbpBanksUseCase,
    private val sendPaymentDataUseCase: SendPaymentDataUseCase,
    private val deleteBankCardSubject: LongValueHolder,
    private val cancelPaymentUseCase: PayDebtUseCase,
    private val prepayUrlUseCase: PrepayUrlUseCase,
    private val getPaymentInfoUseCase: GetPaymentInfoUseCase,
    private val partialPaymentUseCase: PartialPaymentUseCase,
    private val amountFormatter: AmountFormatter,
    private val navigator: Navigator,
) : BasePresenter<PrepayView>() {

    /** The saved choice of how to pay; value is what preferences and the prepay URL carry. */
    enum class PaymentMethod(val value: String) {
        /**
         * NOTHING is what fromValue falls back to, and it is the only method for which
         * showSaveCardState shows the save-card row.
         */
        NOTHING("NOTHING"),
        /**
         * CARD_RECURRING goes with recurringTransactionId: showPayMethod names the saved card only
         * when that id matches a card in cards.
         */
        CARD_RECURRING("CARD_RECURRING"),
        GOOGLE_PAY("GOOGLE_PAY"),
        SBP("SBP"),
        SBP_SBER("SBP_SBER");

        /**
         * Matching is exact: "SBP" gives SBP, while "sbp" or null give NOTHING.
         */
        companion object {
            /** An unknown or missing value means no saved choice. */
            fun fromValue(value: String?): PaymentMethod = entries.firstOrNull { it.value == value } ?: NOTHING
        }
    }

    /** State of the "save card" row under the pay buttons. */
    class PaymentOptions(
        val isVisible: Boolean,
        val isChecked: Boolean,
        val isInfoVisible: Boolean,
        val text: String,
    )

    /**
     * Starts true before any load; onLoaded and showItems recompute it as "at least one valid debt
     * selected" and push it to the pay button.
     */
    var canPay: Boolean = true
    /**
     * Null until loadRecurringCards succeeds, and still null after success when the response
     * carries no cards.
     */
    var cards: MutableList<PaymentRecurringInfoResponse.BankCard>? = null
    /**
     * Filled by initArguments; debtIds picks which of these lists a load sends.
     */
    var paymentIds: List<Long> = emptyList()
    var orderIds: List<Long> = emptyList()
    var taxIds: List<Long> = emptyList()

    private var arguments: Bundle = Bundle.EMPTY
    private var debtType: DebtType = DebtType.FINE
    private var uinInfo: UinInfoNumberData? = null
    private var fromSource: String = ""
    private var isTaxIpFssp = false
    /**
     * Null unless the bundle carries a positive amount; buildPaymentData sends 0 in place of null.
     */
    private var partialAmount: Long? = null
    /**
     * Starts as the info passed in the arguments, which load hands to GetPaymentInfoUseCase, and
     * is replaced by each successful load; buildPaymentData returns null while it is null.
     */
    private var paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult? = null
    private var paymentTypes = PaymentTypesModel.PaymentTypes()
    /**
     * Set first from extra_payment, then overwritten by a saved method in loadRecurringCards and
     * by each selectPaymentMethod.
     */
    private var paymentMethod: PaymentMethod = PaymentMethod.NOTHING
    /**
     * Holds a value only while CARD_RECURRING is chosen; buildPaymentData turns it into a Long,
     * and a non-numeric string becomes null.
     */
    private var recurringTransactionId: String? = null
    private var items: List<PaymentItem> = emptyList()
    private var saveCard = false
    private var recurring = false
    private var pendingPaymentId: Int? = null

    /**
     * Must run before onFirstViewAttach, because load reads the ids, debtType and partialAmount
     * set here; a missing array becomes an empty list and a missing type becomes FINE.
     */
    fun initArguments(bundle: Bundle) {
        arguments = bundle
        paymentIds = bundle.getLongArray("extra_payment_ids")?.toList().orEmpty()
        orderIds = bundle.getLongArray("extra_order_ids")?.toList().orEmpty()
        taxIds = bundle.getLongArray("extra_tax_ids")?.toList().orEmpty()
        debtType = bundle.parcelable<DebtType>("extra_type") ?: DebtType.FINE
        uinInfo = bundle.parcelable("extra_uin_info")
        paymentInfo = bundle.parcelable("extra_fine_info_response")
        fromSource = bundle.getString("extra_from").orEmpty()
        isTaxIpFssp = bundle.getBoolean("extra_tax_ip_fssp")
        // getLong returns 0 for a missing key, so an absent, zero or negative amount all become
        // null.
        partialAmount = bundle.getLong("extra_partial_amount").takeIf { it > 0 }
        // A missing extra_payment counts as CARD; enum valueOf throws on a name that PaymentType
        // lacks.
        paymentMethod = PaymentType.valueOf(bundle.getString("extra_payment", "CARD")).toPrepayMethod()
    }

    /**
     * On API 33 and above this uses the typed getParcelable; older releases use the untyped one
     * with a safe cast, so a value of another type yields null.
     */
    @Suppress("DEPRECATION")
    private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else getParcelable<Parcelable>(key) as? T

    /**
     * TAX sends only taxIds; FINE joins fines and then orders, e.g. [1, 2] and [7] give [1, 2, 7].
     */
    private val debtIds: List<Long>
        get() = if (debtType == DebtType.TAX) taxIds else paymentIds + orderIds

    /**
     * The view is cleared before the first load, which is not a reload.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTitleRes(R.string.prepay_title)
        viewState.clearState()
        load(reload = false)
    }

    /**
     * For FINE both requests must succeed for the zip to emit, and fine rows come before order
     * rows.
     */
    private fun loadItems(): Single<List<PaymentItem>> = when (debtType) {
        DebtType.TAX -> model.loadTaxes(taxIds, null)
        DebtType.FINE -> Single.zip(
            model.loadQuareRexItems(paymentIds),
            model.loadOrderPaymentItems(orderIds),
        ) { fines, orders -> fines + orders }
    }

    /**
     * Rows and payment info are zipped, so the screen changes only when both arrive; either
     * failure ends refreshing and offers retry.
     */
    private fun load(reload: Boolean) {
        viewState.hideRetry()
        viewState.showProgress()
        // The current paymentInfo goes with the request, so a reload passes the last loaded info
        // along.
        val params = GetPaymentInfoUseCase.Params(debtIds, debtType, partialAmount, paymentInfo, reload)
        subscribeSingle(
            Single.zip(loadItems(), getPaymentInfoUseCase.getPaymentInfo(params)) { list, info -> list to info },
            object : DisposableSingleObserver<Pair<List<PaymentItem>, GetPaymentInfoUseCase.PaymentInfoResult>>() {
                override fun onSuccess(result: Pair<List<PaymentItem>, GetPaymentInfoUseCase.PaymentInfoResult>) {
                    onLoaded(result.first, result.second)
                }

                override fun onError(e: Throwable) {
                    viewState.setRefreshing(false)
                    viewState.showRetry()
                }
            },
        )
    }

    private fun onLoaded(list: List<PaymentItem>, info: GetPaymentInfoUseCase.PaymentInfoResult) {
        paymentInfo = info
        paymentTypes = info.paymentTypes
        // If two entries share an id, the later one wins.
        val amounts = info.amountsInfo.associateBy { it.id }
        items = list.onEach { item ->
            amounts[item.paymentId]?.let {
                // A row without an amounts entry keeps its amount and fee. Fee share example:
                // totalFeeAmount 30, amountToPay 200, totalAmount 600 gives 30 * 200 / 600 = 10.
                // Integer division truncates, so three debts of 100 sharing a fee of 10 get 3
                // each, 9 in all.
                item.amount = it.amountToPay
                // The service fee is one sum for the set (totalFeeAmount); each debt carries its share of it.
                item.feeAmount = if (info.totalAmount > 0) info.totalFeeAmount * it.amountToPay / info.totalAmount else 0L
            }
            // An empty canBePaidIds makes every row payable; otherwise only the listed ids are.
            // Rows that can't be paid start unselected.
            item.valid = info.canBePaidIds.isEmpty() || item.paymentId in info.canBePaidIds
            item.selected = item.valid
            // PaymentItemHolder ticks the row's box by editable and hides the box while enabled: a debt that can't be paid has none.
            item.editable = item.selected
            item.enabled = !item.valid
        }
        // canPay is set here as well as in showItems, because loadTaxPayments reads it first.
        canPay = items.any { it.selected }
        // Order: the pay type is drawn from the current method first, the card request then
        // redraws it if a saved method arrives, and the rows come last.
        loadTaxPayments(info.paymentTypes)
        loadRecurringCards(info.paymentSystem)
        showItems()
    }

    /**
     * Shows the button of the saved (or only available) payment type, enabled: this ends showProgress (the view's
     * hideProgress opens the info sheet instead).
     */
    fun loadTaxPayments(types: PaymentTypesModel.PaymentTypes) {
        paymentTypes = types
        // An empty list of available types is treated as CARD alone.
        val available = types.availablePaymentTypes.ifEmpty { listOf(PaymentType.CARD) }
        // The preferred type falls back to the first available one: a saved SBP with [CARD,
        // GOOGLEPAY] available gives CARD.
        val current = when (paymentMethod) {
            PaymentMethod.GOOGLE_PAY -> PaymentType.GOOGLEPAY
            PaymentMethod.SBP -> PaymentType.SBP
            PaymentMethod.SBP_SBER -> PaymentType.SBP_SBER
            else -> PaymentType.CARD
        }.takeIf { it in available } ?: available.first()
        viewState.setPaymentType(current, types)
        viewState.setPayButtonEnabled(canPay)
        showPayMethod(current)
    }

    /** The pay row (the view's titleView, which pays) names the method chosen in the sheet, with its icon. */
    private fun showPayMethod(type: PaymentType) {
        // Null when cards have not loaded or no card matches recurringTransactionId; the
        // add-new-card text is then shown.
        val card = cards?.firstOrNull { it.transactionId == recurringTransactionId }
        fun show(method: String, icon: Int) = viewState.showSnackbar(context.getString(R.string.prepay_pay_with, method), icon)
        // The wallet and SBP checks come first, so those types win over a saved card.
        when {
            type == PaymentType.GOOGLEPAY -> show(context.getString(R.string.prepay_card_title_google_pay), R.drawable.ic_google_pay)
            type == PaymentType.SBP -> show(context.getString(R.string.prepay_card_title_sbp), R.drawable.ic_sbp_logo)
            type == PaymentType.SBP_SBER -> show(context.getString(R.string.prepay_card_title_sbp_sber), R.drawable.ic_sbp_sber_logo)
            // Shows the first four characters of the card number; the icon comes from the bank
            // name when feature 326 is on, otherwise from the card number.
            paymentMethod == PaymentMethod.CARD_RECURRING && card != null -> show(
                context.getString(R.string.prepay_card_with_card_number, UiUtils.firstFourChars(card.card)),
                if (featureFlags.hasFeature(326)) CardBankIcons.getBankIcon(card.bankName) else CardBankIcons.getCardIcon(card.card),
            )
            else -> show(context.getString(R.string.prepay_card_title_add_new_card), R.drawable.ic_bank_card)
        }
    }

    /**
     * Cards are requested per debt type and payment system; success may replace paymentMethod and
     * redraws the pay type.
     */
    private fun loadRecurringCards(paymentSystem: String) {
        subscribeSingle(
            model.loadRecurringInfo(debtType, paymentSystem),
            object : DisposableSingleObserver<PaymentRecurringInfoResponse>() {
                override fun onSuccess(info: PaymentRecurringInfoResponse) {
                    cards = info.cards?.toMutableList()
                    val saved = model.getSavedPaymentMethod(paymentSystem, debtType)
                    // A saved NOTHING leaves the method taken from the arguments in place.
                    if (saved != PaymentMethod.NOTHING) paymentMethod = saved
                    loadTaxPayments(paymentTypes)
                    // Ticked exactly when at least one card came back.
                    viewState.setCheckboxChecked(!cards.isNullOrEmpty())
                    showSaveCardState()
                }

                // On failure, cards and the method stay as they were; only the save-card row is
                // redrawn.
                override fun onError(e: Throwable) = showSaveCardState()
            },
        )
    }

    /**
     * The row is visible only for NOTHING, and its tick mirrors saveCard, which setSaveCard
     * updates without redrawing.
     */
    private fun showSaveCardState() {
        viewState.showPayButtonState(
            PaymentOptions(
                isVisible = paymentMethod == PaymentMethod.NOTHING,
                isChecked = saveCard,
                isInfoVisible = true,
                text = context.getString(R.string.prepay_save_card),
            )
        )
    }

    /**
     * A row counts only if it is both selected and valid; the totals and buildPaymentData both
     * read this list.
     */
    private fun selectedItems() = items.filter { it.selected && it.valid }

    private fun totalAmount() = selectedItems().sumOf { it.amount }

    /**
     * A row with a null fee adds 0.
     */
    private fun totalFee() = selectedItems().sumOf { it.feeAmount ?: 0L }

    /**
     * Example: rows of 200 and 400 with fees 10 and 20 give a total row whose amount is 30 and
     * whose fee is 630.
     */
    private fun showItems() {
        canPay = selectedItems().isNotEmpty()
        // CommissionFeeViewHolder shows amount beside the commission's title and fee beside the total's.
        val total = FeeAmountInfo(
            amount = totalFee(),
            fee = totalAmount() + totalFee(),
            feeAmountTitle = context.getString(R.string.services_dialog_commission_title),
            fullAmountTitle = context.getString(R.string.debt_description_full_amount),
            hint = null,
        )
        viewState.setRefreshing(false)
        viewState.hideDialog()
        // Every row is rebound: the tapped debt's tick and the total row both change.
        viewState.showDebts(items + total, 0, items.size + 1)
        viewState.setPayButtonEnabled(canPay)
    }

    /** A list row was tapped: a debt row toggles its selection and the total is recounted. */
    fun clickItem(item: Any?, args: Any?) {
        // Taps on rows that can't be paid do nothing; a tap on the total row shows the commission
        // text only once paymentInfo is loaded.
        when (item) {
            is PaymentItem -> if (item.valid) {
                item.selected = !item.selected
                item.editable = item.selected
                showItems()
            }
            is FeeAmountInfo -> paymentInfo?.let { viewState.showTitle(context.getString(R.string.commission_name_description)) }
        }
    }

    fun clickCardItem(item: Any, args: Bundle) {
        // Only payment.PaymentMethod rows react; their description becomes the recurring
        // transaction id when the method is CARD_RECURRING.
        if (item is payment.PaymentMethod) selectPaymentMethod(item.paymentMethod, item.description)
    }

    fun selectPaymentType() {
        // Before a load, the sheet gets an empty payment system, and an empty card list stands in
        // for null.
        viewState.showBankList(paymentInfo?.paymentSystem.orEmpty(), paymentTypes.availablePaymentTypes, cards.orEmpty())
    }

    fun selectPaymentMethod(method: PaymentMethod, value: String?) {
        paymentMethod = method
        // Any other method clears the id.
        recurringTransactionId = value.takeIf { method == PaymentMethod.CARD_RECURRING }
        // The choice is saved per payment system and debt type, which needs loaded paymentInfo;
        // before that it lasts only in memory.
        paymentInfo?.let { model.saveSystemPaymentMethod(it.paymentSystem, debtType, method) }
        loadTaxPayments(paymentTypes)
        showSaveCardState()
    }

    /** The banner above the list was tapped. */
    fun selectCard(action: String?, label: String?) {
        // Only reports to analytics; nothing on screen changes.
        analytics.trackDriverEvent(label, action)
    }

    /**
     * Read later by buildPaymentData and by the SBP sheet.
     */
    fun setSaveCard(checked: Boolean) {
        saveCard = checked
    }

    fun setRecurring(checked: Boolean) {
        recurring = checked
    }

    private fun buildPaymentData(type: PaymentType): PaymentData? {
        // Nothing is built before a successful load or with no row selected.
        val info = paymentInfo ?: return null
        val selected = selectedItems()
        if (selected.isEmpty()) return null
        val ids = selected.map { it.paymentId }
        // Selected ids are split back by membership: paymentIds [1, 2], orderIds [7] and selected
        // [2, 7] give fineIds [2] and orderIds [7]. fullAmount includes the fee.
        return PaymentData(
            fineIds = if (debtType == DebtType.FINE) ids.filter { it in paymentIds } else emptyList(),
            orderIds = if (debtType == DebtType.FINE) ids.filter { it in orderIds } else emptyList(),
            taxIds = if (debtType == DebtType.TAX) ids else emptyList(),
            type = debtType,
            person = info.person,
            fullAmount = totalAmount() + totalFee(),
            feeAmount = totalFee(),
            paymentSystem = info.paymentSystem,
            merchant = info.activeMerchants.firstOrNull(),
            cardAuthMethods = info.cardAuthMethods,
            paymentType = type.value,
            isTaxIpFssp = isTaxIpFssp,
            taxPartialPayAmount = partialAmount ?: 0L,
            startPaymentFromScreen = fromSource,
            recurringPaymentTransactionId = recurringTransactionId?.toLongOrNull(),
            isSaveCard = saveCard,
        )
    }

    /** Pays with the method chosen in the pay-method sheet. */
    fun pay() {
        // NOTHING and CARD_RECURRING both go to the card web flow; a saved card travels inside the
        // data as its transaction id.
        when (paymentMethod) {
            PaymentMethod.GOOGLE_PAY -> payGooglePay()
            PaymentMethod.SBP, PaymentMethod.SBP_SBER -> paySbp()
            else -> {
                // With no data, an error is shown and no navigation happens.
                val data = buildPaymentData(PaymentType.CARD) ?: return viewState.showErrorRes(R.string.payment_data_empty)
                navigator.paymentWeb().openPaymentWebFragment(data, uinInfo)
            }
        }
    }

    fun paySbp() {
        // Progress shown here ends through loadTaxPayments in both callbacks.
        val data = buildPaymentData(PaymentType.SBP) ?: return viewState.showErrorRes(R.string.payment_data_empty)
        viewState.showProgress()
        subscribeSingle(
            getSbpBanksUseCase.fetchBanks(),
            object : DisposableSingleObserver<List<ru.syredex.android.common.network.response.Bank>>() {
                override fun onSuccess(banks: List<ru.syredex.android.common.network.response.Bank>) {
                    loadTaxPayments(paymentTypes)
                    // Only a bank whose app is installed can take the payment (its row shows the app's icon and label).
                    val installed = InstalledAppsProvider(context).getInstalledPackages()
                    // Banks are filtered by package name against the installed apps.
                    viewState.showSbpPayment(SbpPaymentData(banks.filter { it.packageName in installed }, data, uinInfo), saveCard, null)
                }

                override fun onError(e: Throwable) {
                    loadTaxPayments(paymentTypes)
                    // A failed bank list leaves the screen in place with an error message.
                    viewState.showCount(R.string.payment_error_message)
                }
            },
        )
    }

    /** Google Pay goes through the wallet; an unpaid answer leaves the screen as it is. */
    fun payGooglePay() {
        val data = buildPaymentData(PaymentType.GOOGLEPAY) ?: return viewState.showErrorRes(R.string.payment_data_empty)
        // The view receives the data and uinInfo; onPaymentTokenReceived continues once a token
        // comes back.
        viewState.showPaymentData(data, uinInfo)
    }

    fun onPaymentTokenReceived(token: String) {
        // The data is rebuilt from the current selection, and a token that arrives with nothing
        // selected is dropped.
        val data = buildPaymentData(PaymentType.GOOGLEPAY) ?: return
        data.paymentToken = token
        navigator.paymentWeb().openPaymentWebFragment(data, uinInfo)
    }

    fun confirmPayment(year: Int, amount: FeeAmountInfo, state: SelectionState, selectedIds: List<Long>, type: DebtType) {
        // Reloads the rows and payment info as a reload.
        load(reload = true)
    }

    fun cancelPayment(paymentId: Int) {
        pendingPaymentId = null
        // The list reloads whether the cancel succeeds or fails.
        cancelPaymentUseCase.produce(PayDebtUseCase.Params(paymentId, debtType))
            .subscribe({ load(reload = true) }, { load(reload = true) })
            .manageDisposable()
    }

    fun onErrorConfirmed() {
        // Redraws the pay type and the button state, which also ends any progress.
        loadTaxPayments(paymentTypes)
    }

    fun retry() {
        // Called after showRetry; unlike the first load, this is a reload.
        load(reload = true)
    }

    fun onBackPressed() {
        // Leaving the screen is left to the view.
        viewState.goBack()
    }
}
