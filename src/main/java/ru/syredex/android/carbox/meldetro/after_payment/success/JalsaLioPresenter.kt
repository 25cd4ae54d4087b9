/*
 * Drives the success screen after fueling. On first attach it records an analytics event, then
 * shows the column, a success state, the paid sum, and the fuel name with the dispensed volume;
 * the done action closes the view. All of these values come from args, so setArgs must come before
 * the first attach.
 */
package ru.syredex.android.carbox.meldetro.after_payment.success

import analytics.AnalyticsTracker
import app.format.AmountFormatter
import app.arguments.formatAmount
import app.jalsalio.JalsaLioView
import java.math.BigDecimal
import java.util.Locale
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.mvp.BasePresenter
import app.common.formatAmountWithProvider

class JalsaLioPresenter(
    private val stringProvider: AmountFormatter,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<JalsaLioView>() {

    private lateinit var args: PaymentArgs

    fun setArgs(args: PaymentArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.analytics_screen_p_header)
        viewState.showColumn(stringProvider.formatSingle(R.string.meldetro_column, args.columnName))
        viewState.showSuccessState()
        viewState.showSum(args.sumInKopecks.formatAmountWithProvider(stringProvider))
        // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
        viewState.showFuelAmount(
            args.fuelName.uppercase(Locale.ROOT),
            buildAmountText()
        )
    }

    fun onDoneClicked() {
        viewState.close()
    }

    // Whole liters select the plural form
    private fun buildAmountText(): String {
        // For 12500 ml, 12500 / 1000 gives 12.5 and toInt truncates it to 12, which picks the
        // plural form, while the full milliliter value is formatted separately.
        val liters: Int = args.milliliters.toBigDecimal()
            .divide(BigDecimal(1000)).toInt()
        return stringProvider.formatIndexed(
            R.plurals.meldetro_success_amount,
            liters,
            formatAmount(args.milliliters)
        )
    }
}
