/*
 * Drives a payment-method picker: on first attach it loads the payment types, maps each to a list
 * item with icon, label and discounted amount, and shows the list and the pay-button sum. Clicking
 * an item moves the selection and recalculates the button text. Paying either loads SBP banks,
 * filtered to installed packages, and opens a bank screen whose choice returns through
 * onBankSelected, or creates the order at once and sends its URL and id back to the calculation
 * screen. setArgs must run before types load, because mapping and amounts read args. Each request
 * shows a success or failure title and ignores its error.
 */
package ru.syredex.android.carbox.meldetro.payment.types

import analytics.AnalyticsTracker
import app.apps.PackagesProvider
import app.common.CardBankIcons
import app.common.UiUtils
import app.format.AmountFormatter
import meldetro.ui.payment.PaymentTypeItem
import meldetro.payment.CreateMeldetroOrderUseCase
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderResponse
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.SbpBanksScreenArgs
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import meldetro.payment.ui.MeldetroPaymentTypesSource
import meldetro.payment.ui.PaymentView
import payments.usecases.GetSbpBanksUseCase

class MeldetroPaymentTypePresenter(
    private val stringProvider: AmountFormatter,
    private val getPaymentTypesUseCase: MeldetroPaymentTypesSource,
    private val createOrderUseCase: CreateMeldetroOrderUseCase,
    private val getSbpBanksUseCase: GetSbpBanksUseCase,
    private val packageWrapper: PackagesProvider,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<PaymentView>() {

    /**
     * Screen inputs; sumInKopecks is the base for every discount and amount shown, and most fields
     * are copied into PaymentArgs.
     */
    private lateinit var args: PaymentScreenArgs
    /**
     * Null until onBankSelected sets it; passed as sbpBank into the PaymentArgs built after an
     * order is created.
     */
    private var selectedBank: Bank? = null
    /**
     * Replaced as a whole list on load and on each selection change, so the view gets a new list
     * each time.
     */
    private var paymentTypes = emptyList<PaymentTypeItem>()
    /**
     * Set only when payment types load or an item is clicked. onPayClick reads it only once an item
     * is selected; reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var selectedPaymentType: PaymentTypeItem

    override fun onFirstViewAttach() {
        // The event is sent first, then the first load starts.
        trackEvent(2131952112)
        loadPaymentTypes()
    }

    fun onPayClick() {
        // Nothing is selected until the types load, so a tap before then does nothing.
        val selectedItem = paymentTypes.find { it.isSelected } ?: return
        trackPaymentSelected()
        // SBP needs a bank choice first, so its order is created later in onBankSelected; every
        // other method creates the order now.
        when (selectedItem.type.method) {
            MeldetroPaymentType.Method.SBP -> loadSbpBanks()
            else -> startPayment(selectedItem.type)
        }
    }

    fun onClosePressed() {
        trackEvent(2131952111)
        viewState.close()
    }

    fun onItemClick(item: Any) {
        if (item !is PaymentTypeItem) return
        // Clicking the item that is already selected changes nothing, so the list and button are
        // not refreshed again.
        if (!item.isSelected) {
            selectedPaymentType = item
            updateSelection(selectedPaymentType)
            showRemainingAmount(item)
        }
    }

    fun onPaymentTypesRetry() {
        loadPaymentTypes()
    }

    fun onBankSelected(bank: Bank?) {
        this.selectedBank = bank
        // The order is created for the type in selectedPaymentType, and the bank, which may be
        // null, is carried into PaymentArgs.
        startPayment(selectedPaymentType.type)
    }

    fun onEmailFormRequested() {
        viewState.openEmailFormScreen(MeldetroEmailFormArgs(isRegularCheck = false))
    }

    fun setArgs(args: PaymentScreenArgs) {
        this.args = args
    }

    private fun loadSbpBanks() {
        getSbpBanksUseCase.subscribeSingleBuilder {
            setOnStart(false)
            setOnSuccess(false) {
                @Suppress("UNCHECKED_CAST")
                viewState.openSbpBanksScreen(SbpBanksScreenArgs(filterBanksByNames(it as List<Bank>)))
                viewState.showTitle(stringProvider.getString(R.string.sts_bens_payment_success))
            }

            setOnError(false) {
                viewState.showTitle(stringProvider.getString(R.string.payment_screen_title_failed))
                // The failure title is the only feedback; the error itself is swallowed.
                UiUtils.ignoreError(it)
            }
        }
    }

    private fun loadPaymentTypes() {
        getPaymentTypesUseCase.subscribeSingleBuilder {
            setOnStart(false)
            setOnSuccess(false) { items ->
                @Suppress("UNCHECKED_CAST")
                paymentTypes = mapToItems(items as List<MeldetroPaymentType>)
                viewState.showPaymentItems(paymentTypes)
                // Needs at least one type with isDefault == true, since first throws
                // NoSuchElementException when none matches.
                selectedPaymentType = paymentTypes.first { it.isSelected }
                showRemainingAmount(selectedPaymentType)
                viewState.showTitle(stringProvider.getString(R.string.sts_bens_payment_success))
            }
            setOnError(false) {
                viewState.showTitle(stringProvider.getString(R.string.payment_screen_title_failed))
                UiUtils.ignoreError(it)
            }
        }
    }

    private fun startPayment(type: MeldetroPaymentType) {
        // The order request carries the whole screen args plus the chosen type.
        val params = CreateMeldetroOrderUseCase.Params(args, type)
        createOrderUseCase.subscribeObjectSingleBuilder(params) {
            setOnStart(false)
            setOnSuccess(false) {
                val order = it as CreateMeldetroOrderResponse
                viewState.backToCalculationScreen(
                    buildPaymentArgs(
                        order.paymentUrl,
                        order.orderId,
                        selectedBank
                    )
                )
                viewState.showTitle(stringProvider.getString(R.string.sts_bens_payment_success))
            }
            setOnError(false) {
                viewState.showTitle(stringProvider.getString(R.string.payment_screen_title_failed))
                UiUtils.ignoreError(it)
            }
        }
    }

    // Keeps the banks whose package name is listed by packageWrapper, in that list's order.
    private fun filterBanksByNames(items: List<Bank>): List<Bank> {
        val filteredItems = arrayListOf<Bank>()
        // Example: installed [a, b] and banks [b, a, c] give [a, b]; c is dropped and duplicate
        // banks of one package are all kept.
        packageWrapper.getInstalledPackages().forEach { packageName ->
            val matchingItems = items.filter { it.packageName == packageName }
            filteredItems.addAll(matchingItems)
        }
        return filteredItems
    }

    private fun mapToItems(items: List<MeldetroPaymentType>): List<PaymentTypeItem> {
        return items.map { type ->
            val (icon, text) = when (type.method) {
                MeldetroPaymentType.Method.SBP -> R.drawable.ic_pay_sbp to stringProvider.getString(R.string.historyPay_payByImmediate)
                // Saved cards take icon and title from pan; a null pan falls back to the generic
                // card icon.
                MeldetroPaymentType.Method.CARD_RECURRENT -> getCardIconRes(type.pan) to getCardTitle(type.pan)
                MeldetroPaymentType.Method.CARD -> R.drawable.ic_dynamic_color_card to stringProvider.getString(
                    R.string.sts_bens_payment_new_card_text
                )
            }
            PaymentTypeItem(
                icon,
                type.isDefault == true,
                text,
                calculateAmount(args, type.discount),
                type
            )
        }
    }

    private fun calculateAmount(args: PaymentScreenArgs, discount: Int): Long {
        // discount is a whole percent turned into a fraction, so 5 becomes 0.05 of sumInKopecks;
        // the result is the item's fourth constructor argument.
        return UiUtils.percentOf(args.sumInKopecks, discount / 100.0)
    }

    private fun getCardIconRes(pan: String?): Int {
        if (pan == null) return R.drawable.ic_dynamic_color_card
        return CardBankIcons.getCardIcon(pan)
    }

    private fun getCardTitle(pan: String?): String {
        val firstSixCharacters = UiUtils.firstFourChars(pan)
        // Falls back to the placeholder when no prefix comes from pan or the format returns null.
        if (firstSixCharacters != null) {
            val cardTitle = stringProvider.formatSingle(
                R.string.payment_screen_card_title_format,
                firstSixCharacters
            )
            if (cardTitle != null) return cardTitle
        }
        return stringProvider.getString(R.string.card_title_placeholder)
    }

    private fun showRemainingAmount(item: PaymentTypeItem) {
        // Example: sum 100000 kopecks with discountSum 5000 gives 95000 as the main figure.
        val remainingAmount = args.sumInKopecks - item.discountSum
        val costWithDiscount =
            UiUtils.formatAmountWithProvider(remainingAmount, stringProvider, hasRublesLabel = false)
        // The original sum is shown alongside only when there is a discount; otherwise an empty
        // string fills the second slot.
        val costWithoutDiscount = if (item.discountSum > 0) {
            UiUtils.formatAmountWithProvider(args.sumInKopecks, stringProvider, false)
        } else {
            ""
        }
        val title = stringProvider.formatPair(
            R.string.sts_bens_payment_header_sum_without_commission,
            costWithDiscount,
            costWithoutDiscount
        )
        viewState.showPayButtonText(title)
    }

    private fun updateSelection(selectedItem: PaymentTypeItem) {
        // Data-class equality finds the clicked item; the one previously selected is cleared, so
        // at most one item stays selected.
        paymentTypes = paymentTypes.map {
            when {
                it == selectedItem -> it.copy(isSelected = true)
                it.isSelected -> it.copy(isSelected = false)
                else -> it
            }
        }
        viewState.showPaymentItems(paymentTypes)
    }

    private fun buildPaymentArgs(
        paymentUrl: String?,
        orderId: String,
        bank: Bank?
    ): PaymentArgs {
        return PaymentArgs(
            columnName = args.columnName,
            fuelName = args.fuelName,
            fuelPriceInKopecks = args.fuelPriceInKopecks,
            fuelingType = args.fuelingType,
            milliliters = args.milliliters,
            sumInKopecks = args.sumInKopecks,
            paymentMethod = selectedPaymentType.type.method,
            paymentUrl = paymentUrl,
            sbpBank = bank,
            orderId = orderId
        )
    }

    private fun trackEvent(eventId: Int) {
        analyticsManager.emit(eventId)
    }

    private fun trackPaymentSelected() {
        // The parameter key is a localized string and the value is the selected method's value.
        analyticsManager.emit(
            2131952110,
            mapOf(
                stringProvider.getString(R.string.analytics_meldetro_param_payment_method) to selectedPaymentType.type.method.value
            )
        )
    }
}
