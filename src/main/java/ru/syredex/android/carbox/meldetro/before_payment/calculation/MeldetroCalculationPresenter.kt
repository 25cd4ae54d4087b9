/*
 * Runs a fuel-order calculator screen. The user types either a money sum or a fuel volume on a
 * digit keypad, and the other value is worked out from the fuel price in the screen arguments.
 * Each input path (digit key, backspace, preset bubble, full key) edits the active mode's text,
 * parses it into amountKopecks or volumeMl, converts that to the other unit, then calls
 * refreshState to redraw the warning, the pay button and both fields. setScreenArgs must run
 * before the first view attach, because the lateinit args are read there. The next step copies
 * both values into PaymentScreenArgs.
 */
package ru.syredex.android.carbox.meldetro.before_payment.calculation

import analytics.AnalyticsTracker
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import payment.view.PaymentView
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.info.OrderType
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.carbox.CarBoxPreferences
import app.format.AmountFormatter
import app.common.UiUtils
import app.arguments.formatAmount
import java.math.BigDecimal
import java.math.RoundingMode

class MeldetroCalculationPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter,
    gasStationsDiskStorage: CarBoxPreferences,
    dispatcherProvider: CoroutineDispatcherProvider
): BaseCoroutinePresenter<PaymentView>(dispatcherProvider) {

    /**
     * Set only by setScreenArgs; any method reading fuelPrice, maxTotalPrice or the names before
     * that call throws.
     */
    private lateinit var args: CalculationScreenArgs

    private val gasStationsStorage = gasStationsDiskStorage

    /**
     * Volume used by the full key; the 60000 here is replaced by the stored value in
     * setScreenArgs.
     */
    private var defaultVolume = 60000L

    /**
     * Becomes true only in onFullClicked and is never reset, so the volume is stored on the next
     * step only after the full key was used.
     */
    private var isStarted = false

    private var orderType = OrderType.MONEY

    private var moneyPresets = listOf(50000L, 100000L, 150000L, 200000L)
    private var literPresets = listOf(10L, 20L, 30L, 40L)

    /**
     * Field texts use a comma as the decimal separator and hold no leading zero; an empty text
     * counts as zero.
     */
    private var moneyText = ""
    private var litersText = ""

    private var amountKopecks = 0L
    private var volumeMl = 0L

    /**
     * Price times millilitres over 1000, cut down to whole kopecks: price 5000 and 20000 ml give
     * 100000.
     */
    private fun volumeToAmount(volumeMl: Long): Long {
        return BigDecimal(args.fuelPrice)
            .multiply(BigDecimal(volumeMl))
            .divide(BigDecimal(1000), 0, RoundingMode.DOWN)
            .toLong()
    }

    /**
     * Kept to three decimals of litres before scaling, so the result is whole millilitres: 100000
     * at price 3000 gives 33.333, then 33333.
     */
    private fun amountToVolume(amountKopecks: Long): Long {
        return BigDecimal(amountKopecks)
            .divide(BigDecimal(args.fuelPrice), 3, RoundingMode.DOWN)
            .multiply(BigDecimal(1000))
            .stripTrailingZeros()
            .toLong()
    }

    private fun hasComma(text: String) = "," in text

    /**
     * Backspace for text with no comma: drops the last character and recalculates both values from
     * what is left.
     */
    private fun recalculateFromText() {
        when(orderType) {
            OrderType.LITERS -> {
                litersText = litersText.dropLast(1)
                volumeMl = parseVolumeMl(litersText)
                onVolumeChanged()
            }
            OrderType.MONEY -> {
                moneyText = moneyText.dropLast(1)
                amountKopecks = parseAmountKopecks(moneyText)
                onAmountChanged()
            }
        }
    }

    /**
     * Backspace for text with a comma: removes the comma and all decimals at once, so "12,5"
     * becomes "12".
     */
    private fun keepIntegerPart() {
        when(orderType) {
            OrderType.LITERS -> {
                litersText = litersText.split(",").firstOrNull().orEmpty()
                volumeMl = parseVolumeMl(litersText)
                onVolumeChanged()
            }
            OrderType.MONEY -> {
                moneyText = moneyText.split(",").firstOrNull().orEmpty()
                amountKopecks = parseAmountKopecks(moneyText)
                onAmountChanged()
            }
        }
    }

    private fun persistVolumeIfChanged() {
        // Writes the volume only when it exceeds 60000; setScreenArgs reads it back as
        // defaultVolume for the full key.
        if (isStarted && volumeMl > 60000) {
            gasStationsStorage.defaultTankValue = volumeMl
        }
    }

    /**
     * "12,5" becomes 12.5 times 100, so 1250; fractions below a kopeck are dropped by toLong.
     */
    private fun parseAmountKopecks(value: String): Long {
        return if (value.isEmpty()) 0L
        else (BigDecimal(value.replace(",", ".")) * BigDecimal(100)).toLong()
    }

    /**
     * "1,5" gives 1500 ml.
     */
    private fun parseVolumeMl(value: String): Long {
        return if(value.isEmpty())0L
        else (BigDecimal(value.replace(",", ".")) * BigDecimal(1000)).toLong()
    }

    /**
     * 12345 gives "123,45"; 10000 gives "100", because stripTrailingZeros removes ",00" and
     * toPlainString keeps it out of exponent form.
     */
    private fun formatAmountText(amount: Long): String{
        return BigDecimal(amount)
            .divide(BigDecimal(100))
            .setScale(2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString().replace(".", ",")
    }

    /**
     * Always shows two decimals, so 5000 gives "50,00"; used for the fuel price line.
     */
    private fun formatAmountFixed(amount: Long): String{
        return BigDecimal(amount)
            .divide(BigDecimal(100))
            .setScale(2, RoundingMode.DOWN)
            .toPlainString().replace(".", ",")
    }

    private fun logAnalyticsEvent(title: Int, props: Map<String, Any> = emptyMap()) {
       analyticsManager.emit(title, props)
    }

    /**
     * The active field shows its text with a lone "0" blanked, the other field shows "0" when
     * empty, and the done button colour follows the active field.
     */
    private fun updateDisplayedValues() = when(orderType){
        OrderType.LITERS -> {
            litersText = litersText.hideZero()
            viewState.setLitersValue(litersText)
            viewState.setMoneyValue(moneyText.orZero())
            updateDoneButton(litersText.hideZero())
        }
        OrderType.MONEY -> {
            moneyText = moneyText.hideZero()
            viewState.setMoneyValue(moneyText.hideZero())
            viewState.setLitersValue(litersText.orZero())
            updateDoneButton(moneyText.hideZero())
        }
    }

    private fun String.orZero() = if(this.isEmpty()){
        "0"
    }else{
        this
    }

    private fun updateDoneButton(text: String) {
        // An empty active field gets the dark colour, any value the grey one.
        val color = if (text.isEmpty()) R.color.dark else R.color.warm_grey
        viewState.setTypeColor(color)
    }

    private fun String.hideZero() = if(this == "0") ""else this

    private fun onBackspace() {
        val text = when(orderType) {
            OrderType.LITERS -> litersText
            OrderType.MONEY -> moneyText
        }

        // Nothing to delete on an empty field, so no recalculation takes place.
        if (text.isEmpty()) return
        if (hasComma(text)) {
            keepIntegerPart()
        } else {
            recalculateFromText()
        }
    }

    /**
     * The money field follows a volume change, and the whole screen then redraws.
     */
    private fun onVolumeChanged() {
        amountKopecks = volumeToAmount(volumeMl)
        moneyText = formatAmountText(amountKopecks)
        refreshState()
    }

    private fun onAmountChanged() {
        volumeMl = amountToVolume(amountKopecks)
        // The litres text comes from formatAmount here, while money text uses formatAmountText.
        litersText = formatAmount(volumeMl)
        refreshState()
    }

    private fun updateWarning() {
        // A zero sum shows no warning, and the pay button stays off because the volume is also
        // zero.
        if (amountKopecks == 0L) {
            viewState.setVisibleMessage(false)
            return
        }

        val alternativeAmount: String
        val volumeMessage: String
        val messageRes: Int

        when {
            // Minimum order is 2 liters
            volumeMl < 2_000 -> {
                alternativeAmount = UiUtils.formatAmountWithProvider(volumeToAmount(2_000), stringProvider, false)
                val minVolumeLabel = stringProvider.getString(R.string.min_volume_2)
                volumeMessage = minVolumeLabel
                messageRes = R.string.min_volume
            }

            amountKopecks > args.maxTotalPrice -> {
                alternativeAmount = UiUtils.formatAmountWithProvider(args.maxTotalPrice, stringProvider)
                val maxVolumeMl = amountToVolume(args.maxTotalPrice)
                // Whole litres, cut down, used only to choose the plural form; the text itself
                // uses the formatted millilitres.
                val liters = maxVolumeMl.toBigDecimal().divide(BigDecimal(1000)).toInt()
                val formattedVolume = formatAmount(maxVolumeMl)
                volumeMessage = stringProvider.formatIndexed(R.plurals.payment_volume_from_amount, liters, formattedVolume)

                messageRes = R.string.max_total_price
            }

            else -> return
        }

        val message = buildWarningText(messageRes, alternativeAmount, volumeMessage)

        viewState.setVisibleMessage(true)
        viewState.showMessage(message, R.color.red)
    }

    private fun buildWarningText(
        messageRes: Int,
        alternativeAmount: String,
        volumeMessage: String
    ) = when (orderType) {
        OrderType.LITERS -> stringProvider.formatPair(messageRes, volumeMessage, alternativeAmount)
        OrderType.MONEY -> stringProvider.formatPair(messageRes, alternativeAmount, volumeMessage)
    }

    private fun updateSubmitEnabled() {
        // Mirrors the two warning checks: a sum over the limit or a volume under 2000 ml turns
        // payment off.
        viewState.setPayButtonEnable(
            amountKopecks <= args.maxTotalPrice &&
                    volumeMl >= 2000
        )
    }

    private fun refreshState() {
        // Hiding first and only then running updateWarning clears any old warning once the values
        // are valid again.
        viewState.setVisibleMessage(false)
        updateWarning()
        updateSubmitEnabled()
        updateDisplayedValues()
    }

    private fun buildPaymentArgs() = PaymentScreenArgs(
       stationId =  args.stationId,
       columnId =  args.columnId,
       columnName =  args.columnName,
       fuelId = args.fuelId,
       fuelName = args.fuelName,
       fuelPriceInKopecks = args.fuelPrice,
       orderType = orderType,
       fuelingType = args.fuelingType,
       milliliters = volumeMl,
       sumInKopecks = amountKopecks
    )


    private fun handleDigitKey(key: Key) {
        val text = when(orderType) {
            OrderType.LITERS -> litersText
            OrderType.MONEY -> moneyText
        }

        // Text holding a comma only comes from formatting or presets, and typing on it is refused;
        // backspace must clear the decimals first.
        if (hasComma(text)) return

        // A leading zero is ignored, so "0" cannot start either field.
        if (key == Key.ZERO && text.isEmpty()) return

        if (orderType == OrderType.LITERS) {
            // Liters input is limited to three digits
            if (litersText.length == 3) return
            litersText += key.value
            volumeMl = parseVolumeMl(litersText)
            onVolumeChanged()
        } else if (orderType == OrderType.MONEY) {
            // Checks the sum before the new digit, so one digit may take it over the limit; the
            // red warning shows, and further digits are refused until backspace.
            if (amountKopecks > args.maxTotalPrice) return
            moneyText += key.value
            amountKopecks = parseAmountKopecks(moneyText)
            onAmountChanged()
        }
    }


    private fun showPresetButtons() {
        when (orderType) {
            OrderType.LITERS -> showLiterPresets()
            OrderType.MONEY -> showMoneyPresets()
        }
    }

    /**
     * Each bubble's index comes from Bubble.position, so the four entries line up with the four
     * preset values.
     */
    private fun showLiterPresets() {
        viewState.setBubbles(
            stringProvider.formatSingle(R.string.liter_with_value, literPresets[Bubble.FIRST.position].toString()),
            stringProvider.formatSingle(R.string.liter_with_value, literPresets[Bubble.SECOND.position].toString()),
            stringProvider.formatSingle(R.string.liter_with_value, literPresets[Bubble.THIRD.position].toString()),
            stringProvider.formatSingle(R.string.liter_with_value, literPresets[Bubble.FOURTH.position].toString())
        )
    }

    private fun showMoneyPresets() {
        viewState.setBubbles(
            UiUtils.formatAmountWithProvider(moneyPresets[Bubble.FIRST.position], stringProvider, false),
            UiUtils.formatAmountWithProvider(moneyPresets[Bubble.SECOND.position], stringProvider, false),
            UiUtils.formatAmountWithProvider(moneyPresets[Bubble.THIRD.position], stringProvider, false),
            UiUtils.formatAmountWithProvider(moneyPresets[Bubble.FOURTH.position], stringProvider, false)
        )

    }

    private fun bindScreenArgs() {
        // Also draws both fields once, before any input.
        viewState.setTitle(stringProvider.formatSingle(R.string.payment_title, args.columnName))
        viewState.setFuelTypeAndPrice(
            args.fuelName,
            stringProvider.formatSingle(R.string.payment_prices, formatAmountFixed(args.fuelPrice))
        )

        updateDisplayedValues()
    }

    private fun onFullClicked() {
            // Marks the flow so that persistVolumeIfChanged may store the volume.
            isStarted = true

            when(orderType) {
                OrderType.LITERS-> setFullVolume()
                OrderType.MONEY -> setFullAmount()
            }

            // Runs after the recalculation, whose refreshState hides the message first, so this
            // grey note replaces any red warning.
            viewState.setVisibleMessage(true)
            viewState.showMessage(stringProvider.getString(R.string.min_opacity_money), R.color.warm_grey)
    }

    private fun setFullAmount() {
        // The sum is priced from the default volume and the volume is then derived back from that
        // sum, so it can differ from defaultVolume by the rounding.
        amountKopecks = volumeToAmount(defaultVolume)
        moneyText = formatAmountText(amountKopecks)
        onAmountChanged()
    }

    private fun setFullVolume() {
        litersText = formatAmount(defaultVolume)
        volumeMl = defaultVolume
        onVolumeChanged()
    }

    fun onCancelClicked() {
        logAnalyticsEvent(R.string.event_cancel_payment)
        viewState.goBack()
    }

    fun onPresetClicked(bubble: Bubble) {
        when (orderType) {
            OrderType.LITERS -> {
                // Litre presets are whole litres, so 20 becomes "20" and 20000 ml.
                litersText = literPresets[bubble.position].toString()
                volumeMl = parseVolumeMl(litersText)
                onVolumeChanged()
            }

            OrderType.MONEY -> {
                amountKopecks = moneyPresets[bubble.position]
                moneyText = formatAmountText(amountKopecks)
                onAmountChanged()
            }
        }
    }

    fun onKeyClicked(key: Key) {
        // FULL and BACKSPACE are sent to their own handlers, so their empty values are never
        // appended to the text.
        if(key == Key.FULL) {
            onFullClicked()
        }else if (key == Key.BACKSPACE) {
            onBackspace()
        } else {
            handleDigitKey(key)
        }
    }

    fun onLitersModeSelected() {
        orderType = OrderType.LITERS
        viewState.requestLitersFieldFocus()
        // The preset bubbles are redrawn in the units of the new mode; the field values stay the
        // same.
        showPresetButtons()
    }

    fun onMoneyModeSelected() {
        orderType = OrderType.MONEY
        viewState.requestMoneyFieldFocus()
        showPresetButtons()
    }

    fun showPayment(item: PaymentArgs) {
        viewState.openCheckPaymentScreen(item)
    }

    fun onNextStep() {
        // Runs only on this path; onDataReady opens the same screen without storing the volume.
        persistVolumeIfChanged()
        viewState.openPaymentTypesScreen(buildPaymentArgs())
    }

    fun onDataReady() {
        viewState.openPaymentTypesScreen(buildPaymentArgs())
    }

    fun onConfirmClicked() {
        logAnalyticsEvent(R.string.event_payment_tryclose)
        viewState.tryClose()
    }

    fun setScreenArgs(args: CalculationScreenArgs) {
        this.args = args
        // Loads the volume stored by persistVolumeIfChanged in place of the 60000 default.
        defaultVolume = gasStationsStorage.defaultTankValue
    }

    override fun attachView(view: PaymentView?) {
        super.attachView(view)
        // Runs on every attach, so the focus returns to the field of the current mode after the
        // view is recreated.
        if (orderType == OrderType.MONEY) {
            viewState.requestMoneyFieldFocus()
        } else {
            viewState.requestLitersFieldFocus()
        }
    }

    override fun onFirstViewAttach() {
        logAnalyticsEvent(R.string.event_payment_start)
        bindScreenArgs()
        showPresetButtons()
        // At start both values are zero, so the pay button starts disabled.
        updateSubmitEnabled()
    }

    enum class Key(val value: String) {
        ONE("1"), TWO("2"), THREE("3"),
        FOUR("4"), FIVE("5"), SIX("6"),
        SEVEN("7"), EIGHT("8"), NINE("9"),
        ZERO("0"), FULL(""), BACKSPACE("")
    }

    /**
     * Positions 0 to 3 index moneyPresets and literPresets, which each hold four entries.
     */
    enum class Bubble(val position: Int) {
        FIRST(0), SECOND(1), THIRD(2), FOURTH(3);
    }

    companion object
}
