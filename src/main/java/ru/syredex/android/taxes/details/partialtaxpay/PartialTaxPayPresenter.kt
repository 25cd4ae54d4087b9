/*
 * Checks a partial tax payment amount typed by the user and offers quick amounts, driving a
 * PartialPrepayView through its view state and sending analytics events for errors, payments and
 * quick-amount taps. setTotalAmount and setMaxAmount have to be called before the first view
 * attach, because onFirstViewAttach reads both to build the remainder, the suggestions and the
 * hint. The maxAmount value acts as the smallest allowed part and the smallest allowed leftover.
 * onAmountTextChanged clamps and trims the field while typing, and onAmountEntered validates the
 * final value and opens the partial prepay. onQuickAmountClicked maps a pressed suggestion back to
 * its analytics label through suggestionLabels.
 */
package ru.syredex.android.taxes.details.partialtaxpay

import analytics.AnalyticsTracker
import android.content.Context
import androidx.annotation.StringRes
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import java.math.RoundingMode
import app.prepay.view.PartialPrepayView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.common.formatAmount
import app.common.formatAmountNoSpaces
import app.common.parseKopecks
import app.common.removeSpaces
import app.common.replaceCommaWithDot

class PartialTaxPayPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
) : BaseCoroutinePresenter<PartialPrepayView>(coroutineDispatcherProvider) {

    private var taxAmount = 0L
    private var maxAmount = 0L
    /**
     * Maps the formatted suggestion text shown on each button to its analytics label. It is filled
     * in onFirstViewAttach.
     */
    private var suggestionLabels: Map<String, String> = emptyMap()

    /**
     * Возвращает четверть [amount], округлённую вверх до кратного 50000.
     * Если результат совпадает с [previousSuggestion] или если остаток от [amount] меньше [maxAmount], возвращает null
     */
    private fun suggestLargerAmount(amount: Long, previousSuggestion: Long?, maxAmount: Long): Long? {
        // Example with amount 1234567 and max 100000: a quarter is 308641.75, which rounds up to
        // 350000. The leftover 884567 is at least 100000, so 350000 is returned. Comparing with
        // the smaller suggestion stops two equal buttons from appearing.
        val largerSuggestion = amount
            .roundUpToStep(4, 50000)
            .takeIf { it != previousSuggestion }
        return largerSuggestion?.takeIf { amount - largerSuggestion >= maxAmount }
    }

    /**
     * Возвращает десятую часть [amount], округлённую вверх до кратного 50000, но не меньше [maxAmount].
     * Если остаток от [amount] оказывается меньше [maxAmount], возвращает null
     */
    private fun suggestSmallerAmount(amount: Long, maxAmount: Long): Long? {
        // Example with amount 1234567 and max 100000: a tenth is 123456.7, which rounds up to
        // 150000 and is already above the max. The leftover 1084567 passes, so the result is
        // 150000.
        val smallerSuggestion = amount.roundUpToStep(10, 50000)
            .coerceAtLeast(maxAmount)
        return smallerSuggestion.takeIf { amount - smallerSuggestion >= maxAmount }
    }

    private fun String.truncateToTwoDecimals(): String? {
        val commaIndex = indexOf('.')
        // Example: "12.345" has three digits after the dot, so slice(0..4) gives "12.34". Inputs
        // "12.3" and "12" give null, which means the field is not rewritten.
        return if (commaIndex != -1 && length - commaIndex - 1 > 2) {
            slice(0..commaIndex + 2)
        } else {
            null
        }
    }

    private fun Long.roundUpToStep(divisor: Long, @Suppress("SameParameterValue") round: Long): Long {
        // BigDecimal keeps the fractional quotient, so RoundingMode.UP rounds the number of steps
        // up instead of truncating. For example, 1000000 divided by 4 in steps of 50000 is exactly
        // 250000.
        return (toBigDecimal()
            .divide(divisor.toBigDecimal())
            .divide(round.toBigDecimal(), 0, RoundingMode.UP)
            .multiply(round.toBigDecimal()))
            .toLong()
    }

    private fun showErrorMessage(@StringRes messageRes: Int, message: String? = null) {
        // A given message becomes the format argument of messageRes. The same text goes to the
        // view and to the error analytics event.
        val messageText = message?.let { context.getString(messageRes, it) } ?: context.getString(messageRes)
        viewState.showInputAmountError(messageText)
        analyticsManager.emit(R.string.analytics_action_tax_message_error, mapOf(
            context.getString(R.string.analytics_property_error) to messageText
        ))
    }

    private fun showTaxAmountMessage() {
        analyticsManager.emit(R.string.analytics_action_tax_amount, mapOf(
            context.getString(R.string.analytics_property_tax_amount) to taxAmount
        ))
    }

    private fun showPaymentMessage(amount: Long) {
        analyticsManager.emit(R.string.analytics_action_tax_message_payment, mapOf(
            context.getString(R.string.analytics_property_payment_amount) to amount
        ))
    }

    fun onAmountEntered(inputAmount: String) {
        if (inputAmount.isBlank()) {
            showErrorMessage(R.string.error_tax_invalid_amount)
            return
        }

        // Non-blank text that parseKopecks cannot read counts as 0, which then fails as a zero
        // amount or a too-small amount.
        val amount = inputAmount.parseKopecks() ?: 0L

        // A maxAmount of 0 or less turns the limits off, and any positive amount is accepted.
        val actualMaxAmount = maxAmount.takeIf { it > 0 }
        when {
            actualMaxAmount == null && amount > 0 -> {
                showPaymentMessage(amount)
                viewState.openPartialPrepay(amount)
            }
            actualMaxAmount == null -> {
                showErrorMessage(R.string.error_tax_zero_amount)
            }
            amount < actualMaxAmount -> {
                showErrorMessage(R.string.error_too_small_prepay_amount, actualMaxAmount.formatAmount(context))
            }
            // A positive leftover below maxAmount is refused. For example, tax 1000000, max 100000
            // and amount 950000 leave 50000, and the error shows 50000. Paying the whole tax
            // leaves 0 and goes to else.
            taxAmount - amount in 1 until maxAmount -> {
                val maxTransfer = taxAmount - amount
                showErrorMessage(R.string.error_too_big_prepay_amount, maxTransfer.formatAmount(context))
            }
            else -> {
                showPaymentMessage(amount)
                viewState.openPartialPrepay(amount)
            }
        }
    }

    fun onAmountTextChanged(inputAmount: String) {
        // A lone "." is skipped because nothing can be parsed yet, and unparsable text is left as
        // typed.
        if (inputAmount.isBlank() || inputAmount == ".") return

        val amount = inputAmount.parseKopecks() ?: return

        // Amounts above the tax are clamped to it, and the field is rewritten with a dot
        // separator. Otherwise the field is rewritten only when it has more than two decimals. The
        // remainder always uses the clamped amount.
        val actualAmount = if (amount > taxAmount) {
            taxAmount.also { viewState.setAmount(it.formatAmountNoSpaces(context).replaceCommaWithDot()) }
        } else {
            inputAmount.truncateToTwoDecimals()?.apply(viewState::setAmount)
            amount
        }

        (taxAmount - actualAmount).also {
            viewState.setRemainderAmount(it.formatAmount(context))
        }
    }

    fun onQuickAmountClicked(buttonAmount: String) {
        // buttonAmount is the button's formatted text, so it matches a key only when formatted the
        // same way. Unknown text sends the event with no properties.
        val analyticsParam = suggestionLabels[buttonAmount]?.let { suggestionLabel ->
            mapOf(context.getString(R.string.analytics_property_action_quick_amount) to suggestionLabel)
        }.orEmpty()

        analyticsManager.emit(R.string.analytics_action_quick_amount, analyticsParam)

        // Spaces from the formatted amount are removed before the amount goes into the input
        // field.
        val actualAmount = buttonAmount.removeSpaces()
        viewState.setAmount(actualAmount)
    }

    fun setTotalAmount(amount: Long) {
        taxAmount = amount
    }

    fun setMaxAmount(amount: Long) {
        maxAmount = amount
    }

    override fun onFirstViewAttach() {
        // Before any input, the remainder is the whole tax.
        viewState.setRemainderAmount(taxAmount.formatAmount(context))

        val smallerAmount = suggestSmallerAmount(
            taxAmount,
            maxAmount
        )
        // The raw smaller amount, not its text, is passed on so that suggestLargerAmount compares
        // numbers.
        val smaller = smallerAmount?.formatAmount(context)

        val larger = suggestLargerAmount(
            taxAmount,
            smallerAmount,
            maxAmount
        )?.formatAmount(context)

        val total = taxAmount.formatAmount(context)

        viewState.showSuggestedParts(smaller, larger, total)

        // A null suggestion gets no entry, and if two suggestions format alike, toMap keeps the
        // later label.
        suggestionLabels = listOfNotNull(
            smaller?.let { it to context.getString(R.string.analytics_property_action_quick_amount_smaller) },
            larger?.let { it to context.getString(R.string.analytics_property_action_quick_amount_larger) },
            total to context.getString(R.string.analytics_property_action_quick_amount_all)
        ).toMap()

        // The hint always shows the formatted maxAmount, even when it is 0.
        context.getString(R.string.info_partial_tax_pay_by, maxAmount.formatAmount(context)).apply {
            viewState.setAmountHint(this)
        }

        showTaxAmountMessage()
    }
}
